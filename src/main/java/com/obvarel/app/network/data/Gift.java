/*
 * Holds a gift certificate record as Gson maps it from JSON, with a getter and setter per field.
 * Getters for the receive, use start, use end, used and state times return "" instead of null or
 * empty, while the rest return their field as stored. It shares the gave_cardno, gave_mobile and
 * coupon_Date keys with Coupon but is not related to it by type.
 */
package com.obvarel.app.network.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Gift {

    @SerializedName("id")
    private String id;
    /**
     * No annotation, so the key is denomination; as an int it stays 0 when the key is absent.
     */
    private int denomination;
    @SerializedName("receive_date")
    private String receiveDate;
    @SerializedName("use_start_date")
    private String useStartDate;
    @SerializedName("use_end_date")
    private String useEndDate;
    private String title;
    @SerializedName("gift_cert_states")
    private String giftCertStates;
    @SerializedName("gift_cert_no")
    private String giftCertNo;
    /**
     * Despite its name this is a String, not a boolean, so callers compare its text rather than
     * testing it directly.
     */
    @SerializedName("is_positive_number")
    private String isPositiveNumber;
    @SerializedName("used_time")
    private String usedTime;
    @SerializedName("gift_cert_states_time")
    private String giftCertStatesTime;
    @SerializedName("gave_cardno")
    private String gaveCardNo;
    @SerializedName("gave_mobile")
    private String gaveMobile;
    @SerializedName("use_tenant_name")
    private String useTenantName;
    @SerializedName("content")
    private String content;
    /**
     * The capital D in the key must match the JSON exactly, as in Coupon.
     */
    @SerializedName("coupon_Date")
    private String couponDate;

    /**
     * Explicit no-argument constructor, which Gson uses to create the object before setting
     * fields.
     */
    public Gift() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDenomination() {
        return denomination;
    }

    public void setDenomination(int denomination) {
        this.denomination = denomination;
    }

    /**
     * TextUtils.isEmpty covers null and "", so a response with receive_date null or missing gives
     * ""; any non-empty value, including whitespace, is returned as is.
     */
    public String getReceiveDate() {
        if(TextUtils.isEmpty(receiveDate))
            return "";
        else
            return receiveDate;

    }

    public String getUseStartDate() {
        if(TextUtils.isEmpty(useStartDate))
            return "";
        else
            return useStartDate;

    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getUseEndDate() {
        if(TextUtils.isEmpty(useEndDate))
            return "";
        else
            return useEndDate;

    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGiftCertStates() {
        return giftCertStates;
    }

    public void setGiftCertStates(String giftCertStates) {
        this.giftCertStates = giftCertStates;
    }

    public String getGiftCertNo() {
        return giftCertNo;
    }

    public void setGiftCertNo(String giftCertNo) {
        this.giftCertNo = giftCertNo;
    }

    public String getIsPositiveNumber() {
        return isPositiveNumber;
    }

    public void setIsPositiveNumber(String isPositiveNumber) {
        this.isPositiveNumber = isPositiveNumber;
    }

    /**
     * Same empty-string fallback as the other date getters; used_time absent in the JSON still
     * yields "".
     */
    public String getUsedTime() {
        if(TextUtils.isEmpty(usedTime))
            return "";
        else
            return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    /**
     * Applies the same null-or-empty to "" rule for the certificate state time.
     */
    public String getGiftCertStatesTime() {
        if(TextUtils.isEmpty(giftCertStatesTime))
            return "";
        else
            return giftCertStatesTime;

    }

    public void setGiftCertStatesTime(String giftCertStatesTime) {
        this.giftCertStatesTime = giftCertStatesTime;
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

    public String getUseTenantName() {
        return useTenantName;
    }

    public void setUseTenantName(String useTenantName) {
        this.useTenantName = useTenantName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCouponDate() {
        return couponDate;
    }

    public void setCouponDate(String couponDate) {
        this.couponDate = couponDate;
    }
}
