/*
 * Response whose results object carries one Coupon plus exchange details. These are whether it can
 * be exchanged, a description and a redeem code.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Coupon;

public class CouponDetailResult extends BaseResult {
    private CouponInfo results;

    @Override
    public CouponInfo getResult() {
        return results;
    }

    public class CouponInfo {
        /**
         * Gson accepts the main key or either alternate for this field. This lets one class read
         * coupon data from responses that name it differently. If several of these keys appear,
         * the last one read wins.
         */
        @SerializedName(value = "my_coupon_history_info", alternate = {"coupon_detail", "my_coupon_info"})
        private Coupon coupon;
        /**
         * Package-private, unlike coupon, and false when the key is absent.
         */
        @SerializedName("coupon_is_can_exchange")
        boolean couponIsCanExchange;
        @SerializedName("coupon_exchange_description")
        String couponExchangeDescription;
        @SerializedName("redeem_code")
        String redeemCode;

        public String getRedeemCode() {
            return redeemCode;
        }

        public Coupon getCoupon() {
            return coupon;
        }

        public boolean isCouponIsCanExchange() {
            return couponIsCanExchange;
        }

        public void setCouponIsCanExchange(boolean couponIsCanExchange) {
            this.couponIsCanExchange = couponIsCanExchange;
        }

        public String getCouponExchangeDescription() {
            return couponExchangeDescription;
        }

        public void setCouponExchangeDescription(String couponExchangeDescription) {
            this.couponExchangeDescription = couponExchangeDescription;
        }
    }
}
