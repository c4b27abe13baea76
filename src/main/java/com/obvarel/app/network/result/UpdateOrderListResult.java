/*
 * Response for order updates whose results object holds an err_list of UpdateOrder entries, each
 * an order_id with a memo.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateOrderListResult extends BaseResult {
    UpdateOrderResult results;

    @Override
    public UpdateOrderResult getResult() {
        return results;
    }

    /**
     * The list is null when err_list is absent; these nested fields are public and have no
     * getters.
     */
    public class UpdateOrderResult {
        @SerializedName("err_list")
        public ArrayList<UpdateOrder> updateOrders;
    }

    public class UpdateOrder {
        @SerializedName("order_id")
        public String orderId;
        @SerializedName("memo")
        public String memo;
    }
}
