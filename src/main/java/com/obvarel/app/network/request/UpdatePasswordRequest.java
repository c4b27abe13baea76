/*
 * Builds the password-change body from the stored access token plus the old and new passwords,
 * with channel fixed at 1. The private constructor forces callers through getRequest.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class UpdatePasswordRequest {
    private Credential credential;
    private int channel = 1;
    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("new_password")
    private String newPassword;

    private UpdatePasswordRequest() {
    }

    /**
     * Both passwords are stored as given; nothing here checks them for null, emptiness or
     * equality.
     */
    public static UpdatePasswordRequest getRequest(Context context, String oldPassword, String newPassword) {
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.newPassword = newPassword;
        request.oldPassword = oldPassword;
        return request;
    }
}
