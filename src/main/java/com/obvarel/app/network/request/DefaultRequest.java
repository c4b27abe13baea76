/*
 * Builds a request body from stored state only. It reads both the access token and the saved
 * password from SharedPreferenceUtil, and sets channel to 1.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class DefaultRequest {
    @SerializedName("credential")
    private Credential credential;
    private String password;
    private int channel = 1;

    private DefaultRequest() {
    }

    public static DefaultRequest getRequest(Context context) {
        DefaultRequest request = new DefaultRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        // The password comes from preferences and not from a caller argument, so the request
        // carries whatever value was saved before this call.
        request.password = SharedPreferenceUtil.getInstance(context).getPassword();
        return request;
    }
}
