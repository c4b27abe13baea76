/*
 * Response whose results object wraps a my_coupon_list of Coupon entries.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Coupon;

import java.util.ArrayList;

public class MyCouponListResult extends BaseResult{
    private MyCouponHistory results;

    @Override
    public MyCouponHistory getResult() {
        return results;
    }

    /**
     * Shares its name with CouponHistoryResult's inner class but reads my_coupon_list, not
     * my_coupon_history.
     */
    public class MyCouponHistory {

        @SerializedName("my_coupon_list")
        private ArrayList<Coupon> myCouponList;

        public ArrayList<Coupon> getMyCouponList() {
            return myCouponList;
        }

        public void setMyCouponList(ArrayList<Coupon> myCouponList) {
            this.myCouponList = myCouponList;
        }
    }
}
