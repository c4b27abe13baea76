/*
 * Wraps a MemberInfo under member_info, with channel 1 and verify_send 2, and no credential.
 */
package com.obvarel.app.network.request;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Member;

public class RegisterRequest {
    private int channel = 1;
    @SerializedName("verify_send")
    private int verifySend = 2;
    @SerializedName("member_info")
    private Member.MemberInfo memberInfo;

    public RegisterRequest(Member.MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }
}
