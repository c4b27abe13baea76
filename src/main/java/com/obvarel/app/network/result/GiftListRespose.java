/*
 * Response whose results object carries a Total_amount string and a my_gift_cert_list of Gift
 * entries.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Gift;

import java.util.ArrayList;

public class GiftListRespose extends BaseResult {
    private GiftInfo results;

    @Override
    public GiftInfo getResult() {
        return results;
    }

    public static class GiftInfo {
        /**
         * Starts as an empty string, and gifts starts as an empty list. GiftInfo is a static class
         * with a no-argument constructor, so a missing key leaves these initial values in place
         * rather than null.
         */
        @SerializedName("Total_amount")
        private String totalAmount = "";

        @SerializedName("my_gift_cert_list")
        ArrayList<Gift> gifts = new ArrayList<>();

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public ArrayList<Gift> getGifts() {
            return gifts;
        }

        public void setGifts(ArrayList<Gift> gifts) {
            this.gifts = gifts;
        }
    }
}
