package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one app setting: a key and its value (a URL or raw HTML).
 */
public class Config {

    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
