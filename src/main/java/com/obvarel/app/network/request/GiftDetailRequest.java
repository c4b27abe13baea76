/*
 * Builds a gift certificate detail request with a credential from the stored access token, a
 * give-away flag and the certificate id.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class GiftDetailRequest {
    @SerializedName("is_give_away")
    private int isGiveAway;
    @SerializedName("my_gift_cert_id")
    private String giftCertId;
    private Credential credential;
    private int channel = 1;

    private GiftDetailRequest() {
    }

    public static GiftDetailRequest getRequest(Context context, int isGiveAway, String giftCertId) {
        GiftDetailRequest request = new GiftDetailRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        // The caller's int goes out unchanged; no mapping to boolean happens here, unlike the
        // factories in GiftListRequest.
        request.isGiveAway = isGiveAway;
        request.giftCertId = giftCertId;
        return request;
    }
}
