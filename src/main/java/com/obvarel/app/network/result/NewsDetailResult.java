/*
 * Response whose results object holds one News under news_detail. It is read via
 * getResult().getNewsDetail(), and there is no setter.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.News;

public class NewsDetailResult extends BaseResult{
    private NewsInfo results;

    @Override
    public NewsInfo getResult() {
        return results;
    }

    public class NewsInfo {
        @SerializedName("news_detail")
        private News newsDetail;

        public News getNewsDetail() {
            return newsDetail;
        }
    }
}
