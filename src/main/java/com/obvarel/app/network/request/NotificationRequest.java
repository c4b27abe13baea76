/*
 * Builds a notification request with a credential from the stored access token, the full_content
 * flag and channel 1.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class NotificationRequest {
    @SerializedName("credential")
    private Credential credential;
    /**
     * The caller's boolean is sent as is, while GiftListRequest maps an int onto the same key.
     */
    @SerializedName("full_content")
    private boolean isFullContent;
    private int channel = 1;

    private NotificationRequest() {
    }

    public static NotificationRequest getRequest(Context context, boolean isFullContent) {
        NotificationRequest request = new NotificationRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.isFullContent = isFullContent;
        return request;
    }
}
