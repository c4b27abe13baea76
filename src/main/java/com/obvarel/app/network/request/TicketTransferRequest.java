/*
 * Builds a ticket transfer request with a credential, the ticket id under my_coupon_id, the
 * target's mobile and card number, and a give flag.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class TicketTransferRequest {
    @SerializedName("credential")
    private Credential credential;
    @SerializedName("my_coupon_id")
    private String couponId;
    @SerializedName("member_mobile")
    private String memberMobile;
    @SerializedName("member_cardno")
    private String memberCardNo;
    /**
     * Without a SerializedName, Gson sends this field under the key isGive.
     */
    private boolean isGive;
    private int channel = 1;

    private TicketTransferRequest() {
    }

    public static TicketTransferRequest getRequest(Context context, String ticketId, String memberMobile, String memberCardNo, boolean isGiving) {
        TicketTransferRequest request = new TicketTransferRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        // The ticketId argument is stored in couponId and goes out as my_coupon_id.
        request.couponId = ticketId;
        request.memberMobile = memberMobile;
        // Both member identifiers are stored as given, and a null argument stays null.
        request.memberCardNo = memberCardNo;
        request.isGive = isGiving;
        return request;
    }
}
