/*
 * Builds a server address lookup. Three keys have fixed default strings, and CommuneGis comes from
 * the constructor.
 */
package com.obvarel.app.network.request;

import com.google.gson.annotations.SerializedName;

public class ServerAddressRequest {
    @SerializedName("CountryID")
    private String countryId = "TW";
    @SerializedName("ProvinceGis")
    private String provinceGis = "1";
    @SerializedName("DistrictGis")
    private String districtGis = "1";
    @SerializedName("CommuneGis")
    private String communeGis;

    /**
     * This constructor leaves communeGis null, while the other three fields keep their defaults.
     */
    public ServerAddressRequest() {
    }

    public ServerAddressRequest(String gis) {
        this.communeGis = gis;
    }
}
