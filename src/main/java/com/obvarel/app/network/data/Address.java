package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a member's address. commune holds the city id (a Category id) and village the
 * region id (a SubCategory id).
 */
public class Address {

    @SerializedName("commune")
    private String commune;
    @SerializedName("village")
    private String village;
    @SerializedName("street")
    private String street;

    public Address() {
    }

    public String getCommune() {
        return commune;
    }

    public void setCommune(String commune) {
        this.commune = commune;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
