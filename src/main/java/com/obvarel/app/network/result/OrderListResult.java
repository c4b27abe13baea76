/*
 * Response whose results object wraps an order_detail key that holds a list of Order entries,
 * exposed only through a getter.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Order;

import java.util.ArrayList;

public class OrderListResult extends BaseResult {
    OrderInfo results;

    @Override
    public OrderInfo getResult() {
        return results;
    }

    public class OrderInfo {
        @SerializedName("order_detail")
        private ArrayList<Order> orderDetail;

        public ArrayList<Order> getOrderDetail() {
            return orderDetail;
        }
    }
}
