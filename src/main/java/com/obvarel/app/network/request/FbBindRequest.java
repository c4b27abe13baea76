package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

/**
 * Links a Facebook token to the member whose access token is stored.
 */
public class FbBindRequest {
    @SerializedName("credential")
    private Credential credential;
    /**
     * The token goes out under the key "fb_token".
     */
    @SerializedName("fb_token")
    private String token;
    private int channel = 1;

    private FbBindRequest() {
    }

    public static FbBindRequest getRequest(Context context, String token) {
        FbBindRequest request = new FbBindRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.token = token;
        return request;
    }
}
