/*
 * Response whose results object maps straight onto Login, which getResult returns as is.
 */
package com.obvarel.app.network.result;

import com.obvarel.app.network.data.Login;

public class LoginResult extends BaseResult{
    Login results;

    @Override
    public Login getResult() {
        return results;
    }
}
