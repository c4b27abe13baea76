/*
 * Holds one value under the member_access_token JSON key, the key Credential and Login also use,
 * with a getter and setter.
 */
package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

public class MemberAccessToken {

    @SerializedName("member_access_token")
    private String memberAccessToken;

    public String getMemberAccessToken() {
        return memberAccessToken;
    }

    public void setMemberAccessToken(String memberAccessToken) {
        this.memberAccessToken = memberAccessToken;
    }
}
