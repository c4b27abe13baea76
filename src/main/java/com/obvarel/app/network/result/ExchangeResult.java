/*
 * Response whose results object carries exchange_time and coupon_no, both as strings.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;

public class ExchangeResult extends BaseResult {
    /**
     * Null when the response has no results object; getResult passes it on unchanged.
     */
    private ExchangeInfo results;

    @Override
    public ExchangeInfo getResult() {
        return results;
    }

    public class ExchangeInfo {
        /**
         * Kept as raw text; nothing here parses it as a time.
         */
        @SerializedName("exchange_time")
        private String exchangeTime;
        @SerializedName("coupon_no")
        private String couponNo;

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }
    }
}
