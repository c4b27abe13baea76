/*
 * Response whose results object pairs a Coupon under my_coupon_info with a redeem_code string.
 * Both are read through the CouponCodeInfo that getResult returns.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Coupon;

public class CouponCodeResult extends BaseResult {
    private CouponCodeInfo results;

    @Override
    public CouponCodeInfo getResult() {
        return results;
    }

    public class CouponCodeInfo {
        @SerializedName("my_coupon_info")
        private Coupon couponInfo;
        /**
         * Kept as a plain string; nothing here parses or checks it.
         */
        @SerializedName("redeem_code")
        private String redeemCode;

        public Coupon getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(Coupon couponInfo) {
            this.couponInfo = couponInfo;
        }

        public String getRedeemCode() {
            return redeemCode;
        }

        public void setRedeemCode(String redeemCode) {
            this.redeemCode = redeemCode;
        }
    }
}
