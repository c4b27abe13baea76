/*
 * Builds a member coupon list query with a fixed category code, a credential, and an optional time
 * interval in days.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class MemberCouponListRequest {
    @SerializedName("category_coupon_code")
    private String[] categoryCouponCode = {"6"};
    @SerializedName("coupon_is_free")
    private Integer couponIsFree;
    /**
     * This is a primitive int, so the one-argument factory sends 0, not null. GiftListRequest, by
     * contrast, leaves the interval null.
     */
    @SerializedName("time_interval")
    private int timeInterval;
    private Credential credential;

    /**
     * couponIsFree has no setter or factory parameter, so it is always null.
     */
    private MemberCouponListRequest() {
    }

    public static MemberCouponListRequest getRequest(Context context) {
        MemberCouponListRequest request = new MemberCouponListRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        return request;
    }

    public static MemberCouponListRequest getRequestWithMonth(Context context, int months) {
        MemberCouponListRequest request = new MemberCouponListRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        // Counts 30 days per month, so 6 gives 180.
        request.timeInterval = months * 30;
        return request;
    }
}
