/*
 * Models one coupon as Gson maps it from JSON, with a getter and setter for each field. The three
 * date-like getters for redeem start, redeem end and state time turn a null or empty value into an
 * empty string. Every other getter returns its field as stored, so callers may still see null
 * there. Four boolean flags have no annotated key and start false; they are changed through their
 * setters.
 */
package com.obvarel.app.network.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("id")
    private String id;
    /**
     * Small feature image, nested as its own ImageInfo object rather than a URL string; null when
     * the JSON key is absent.
     */
    @SerializedName("feature_image_small")
    private ImageInfo featureImageSmall;
    @SerializedName("title")
    private String title;
    @SerializedName("redeem_start_date")
    private String redeemStartDate;
    @SerializedName("redeem_end_date")
    private String redeemEndDate;
    /**
     * No annotation, so Gson reads and writes this under the key content, the field's own name.
     */
    private String content;
    @SerializedName("coupon_is_free")
    private boolean couponIsFree;
    @SerializedName("coupon_no")
    private String couponNo;
    /**
     * Points arrive as a String, so any arithmetic needs parsing by the caller.
     */
    @SerializedName("coupon_points")
    private String couponPoints;
    @SerializedName("coupon_states")
    private String couponStates;
    @SerializedName("coupon_states_name")
    private String couponStatesName;
    @SerializedName("coupon_states_time")
    private String couponStatesTime;
    @SerializedName("redeem_type")
    private String redeemType;
    @SerializedName("feature_detail_image")
    private ImageInfo featureDetailImage;
    /**
     * Primitive int: it stays 0 when the key is missing, so 0 cannot tell an absent value from a
     * real zero.
     */
    @SerializedName("unredeemed_num")
    private int unRedeemedNum;
    @SerializedName("gave_cardno")
    private String gaveCardNo;
    @SerializedName("gave_mobile")
    private String gaveMobile;
    /**
     * The key has a capital D; Gson matches keys by exact case, so coupon_date would not fill it.
     */
    @SerializedName("coupon_Date")
    private String couponDate;

    /**
     * These four flags have no annotation and default to false through the field initializers,
     * which run because a no-argument constructor exists.
     */
    private boolean isTopUnused=false;
    private boolean isTopUsed=false;
    private boolean isUsed=false;
    private boolean isVoucher=false;

    public Coupon(){

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ImageInfo getFeatureImageSmall() {
        return featureImageSmall;
    }

    public void setFeatureImageSmall(ImageInfo featureImageSmall) {
        this.featureImageSmall = featureImageSmall;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both come back as "";
     * for example a JSON null for redeem_start_date yields "", not null, so callers can set text
     * without a null check.
     */
    public String getRedeemStartDate() {
        if(TextUtils.isEmpty(redeemStartDate))
            return "";
        else
            return redeemStartDate;
    }

    public void setRedeemStartDate(String redeemStartDate) {
        this.redeemStartDate = redeemStartDate;
    }

    public String getRedeemEndDate() {
        if(TextUtils.isEmpty(redeemEndDate))
            return "";
        else
            return redeemEndDate;
    }

    public void setRedeemEndDate(String redeemEndDate) {
        this.redeemEndDate = redeemEndDate;
    }

    public String getCouponStatesName() {
        return couponStatesName;
    }

    public void setCouponStatesName(String couponStatesName) {
        this.couponStatesName = couponStatesName;
    }

    /**
     * Same null-or-empty to "" rule as the redeem dates; a whitespace-only value like " " is not
     * empty and is returned unchanged.
     */
    public String getCouponStatesTime() {
        if(TextUtils.isEmpty(couponStatesTime))
            return "";
        else
            return couponStatesTime;
    }

    public void setCouponStatesTime(String couponStatesTime) {
        this.couponStatesTime = couponStatesTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCouponStates() {
        return couponStates;
    }

    public void setCouponStates(String couponStates) {
        this.couponStates = couponStates;
    }

    public ImageInfo getFeatureDetailImage() {
        return featureDetailImage;
    }

    public void setFeatureDetailImage(ImageInfo featureDetailImage) {
        this.featureDetailImage = featureDetailImage;
    }

    public String getRedeemType() {
        return redeemType;
    }

    public void setRedeemType(String redeemType) {
        this.redeemType = redeemType;
    }

    public String getCouponPoints() {
        return couponPoints;
    }

    public void setCouponPoints(String couponPoints) {
        this.couponPoints = couponPoints;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public boolean isTopUnused() {
        return isTopUnused;
    }

    public void setTopUnused(boolean topUnused) {
        isTopUnused = topUnused;
    }

    public boolean isTopUsed() {
        return isTopUsed;
    }

    public void setTopUsed(boolean topUsed) {
        isTopUsed = topUsed;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public boolean isVoucher() {
        return isVoucher;
    }

    public void setVoucher(boolean voucher) {
        isVoucher = voucher;
    }

    public boolean isCouponIsFree() {
        return couponIsFree;
    }

    public void setCouponIsFree(boolean couponIsFree) {
        this.couponIsFree = couponIsFree;
    }

    public int getUnRedeemedNum() {
        return unRedeemedNum;
    }

    public void setUnRedeemedNum(int unRedeemedNum) {
        this.unRedeemedNum = unRedeemedNum;
    }

    public String getGaveCardNo() {
        return gaveCardNo;
    }

    public void setGaveCardNo(String gaveCardNo) {
        this.gaveCardNo = gaveCardNo;
    }

    public String getGaveMobile() {
        return gaveMobile;
    }

    public void setGaveMobile(String gaveMobile) {
        this.gaveMobile = gaveMobile;
    }

    public String getCouponDate() {
        return couponDate;
    }

    public void setCouponDate(String couponDate) {
        this.couponDate = couponDate;
    }
}
