/*
 * Wraps an invite code with channel 1. The only way to build it is the static factory, and no
 * credential is attached.
 */
package com.obvarel.app.network.request;

import com.google.gson.annotations.SerializedName;

public class InviteCodeRequest {
    private int channel = 1;
    @SerializedName("invite_code")
    private String inviteCode;

    private InviteCodeRequest() {
    }

    /**
     * Takes no Context, because no stored token is needed.
     */
    public static InviteCodeRequest getRequest(String inviteCode) {
        InviteCodeRequest request = new InviteCodeRequest();
        request.inviteCode = inviteCode;
        return request;
    }
}
