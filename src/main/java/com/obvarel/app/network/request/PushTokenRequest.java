/*
 * Holds a push token and a member access token, both set through setters after construction. The
 * platform key is fixed to "android", and no setter changes it.
 */
package com.obvarel.app.network.request;

import com.google.gson.annotations.SerializedName;

public class PushTokenRequest {
    @SerializedName("push_token")
    private String pushToken;
    @SerializedName("member_access_token")
    private String memberAccessToken;
    /**
     * Has no setter, so every instance sends this value.
     */
    private String platform = "android";

    public String getMemberAccessToken() {
        return memberAccessToken;
    }

    public void setMemberAccessToken(String memberAccessToken) {
        this.memberAccessToken = memberAccessToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
