/*
 * Response whose results object carries one isExist flag, read through getResult().isExist(). The
 * flag is false when the key is absent.
 */
package com.obvarel.app.network.result;

public class CheckRegisterResult extends BaseResult {
    private RegisterCheckInfo results;

    @Override
    public RegisterCheckInfo getResult() {
        return results;
    }

    public class RegisterCheckInfo {
        boolean isExist;

        public boolean isExist() {
            return isExist;
        }

        public void setExist(boolean exist) {
            isExist = exist;
        }
    }
}
