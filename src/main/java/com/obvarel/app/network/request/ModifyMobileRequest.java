/*
 * Builds a request that changes the member's mobile number. It sends a credential from the stored
 * token, the new mobile, a password given by the caller, and channel 1.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class ModifyMobileRequest {
    @SerializedName("credential")
    private Credential credential;
    private String mobile;
    private String password;
    private int channel = 1;

    private ModifyMobileRequest() {
    }

    public static ModifyMobileRequest getRequest(Context context, String mobile, String password) {
        ModifyMobileRequest request = new ModifyMobileRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.mobile = mobile;
        // The password comes from the caller, unlike DefaultRequest, which reads the stored one.
        request.password = password;
        return request;
    }
}
