/*
 * Builds a request body that holds a credential from the stored access token, the password the
 * caller passed in, and channel 1.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class ConfirmPasswordRequest {
    @SerializedName("credential")
    private Credential credential;
    private String pwd;
    private int channel = 1;

    private ConfirmPasswordRequest() {
    }

    public static ConfirmPasswordRequest getRequest(Context context, String password) {
        ConfirmPasswordRequest request = new ConfirmPasswordRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        // Without a SerializedName, Gson names the key after the field, so the password goes out
        // as pwd.
        request.pwd = password;
        return request;
    }
}
