/*
 * Response whose results object maps onto MemberAccessToken, which getResult returns as is.
 */
package com.obvarel.app.network.result;

import com.obvarel.app.network.data.MemberAccessToken;

public class MemberRegisterResult extends BaseResult{
    MemberAccessToken results;

    @Override
    public MemberAccessToken getResult() {
        return results;
    }
}
