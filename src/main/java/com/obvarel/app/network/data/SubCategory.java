package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the second level of a category, such as a region of a city.
 */
public class SubCategory {

    @SerializedName("id")
    private String id;
    @SerializedName("summary")
    private String summary;

    public String getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }
}
