/*
 * Models a cover item parsed by Gson, holding text fields, three ImageInfo sizes, a redirect URL
 * and online, offline and publish times kept as raw strings. Unlike Coupon and Gift, none of its
 * getters substitutes a value, so each may return null when the JSON omits the key.
 */
package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

public class Cover {

    @SerializedName("id")
    private String id;
    /**
     * title, content and summary have no annotation, so their JSON keys are the field names
     * themselves.
     */
    private String title;
    private String content;
    /**
     * Three separate image objects for the full, small and detail variants; each can be null
     * independently.
     */
    @SerializedName("feature_image")
    private ImageInfo featureImage;
    @SerializedName("feature_image_small")
    private ImageInfo featureImageSmall;
    @SerializedName("feature_detail_image")
    private ImageInfo featureDetailImage;
    @SerializedName("redirect_url")
    private String redirectUrl;
    private String summary;
    /**
     * Date-times stay strings with no parsing here, so format and time zone are left to whatever
     * reads them.
     */
    @SerializedName("online_datetime")
    private String onlineDatetime;
    @SerializedName("offline_datetime")
    private String offlineDatetime;
    @SerializedName("publish_date")
    private String publishDate;
    /**
     * The JSON key is IsFullPageAD with this exact capitalisation; a missing key leaves the flag
     * false.
     */
    @SerializedName("IsFullPageAD")
    private boolean isPageAd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageInfo getFeatureImage() {
        return featureImage;
    }

    public void setFeatureImage(ImageInfo featureImage) {
        this.featureImage = featureImage;
    }

    public ImageInfo getFeatureImageSmall() {
        return featureImageSmall;
    }

    public void setFeatureImageSmall(ImageInfo featureImageSmall) {
        this.featureImageSmall = featureImageSmall;
    }

    public ImageInfo getFeatureDetailImage() {
        return featureDetailImage;
    }

    public void setFeatureDetailImage(ImageInfo featureDetailImage) {
        this.featureDetailImage = featureDetailImage;
    }

    /**
     * Returned as stored; nothing here checks that it is a well-formed URL.
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOnlineDatetime() {
        return onlineDatetime;
    }

    public void setOnlineDatetime(String onlineDatetime) {
        this.onlineDatetime = onlineDatetime;
    }

    public String getOfflineDatetime() {
        return offlineDatetime;
    }

    public void setOfflineDatetime(String offlineDatetime) {
        this.offlineDatetime = offlineDatetime;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public boolean isPageAd() {
        return isPageAd;
    }

    public void setPageAd(boolean pageAd) {
        isPageAd = pageAd;
    }
}
