/*
 * Response with no payload. Only the inherited rcrm is read, and getResult always returns null.
 */
package com.obvarel.app.network.result;

public class EmptyResult extends BaseResult {
    @Override
    public Object getResult() {
        return null;
    }
}
