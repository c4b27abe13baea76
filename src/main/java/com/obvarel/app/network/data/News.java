package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a news item: a Cover with the dates its activity runs.
 */
public class News extends Cover {

    @SerializedName("active_start_date")
    private String activeStartDate;
    @SerializedName("active_end_date")
    private String activeEndDate;

    public String getActiveStartDate() {
        return activeStartDate;
    }

    public String getActiveEndDate() {
        return activeEndDate;
    }
}
