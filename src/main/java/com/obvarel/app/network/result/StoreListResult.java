package com.obvarel.app.network.result;

/**
 * Response of the store list call, which the app never makes. The payload is kept as Gson reads
 * it, since nothing reads its members.
 */
public class StoreListResult extends BaseResult {
    private Object results;

    @Override
    public Object getResult() {
        return results;
    }
}
