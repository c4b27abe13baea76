/*
 * Builds a news list query whose category list holds zero or one id.
 */
package com.obvarel.app.network.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsListRequest {
    @SerializedName("category_news_id")
    ArrayList<String> categoryNewsIds = new ArrayList<>();

    public NewsListRequest(String categoryNewsId) {
        // A null or empty id leaves the list empty, so an empty array is sent and not one holding
        // a blank entry.
        if (!TextUtils.isEmpty(categoryNewsId))
            this.categoryNewsIds.add(categoryNewsId);
    }
}
