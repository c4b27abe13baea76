/*
 * Builds a voucher-exchange body from the stored access token, a coupon id and a card number. It
 * also carries a fixed memo and channel 1. Only getRequest can create one.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class VoucherRequest {
    @SerializedName("credential")
    private Credential credential;
    @SerializedName("coupon_id")
    private String couponId;
    @SerializedName("cardNo")
    private String cardNo;
    /**
     * Sent unchanged with every voucher request; the factory never overrides it.
     */
    private String memo = "點數兌換";
    private int channel = 1;

    private VoucherRequest() {
    }

    public static VoucherRequest getRequest(Context context, String couponId, String cardNo) {
        VoucherRequest voucherRequest = new VoucherRequest();
        voucherRequest.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        voucherRequest.couponId = couponId;
        voucherRequest.cardNo = cardNo;
        return voucherRequest;
    }
}
