package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of the push notification history.
 */
public class Notification {

    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("uri")
    private String uri;
    /**
     * Stays false when the key is absent, so the entry shows as unread.
     */
    @SerializedName("is_read")
    private boolean isRead;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUri() {
        return uri;
    }

    public boolean isRead() {
        return isRead;
    }
}
