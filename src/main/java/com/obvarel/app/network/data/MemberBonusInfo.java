/*
 * Wraps a bonus_summary_info JSON object whose point totals come back as strings defaulting to "0"
 * when null, while the two bonus end dates are returned as stored and may be null.
 */
package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

public class MemberBonusInfo {

    /**
     * Null when the key is absent, so callers must check it before reading any points.
     */
    @SerializedName("bonus_summary_info")
    private BonusSummaryInfo bonusSummaryInfo;

    public BonusSummaryInfo getBonusSummaryInfo() {
        return bonusSummaryInfo;
    }

    public void setBonusSummaryInfo(BonusSummaryInfo bonusSummaryInfo) {
        this.bonusSummaryInfo = bonusSummaryInfo;
    }

    public static class BonusSummaryInfo {
        /**
         * Mapped from total_points even though the field and getter are named levelNowPoints.
         */
        @SerializedName("total_points")
        private String levelNowPoints;
        @SerializedName("this_year_bonus_end_date")
        private String thisYearBonusEndDate;
        @SerializedName("next_year_bonus_end_date")
        private String nextYearBonusEndDate;
        @SerializedName("this_year_points")
        private String thisYearPoints;
        @SerializedName("next_year_points")
        private String nextYearPoints;

        public String getLevelNowPoints() {
            // Only null falls back to "0"; an empty string "" is returned unchanged, unlike the
            // TextUtils checks in Coupon and Gift.
            return levelNowPoints==null?"0":levelNowPoints;
        }

        public void setLevelNowPoints(String levelNowPoints) {
            this.levelNowPoints = levelNowPoints;
        }

        /**
         * No fallback here; a missing key gives null.
         */
        public String getThisYearBonusEndDate() {
            return thisYearBonusEndDate;
        }

        public void setThisYearBonusEndDate(String thisYearBonusEndDate) {
            this.thisYearBonusEndDate = thisYearBonusEndDate;
        }

        public String getNextYearBonusEndDate() {
            return nextYearBonusEndDate;
        }

        public void setNextYearBonusEndDate(String nextYearBonusEndDate) {
            this.nextYearBonusEndDate = nextYearBonusEndDate;
        }

        /**
         * Same null to "0" rule, so a missing this_year_points reads as "0".
         */
        public String getThisYearPoints() {
            return thisYearPoints==null?"0":thisYearPoints;
        }

        public void setThisYearPoints(String thisYearPoints) {
            this.thisYearPoints = thisYearPoints;
        }

        public String getNextYearPoints() {
            return nextYearPoints==null?"0":nextYearPoints;
        }

        public void setNextYearPoints(String nextYearPoints) {
            this.nextYearPoints = nextYearPoints;
        }
    }
}
