package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for a category, such as a city with its regions as subcategories.
 */
public class Category {

    @SerializedName("id")
    private String id;
    @SerializedName("summary")
    private String summary;
    @SerializedName("subcategory")
    private ArrayList<SubCategory> subcategory;

    public String getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }

    public ArrayList<SubCategory> getSubcategory() {
        return subcategory;
    }
}
