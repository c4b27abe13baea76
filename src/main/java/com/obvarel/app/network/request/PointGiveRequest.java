/*
 * Builds a request that transfers points. It holds a credential, a card number, the receiver's
 * mobile and the point amount as a string.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class PointGiveRequest {
    @SerializedName("credential")
    private Credential credential;
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("receiverMobile")
    private String receiverMobile;
    /**
     * The amount stays a string as given, with no numeric parsing or range check.
     */
    @SerializedName("point")
    private String point;

    private PointGiveRequest() {
    }

    public static PointGiveRequest getRequest(Context context, String cardNo, String receiverMobile, String point) {
        PointGiveRequest request = new PointGiveRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.cardNo = cardNo;
        request.receiverMobile = receiverMobile;
        // All three values are taken as given, and a null argument stays null.
        request.point = point;
        return request;
    }
}
