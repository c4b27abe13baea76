/*
 * Builds a bonus history request with a credential from the stored access token and a start and
 * end date. Both dates come from a Utils helper at build time.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;

public class HistoryBonusRequest {
    @SerializedName("credential")
    private Credential credential;
    private int channel = 1;
    @SerializedName("query_start_date")
    String startDate;
    @SerializedName("query_end_date")
    String endDate;

    private HistoryBonusRequest() {
    }

    public static HistoryBonusRequest getRequest(Context context) {
        HistoryBonusRequest request = new HistoryBonusRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        // The helper is called with 6. Index 0 is stored as the start date and index 1 as the end
        // date, so the dates depend on when the request is built.
        String[] dateString = Utils.getDateRangeString(6);
        request.endDate = dateString[1];
        request.startDate = dateString[0];
        return request;
    }
}
