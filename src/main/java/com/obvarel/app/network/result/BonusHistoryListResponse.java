/*
 * Response whose results object wraps a bonus_history list of PointHistory entries. Callers read
 * the list with getResult().getBonusHistory().
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.PointHistory;

import java.util.ArrayList;

public class BonusHistoryListResponse extends BaseResult {
    /**
     * Stays null if the response has no results object.
     */
    private BonusResult results;

    @Override
    public BonusResult getResult() {
        return results;
    }

    public class BonusResult {

        @SerializedName("bonus_history")
        private ArrayList<PointHistory> bonusHistory;

        public ArrayList<PointHistory> getBonusHistory() {
            return bonusHistory;
        }

        public void setBonusHistory(ArrayList<PointHistory> bonusHistory) {
            this.bonusHistory = bonusHistory;
        }
    }
}
