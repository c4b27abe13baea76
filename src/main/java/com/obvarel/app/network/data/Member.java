/*
 * Gson reads the member JSON through the SerializedName keys into an id, a Badge and a nested
 * MemberInfo, and the same MemberInfo is written back out as request JSON. Several fields have
 * only a setter or only a getter, which splits them into values the app sends and values it reads
 * back.
 */
package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the logged-in member, as returned by the member info call and kept in the
 * preferences.
 */
public class Member {

    /**
     * No setter: the id comes only from parsed JSON, so a Member built with new Member() keeps it
     * null.
     */
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("member_info")
    private MemberInfo memberInfo;
    @SerializedName("badge")
    private Badge badge;

    /**
     * Gson calls this no-arg constructor when it exists, so keys missing from the JSON leave
     * fields at their Java defaults.
     */
    public Member() {
    }

    public String getMemberId() {
        return memberId;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    /**
     * Stores the given object itself, not a copy, so later edits to that MemberInfo show through
     * this Member.
     */
    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public Badge getBadge() {
        return badge;
    }

    /**
     * Declared static so it can be created on its own, as the body of the register, register check
     * and update requests. Its keys are therefore also the request format.
     */
    public static class MemberInfo {
        @SerializedName("name")
        private String name;
        /**
         * "M", "F" or another code.
         */
        @SerializedName("gender")
        private String gender;
        @SerializedName("id_no")
        private String idNo;
        /**
         * Only a setter exists: the app fills id_type for outgoing requests and never reads it
         * back.
         */
        @SerializedName("id_type")
        private String idType;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("email")
        private String email;
        @SerializedName("password")
        private String password;
        @SerializedName("birth_year")
        private String birthYear;
        @SerializedName("birth_month")
        private String birthMonth;
        /**
         * A number, unlike the year and month, which are Strings.
         */
        @SerializedName("birth_day")
        private int birthDay;
        /**
         * A nested object that stays null when the key is absent, so callers must check it before
         * reading commune or village.
         */
        @SerializedName("address")
        private Address address;
        /**
         * The invoice carrier code, stored with its leading "/".
         */
        @SerializedName("invoice_info")
        private String invoiceInfo;
        /**
         * The invite code the member typed when registering.
         */
        @SerializedName("referral_code")
        private String referralCode;
        /**
         * The member's own code to share.
         */
        @SerializedName("my_referral_code")
        private String myReferralCode;
        @SerializedName("recommand_store")
        private String recommandStore;
        /**
         * Primitive flags are written even when never set, so a MemberInfo built with only a name
         * still sends accept_information, agree_privacy_transfer and is_bind_facebook as false.
         */
        @SerializedName("accept_information")
        private boolean acceptInformation;
        @SerializedName("agree_privacy_transfer")
        private boolean agreePrivacyTransfer;
        /**
         * Gson binds by field and SerializedName, so the setter being named setBindFacebook rather
         * than setIsBindFacebook does not affect the key.
         */
        @SerializedName("is_bind_facebook")
        private boolean isBindFacebook;

        public MemberInfo() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getBirthYear() {
            return birthYear;
        }

        public void setBirthYear(String birthYear) {
            this.birthYear = birthYear;
        }

        public String getBirthMonth() {
            return birthMonth;
        }

        public void setBirthMonth(String birthMonth) {
            this.birthMonth = birthMonth;
        }

        /**
         * A missing birth_day parses to 0, the int default, so 0 here means no day was given.
         */
        public int getBirthDay() {
            return birthDay;
        }

        public void setBirthDay(int birthDay) {
            this.birthDay = birthDay;
        }

        public Address getAddress() {
            return address;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        public String getInvoiceInfo() {
            return invoiceInfo;
        }

        public void setInvoiceInfo(String invoiceInfo) {
            this.invoiceInfo = invoiceInfo;
        }

        /**
         * Write-only: the invite code typed at registration goes out, while the member's own code
         * comes back in my_referral_code through the getter below.
         */
        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public String getMyReferralCode() {
            return myReferralCode;
        }

        /**
         * Write-only like idType; the key is spelled recommand_store in the JSON, and Gson matches
         * it exactly.
         */
        public void setRecommandStore(String recommandStore) {
            this.recommandStore = recommandStore;
        }

        public void setAcceptInformation(boolean acceptInformation) {
            this.acceptInformation = acceptInformation;
        }

        public boolean isAgreePrivacyTransfer() {
            return agreePrivacyTransfer;
        }

        public void setAgreePrivacyTransfer(boolean agreePrivacyTransfer) {
            this.agreePrivacyTransfer = agreePrivacyTransfer;
        }

        public boolean isBindFacebook() {
            return isBindFacebook;
        }

        public void setBindFacebook(boolean bindFacebook) {
            isBindFacebook = bindFacebook;
        }
    }
}
