/*
 * Builds a request that updates invoice settings. It holds a credential, a caller-chosen type, and
 * a carrier string that is sent under the key Invoice_info.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class InvoiceUpdateRequest {
    /**
     * The key starts with a capital I, unlike the other snake_case keys in these requests.
     */
    @SerializedName("Invoice_info")
    private String carrier;
    private Credential credential;
    private int type;
    private int channel = 1;

    private InvoiceUpdateRequest() {
    }

    public static InvoiceUpdateRequest getRequest(Context context, String carrier, int type) {
        InvoiceUpdateRequest request = new InvoiceUpdateRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.carrier = carrier;
        // The type is passed through without range checks.
        request.type = type;
        return request;
    }
}
