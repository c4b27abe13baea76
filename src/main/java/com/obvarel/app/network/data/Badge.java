/*
 * Holds a badge's name plus badge, banner and mission URLs, each filled by Gson from its
 * snake_case JSON key; with no setters, callers only read the values.
 */
package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

public class Badge {

    @SerializedName("badge_url")
    private String badgeUrl;
    @SerializedName("banner_url")
    private String bannerUrl;
    @SerializedName("mission_url")
    private String missionUrl;
    @SerializedName("badge_name")
    private String badgeName;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public String getMissionUrl() {
        return missionUrl;
    }
}
