/*
 * Builds the JSON body for a transaction query. Each factory reads the stored access token into a
 * Credential. The second factory also sets time_interval from the caller's interval.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class TransactionRequest {
    @SerializedName("credential")
    private Credential credential;
    /**
     * Fixed at 1 for every request built here; neither factory changes it.
     */
    private int channel = 1;
    @SerializedName("time_interval")
    private Integer timeInterval;

    private TransactionRequest() {
    }

    public static TransactionRequest getRequest(Context context) {
        TransactionRequest request = new TransactionRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        return request;
    }

    /**
     * Multiplies interval by 30, so 3 gives 90, but 12 is replaced by 365 rather than 360. The
     * one-argument factory leaves timeInterval null.
     */
    public static TransactionRequest getRequest(Context context, int interval) {
        TransactionRequest request = new TransactionRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.timeInterval = interval * 30;
        if (interval == 12) {
            request.timeInterval = 365;
        }
        return request;
    }
}
