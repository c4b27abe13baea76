/*
 * Builds an order query whose hashkey field is a SHA-256 digest of a token from Constant followed
 * by the query parameters. There is no credential object.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.Constant;
import com.obvarel.app.utils.Utils;

public class OrdersRequest {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("order_sday")
    private String orderStartDay;
    @SerializedName("order_eday")
    private String orderEndDay;
    private String offset;
    @SerializedName("hashkey")
    private String hashKey;

    public static OrdersRequest getRequest(Context context, String userId, String orderStartDay, String orderEndDay, String offset) {
        OrdersRequest request = new OrdersRequest();
        String key = Constant.getOrderToken();
        request.userId = userId;
        request.orderStartDay = orderStartDay;
        request.orderEndDay = orderEndDay;
        request.offset = offset;
        // Parameters are joined in alphabetical key order as name=value pairs separated by &.
        // Changing that order, a key name or any value changes the digest.
        request.hashKey = Utils.sha256(key + "offset="+offset+"&order_eday="+orderEndDay+"&order_sday="+orderStartDay+"&user_id="+userId);
        return request;
    }
}
