/*
 * Builds a request body that carries a credential from the stored access token, a caller-given id,
 * and the fixed channel value 1.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class AuthDetailRequest {
    @SerializedName("credential")
    private Credential credential;
    private String id;
    private int channel = 1;

    private AuthDetailRequest() {
    }

    /**
     * Reads the access token at build time, so a request built before the token changes keeps the
     * old token.
     */
    public static AuthDetailRequest getRequest(Context context, String id) {
        AuthDetailRequest request = new AuthDetailRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.id = id;
        return request;
    }
}
