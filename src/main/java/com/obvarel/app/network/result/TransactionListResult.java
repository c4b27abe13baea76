/*
 * Response whose results object wraps a transaction_history list of Transaction entries, returned
 * through TransactionHistory.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Transaction;

import java.util.ArrayList;

public class TransactionListResult extends BaseResult {
    /**
     * Null when results is absent, so callers must check it before reading the list.
     */
    private TransactionHistory results;

    @Override
    public TransactionHistory getResult() {
        return results;
    }

    public class TransactionHistory {

        @SerializedName("transaction_history")
        private ArrayList<Transaction> transactionHistorys;

        public ArrayList<Transaction> getTransactionHistorys() {
            return transactionHistorys;
        }

        public void setTransactionHistorys(ArrayList<Transaction> transactionHistorys) {
            this.transactionHistorys = transactionHistorys;
        }
    }
}
