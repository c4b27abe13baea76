/*
 * Response whose results object maps straight onto MemberBonusInfo, which getResult returns as is.
 */
package com.obvarel.app.network.result;

import com.obvarel.app.network.data.MemberBonusInfo;

public class BonusResult extends BaseResult {

    @Override
    public MemberBonusInfo getResult() {
        return results;
    }

    MemberBonusInfo results;
}
