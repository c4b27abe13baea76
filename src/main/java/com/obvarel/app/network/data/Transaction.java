package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for one group of the cost history.
 */
public class Transaction {

    @SerializedName("infos")
    private ArrayList<Info> infos;

    public ArrayList<Info> getInfos() {
        return infos;
    }

    /**
     * Declared static so Gson can read it on its own from the detail screen's intent extra.
     */
    public static class Info {
        @SerializedName("id")
        private String id;
        /**
         * Kept as a String. Parse it before doing arithmetic.
         */
        @SerializedName("cost")
        private String cost;
        /**
         * "return" (in any case) marks a refund.
         */
        @SerializedName("trade_type")
        private String tradeType;
        @SerializedName("detail")
        private ArrayList<Detail> detail;
        /**
         * Filled by the list from the details, not by the server. Neither field is transient, so
         * both survive the Gson round trip through the detail screen's intent extra.
         */
        @SerializedName("display_name")
        private String displayName;
        @SerializedName("display_date")
        private String displayDate;

        public String getId() {
            return id;
        }

        public String getCost() {
            return cost;
        }

        public String getTradeType() {
            return tradeType;
        }

        public ArrayList<Detail> getDetail() {
            return detail;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayDate() {
            return displayDate;
        }

        public void setDisplayDate(String displayDate) {
            this.displayDate = displayDate;
        }

        /**
         * One titled line of a transaction, such as its counter, time or invoice number.
         */
        public static class Detail {
            @SerializedName("title")
            private String title;
            @SerializedName("message")
            private String message;

            public String getTitle() {
                return title;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
