/*
 * Builds a request that hands a coupon to another member. It holds a credential from the stored
 * access token, the coupon id and the receiving mobile number.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class CouponGiveRequest {
    @SerializedName("credential")
    private Credential credential;
    /**
     * The keys for these two fields are my_coupon_id and member_mobile, the same keys
     * TicketTransferRequest uses for its coupon id and mobile.
     */
    @SerializedName("my_coupon_id")
    private String couponId;
    @SerializedName("member_mobile")
    private String transferMobile;
    private int channel = 1;

    private CouponGiveRequest() {
    }

    public static CouponGiveRequest getRequest(Context context, String couponId, String transferMobile) {
        CouponGiveRequest request = new CouponGiveRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.couponId = couponId;
        request.transferMobile = transferMobile;
        return request;
    }
}
