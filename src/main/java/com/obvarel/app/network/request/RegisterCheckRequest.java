/*
 * Wraps a MemberInfo under the key member_check, with channel 1 and verify_send fixed at 2.
 */
package com.obvarel.app.network.request;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Member;

public class RegisterCheckRequest {
    @SerializedName("member_check")
    private Member.MemberInfo memberInfo;
    private int channel = 1;
    @SerializedName("verify_send")
    private int verifySend = 2;

    public RegisterCheckRequest(Member.MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }
}
