/*
 * Response whose results object wraps a my_coupon_history list of Coupon entries, returned through
 * MyCouponHistory.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Coupon;

import java.util.ArrayList;

public class CouponHistoryResult extends BaseResult {
    /**
     * Null if the response lacks results, in which case getResult().getMyCouponHistory() would
     * throw.
     */
    private MyCouponHistory results;

    @Override
    public MyCouponHistory getResult() {
        return results;
    }

    public class MyCouponHistory {

        @SerializedName("my_coupon_history")
        private ArrayList<Coupon> myCouponHistory;

        public ArrayList<Coupon> getMyCouponHistory() {
            return myCouponHistory;
        }

        public void setMyCouponHistory(ArrayList<Coupon> myCouponHistory) {
            this.myCouponHistory = myCouponHistory;
        }
    }
}
