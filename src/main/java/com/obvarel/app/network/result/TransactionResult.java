/*
 * Response describing a member's level and spending. getResult returns CostInfo, which keeps the
 * raw strings from results. It adds helpers that parse counts, count transaction entries, cut the
 * due date and turn blank level times into "". TransactionData repeats two of those keys, but
 * getResult never returns it.
 */
package com.obvarel.app.network.result;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Transaction;

import java.util.ArrayList;

public class TransactionResult extends BaseResult {
    private CostInfo results;

    @Override
    public CostInfo getResult() {
        return results;
    }

    /**
     * Uses the same total_cost and upgrade_difference keys as CostInfo, but has no parsing
     * helpers.
     */
    public class TransactionData {

        @SerializedName("total_cost")
        private String totalCost;
        @SerializedName("upgrade_difference")
        private String upgradeDifference;

        public String getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }

        public String getUpgradeDifference() {
            return upgradeDifference;
        }

        public void setUpgradeDifference(String upgradeDifference) {
            this.upgradeDifference = upgradeDifference;
        }
    }

    public class CostInfo {
        @SerializedName("member_level")
        String memberLevel;

        public String getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        @SerializedName("total_cost")
        private String totalCost;
        @SerializedName("upgrade_difference")
        private String upgradeDifference;
        @SerializedName("level_starttime")
        private String levelStartTime;
        @SerializedName("level_endtime")
        private String levelEndTime;

        /**
         * Parses the raw string: "1200" gives 1200. A null, "12.5" or "1,200" throws, the stack
         * trace is printed, and 0 is returned, so callers cannot tell zero from bad input.
         */
        public int getTotalCostNumber() {
            try{
                return Integer.parseInt(totalCost);
            }catch (Exception e){
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Sets the raw string that getConsumptionCount later parses.
         */
        public void setConsumptionCount(String consumptionCount) {
            this.consumptionCount = consumptionCount;
        }

        /**
         * Uses the same parse as getTotalCostNumber, so an absent or non-integer consumption_count
         * reads as 0.
         */
        public int getConsumptionCount() {
            try {
                return Integer.parseInt(consumptionCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @SerializedName("consumption_count")
        private String consumptionCount;

        public String getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }

        public String getUpgradeDifference() {
            return upgradeDifference;
        }

        public void setUpgradeDifference(String upgradeDifference) {
            this.upgradeDifference = upgradeDifference;
        }

        @SerializedName("level_duedate")
        private String levelDuedate;

        public ArrayList<Transaction> getTransactionHistory() {
            return transactionHistory;
        }

        @SerializedName("transaction_history")
        private ArrayList<Transaction> transactionHistory;

        // Counts all info entries across every transaction in the history.
        public int getMemberCostCount() {
            // A null or empty history returns 0 before any getInfos call. Otherwise, for example,
            // two transactions holding 3 and 1 info entries give 4.
            if (transactionHistory == null || transactionHistory.size() == 0) {
                return 0;
            }
            int i = 0;
            for (Transaction t : transactionHistory) {
                for (Transaction.Info info : t.getInfos()) {
                    i++;
                }
            }
            return i;
        }

        /**
         * Keeps only the text before the first space, so "A B" gives "A", and a string with no
         * space comes back whole. A null value makes split throw; that is swallowed, and null is
         * returned.
         */
        public String getLevelDuedate() {
            try {
                return levelDuedate.split(" ")[0];
            } catch (Exception e) {

            }
            return levelDuedate;
        }

        /**
         * Maps null and empty to "", so callers never get null from this getter or the next.
         */
        public String getLevelStartTime() {
            return TextUtils.isEmpty(levelStartTime) ? "" : levelStartTime;
        }

        public String getLevelEndTime() {
            return TextUtils.isEmpty(levelEndTime) ? "" : levelEndTime;
        }
    }
}
