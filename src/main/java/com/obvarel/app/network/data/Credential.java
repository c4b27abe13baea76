/*
 * Wraps a token so Gson writes it under the member_access_token JSON key.
 */
package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

public class Credential {
    @SerializedName("member_access_token")
    String memberAccessToken;

    public Credential(String token){
        memberAccessToken = token;
    }
}
