/*
 * Builds a gift list query from a credential and a give-away int. The other filters are optional,
 * and each factory overload sets a larger subset of them, building every instance fresh.
 */
package com.obvarel.app.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Credential;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class GiftListRequest {
    /**
     * Default false. Only the four- and five-argument factories set this field.
     */
    @SerializedName("ticket_used")
    private boolean ticketUsed;
    @SerializedName("is_give_away")
    private int isGiveAway;
    @SerializedName("full_content")
    private boolean fullContent = false;
    /**
     * Boxed so that it stays null unless getRequestWithMonth sets it.
     */
    @SerializedName("time_interval")
    private Integer timeInterval;
    private Credential credential;
    private int channel = 1;

    private GiftListRequest() {
    }

    public static GiftListRequest getRequest(Context context, int isGiveAway) {
        GiftListRequest request = new GiftListRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.isGiveAway = isGiveAway;
        return request;
    }

    /**
     * fullContent becomes true only when the int is exactly 1, so 0, 2 and -1 all give false.
     */
    public static GiftListRequest getRequest(Context context, int isGiveAway, int fullContent) {
        GiftListRequest request = new GiftListRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.isGiveAway = isGiveAway;
        request.fullContent = fullContent == 1;
        return request;
    }

    /**
     * ticketUsed follows the same rule: 1 gives true and any other value gives false.
     */
    public static GiftListRequest getRequest(Context context, int isGiveAway, int fullContent, int ticketUsed) {
        GiftListRequest request = new GiftListRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.isGiveAway = isGiveAway;
        request.fullContent = fullContent == 1;
        request.ticketUsed = ticketUsed == 1;
        return request;
    }

    public static GiftListRequest getRequestWithMonth(Context context, int isGiveAway, int fullContent, int ticketUsed, int month) {
        GiftListRequest request = new GiftListRequest();
        request.credential = new Credential(SharedPreferenceUtil.getInstance(context).getAccessToken());
        request.isGiveAway = isGiveAway;
        request.fullContent = fullContent == 1;
        request.ticketUsed = ticketUsed == 1;
        // Converts months to a day count at 30 days each. For example, 3 gives 90, 0 gives 0, and
        // a negative input gives a negative interval.
        request.timeInterval = month * 30;
        return request;
    }
}
