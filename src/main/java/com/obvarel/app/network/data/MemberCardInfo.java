/*
 * Gson fills the card number and kind from card_number and card_kind; both are read-only Strings
 * that stay null when their keys are absent.
 */
package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one membership card.
 */
public class MemberCardInfo {

    @SerializedName("card_number")
    private String cardNumber;
    @SerializedName("card_kind")
    private String cardKind;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardKind() {
        return cardKind;
    }
}
