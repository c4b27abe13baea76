/*
 * Response whose results value is a plain array of Cover entries, which getResult returns
 * directly.
 */
package com.obvarel.app.network.result;

import com.obvarel.app.network.data.Cover;

import java.util.ArrayList;

public class CoverListResult extends BaseResult{
    ArrayList<Cover> results;

    @Override
    public ArrayList<Cover> getResult() {
        return results;
    }
}
