/*
 * getResult narrows BaseResult's result to the CouponList read from the results field, whose
 * coupon_list array holds the coupons; either one is null when absent.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Coupon;

import java.util.ArrayList;

public class CouponListResult extends BaseResult {
    private CouponList results;

    @Override
    public CouponList getResult() {
        return results;
    }

    public class CouponList {

        @SerializedName("coupon_list")
        private ArrayList<Coupon> couponList;

        public ArrayList<Coupon> getCouponList() {
            return couponList;
        }
    }
}
