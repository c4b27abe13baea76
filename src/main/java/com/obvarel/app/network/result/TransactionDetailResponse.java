/*
 * Response whose results object maps straight onto TransactionDetail, which getResult returns as
 * is.
 */
package com.obvarel.app.network.result;

import com.obvarel.app.network.data.TransactionDetail;

public class TransactionDetailResponse extends BaseResult{
    private TransactionDetail results;

    @Override
    public TransactionDetail getResult() {
        return results;
    }
}
