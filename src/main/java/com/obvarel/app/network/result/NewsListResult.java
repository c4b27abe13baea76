/*
 * Response whose results value is a plain array of News, which getResult returns directly.
 */
package com.obvarel.app.network.result;

import com.obvarel.app.network.data.News;

import java.util.ArrayList;

public class NewsListResult extends BaseResult {
    ArrayList<News> results;

    @Override
    public ArrayList<News> getResult() {
        return results;
    }
}
