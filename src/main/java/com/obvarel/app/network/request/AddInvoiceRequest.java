/*
 * Holds the JSON body for adding an invoice. A static factory fills a new instance with a
 * credential built from the stored access token and the caller's receipt fields, and Gson writes
 * each field as a key.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class AddInvoiceRequest {
    @SerializedName("credential")
    private Credential credential;
    @SerializedName("receipt_number")
    private String receiptNumber;
    @SerializedName("rand_code")
    private String randCode;
    private String cost;
    private String year;
    private String month;
    private String day;
    private int channel = 1;

    private AddInvoiceRequest() {
    }

    /**
     * Stores each argument as given, with no checks. The parameter order differs from the field
     * order: randCode comes sixth and cost comes last.
     */
    public static AddInvoiceRequest getRequest(Context context, String receiptNumber, String year, String month, String day, String randCode, String cost) {
        AddInvoiceRequest request = new AddInvoiceRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.receiptNumber = receiptNumber;
        request.year = year;
        request.month = month;
        request.day = day;
        request.randCode = randCode;
        request.cost = cost;
        return request;
    }
}
