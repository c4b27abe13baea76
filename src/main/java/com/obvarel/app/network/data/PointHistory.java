/*
 * Models a card's point history for a year and month, with a list of PointHistoryInfo entries read
 * from bonus_history_info. cardNo, year and month carry no annotation, so Gson reads them under
 * those exact camelCase keys. Each entry keeps counts, costs and dates as strings; displayDate has
 * no snake_case key and can be set after parsing.
 */
package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PointHistory {

    private String cardNo;
    private String year;
    private String month;
    @SerializedName("bonus_history_info")
    private ArrayList<PointHistoryInfo> bonusHistoryInfo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<PointHistoryInfo> getBonusHistoryInfo() {
        return bonusHistoryInfo;
    }

    public void setBonusHistoryInfo(ArrayList<PointHistoryInfo> bonusHistoryInfo) {
        this.bonusHistoryInfo = bonusHistoryInfo;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing PointHistory.
     */
    public class PointHistoryInfo {
        @SerializedName("bonus_count")
        private String bonusCount;
        @SerializedName("bonus_add_date")
        private String bonusAddDate;
        @SerializedName("bonus_type")
        private String bonusType;
        /**
         * An int flag rather than a boolean; it stays 0 when the key is missing.
         */
        @SerializedName("is_consumption_point")
        private int isConsumptionPoint;
        @SerializedName("invoice_cost")
        private String invoiceCost;
        @SerializedName("invoice_no")
        private String invoiceNo;

        private String memo;

        /**
         * Package-private and unannotated; Gson still maps it under the key displayDate if the
         * JSON has one.
         */
        String displayDate;

        public String getDisplayDate() {
            return displayDate;
        }

        public void setDisplayDate(String displayDate) {
            this.displayDate = displayDate;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getBonusCount() {
            return bonusCount;
        }

        public void setBonusCount(String bonusCount) {
            this.bonusCount = bonusCount;
        }

        public String getBonusAddDate() {
            return bonusAddDate;
        }

        public void setBonusAddDate(String bonusAddDate) {
            this.bonusAddDate = bonusAddDate;
        }

        public String getBonusType() {
            return bonusType;
        }

        public void setBonusType(String bonusType) {
            this.bonusType = bonusType;
        }

        public int getIsConsumptionPoint() {
            return isConsumptionPoint;
        }

        public void setIsConsumptionPoint(int isConsumptionPoint) {
            this.isConsumptionPoint = isConsumptionPoint;
        }

        public String getInvoiceCost() {
            return invoiceCost;
        }

        public void setInvoiceCost(String invoiceCost) {
            this.invoiceCost = invoiceCost;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }
    }
}
