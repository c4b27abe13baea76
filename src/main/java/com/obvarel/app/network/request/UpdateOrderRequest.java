/*
 * Builds a one-order update body and signs it. The factory fills an UpdateOrder, adds it to the
 * list, then hashes a string built from the same values into hashkey. The list entry and the hash
 * source must therefore use identical inputs.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.Constant;
import com.obvarel.app.utils.Utils;

import java.util.ArrayList;

public class UpdateOrderRequest {

    @SerializedName("hashkey")
    private String hashKey;
    @SerializedName("update_order_list")
    private ArrayList<UpdateOrder> orders = new ArrayList<>();

    public static UpdateOrderRequest getRequest(Context context, String orderId, String storeId, String action) {
        UpdateOrderRequest request = new UpdateOrderRequest();
        String orderToken = Constant.getOrderToken();
        UpdateOrder order = new UpdateOrder();

        order.orderId = orderId;
        order.storeId = storeId;
        order.action = action;

        request.orders.add(order);

        // The order token comes first, then the keys in alphabetical order as a query string. For
        // example, action "cancel", order "A1" and store "S9" give token +
        // "action=cancel&order_id=A1&order_system=quick_click&store_id=S9". A null argument is
        // concatenated as the text null.
        String hashSource = orderToken + "action=" + action + "&order_id=" + orderId + "&order_system=" + order.orderSystem + "&store_id=" + storeId;
        request.hashKey = Utils.sha256(hashSource);
        return request;
    }

    /**
     * order_system defaults to "quick_click" and is read back into the hash source, so changing it
     * also changes the hashkey.
     */
    static class UpdateOrder {
        @SerializedName("order_system")
        private String orderSystem = "quick_click";
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("store_id")
        private String storeId;
        private String action;
    }
}
