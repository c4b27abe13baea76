/*
 * Builds a member update request that wraps the caller's MemberInfo together with a credential,
 * verify_send fixed at 2, and channel 1.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class MemberUpdateRequest {
    @SerializedName("credential")
    private Credential credential;
    @SerializedName("verify_send")
    private int verifySend = 2;
    @SerializedName("member_info")
    private Member.MemberInfo memberInfo;
    private int channel = 1;

    private MemberUpdateRequest() {
    }

    public static MemberUpdateRequest getRequest(Context context, Member.MemberInfo memberInfo) {
        MemberUpdateRequest request = new MemberUpdateRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        // Stores the caller's object reference without copying it, so any change made to it before
        // serialization is sent as well.
        request.memberInfo = memberInfo;
        return request;
    }
}
