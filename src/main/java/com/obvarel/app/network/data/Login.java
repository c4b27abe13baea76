/*
 * Holds the member access token, member level and focus_change_password value, each mapped by Gson
 * from its snake_case key and all kept as Strings.
 */
package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("member_access_token")
    private String memberAccessToken;
    @SerializedName("member_level")
    private String memberLevel;
    /**
     * A String rather than a boolean, so callers must compare its text to decide on a password
     * change.
     */
    @SerializedName("focus_change_password")
    private String focusChangePassword;

    public String getMemberAccessToken() {
        return memberAccessToken;
    }

    public void setMemberAccessToken(String memberAccessToken) {
        this.memberAccessToken = memberAccessToken;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getFocusChangePassword() {
        return focusChangePassword;
    }

    public void setFocusChangePassword(String focusChangePassword) {
        this.focusChangePassword = focusChangePassword;
    }
}
