package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an image reference inside coupons, covers and news.
 */
public class ImageInfo {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
