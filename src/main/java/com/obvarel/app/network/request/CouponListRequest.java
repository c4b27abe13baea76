/*
 * Builds a coupon list query. The category code is fixed, and the free flag is optional.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class CouponListRequest {
    /**
     * Neither factory changes this field, so every request sends the one-element array {"6"}.
     */
    @SerializedName("category_coupon_code")
    private String[] categoryCouponCode = {"6"};
    @SerializedName("coupon_is_free")
    private Integer couponIsFree;
    private Credential credential;

    private CouponListRequest() {
    }

    /**
     * This overload leaves couponIsFree null.
     */
    public static CouponListRequest getRequest(Context context) {
        CouponListRequest request = new CouponListRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        return request;
    }

    /**
     * Passing null here gives the same object as the one-argument overload, because couponIsFree
     * is boxed and stays null.
     */
    public static CouponListRequest getRequest(Context context, Integer couponIsFree) {
        CouponListRequest request = new CouponListRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.couponIsFree = couponIsFree;
        return request;
    }
}
