/*
 * Response whose results object maps straight onto Member, which getResult returns as is.
 */
package com.obvarel.app.network.result;

import com.obvarel.app.network.data.Member;

public class MemberInfoResult extends BaseResult {
    private Member results;

    @Override
    public Member getResult() {
        return results;
    }
}
