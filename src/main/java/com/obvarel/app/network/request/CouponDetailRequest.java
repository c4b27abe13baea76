/*
 * Builds the body for a coupon detail lookup. It holds a credential from the stored access token,
 * the coupon id, a fixed coupon_is_free flag and an optional counter code.
 */
package com.obvarel.app.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class CouponDetailRequest {
    @SerializedName("credential")
    private Credential credential;
    @SerializedName("id")
    private String couponId;
    @SerializedName("my_coupon_id")
    private String myCouponId;
    /**
     * No member changes this field after construction, so every request sends 1.
     */
    @SerializedName("coupon_is_free")
    private int couponIsFree = 1;
    @SerializedName("counter_code")
    private String counterCode;

    private CouponDetailRequest() {
    }

    public static CouponDetailRequest getRequest(Context context, String couponId) {
        // Passing an empty string makes the three-argument overload skip counterCode, which leaves
        // it null.
        return getRequest(context, couponId, "");
    }

    public static CouponDetailRequest getRequest(Context context, String couponId, String counterCode) {
        CouponDetailRequest request = new CouponDetailRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.couponId = couponId;
        // The same id is sent under both id and my_coupon_id.
        request.myCouponId = couponId;
        // TextUtils.isEmpty is true for both null and "", so either one leaves counterCode null.
        if (!TextUtils.isEmpty(counterCode)) {
            request.counterCode = counterCode;
        }
        return request;
    }
}
