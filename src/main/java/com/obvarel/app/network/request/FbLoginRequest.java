/*
 * Holds a token under the key fb_token with channel 1, for a request that carries no credential.
 */
package com.obvarel.app.network.request;

import com.google.gson.annotations.SerializedName;

public class FbLoginRequest {
    @SerializedName("fb_token")
    String token;
    int channel = 1;

    public FbLoginRequest(String token) {
        this.token = token;
    }
}
