package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.ServerAddress;

import java.util.ArrayList;

/**
 * Response whose results object holds one list of ServerAddress entries.
 */
public class ServerAddressResult extends BaseResult {
    AddressInfo results;

    @Override
    public AddressInfo getResult() {
        return results;
    }

    public class AddressInfo {
        /**
         * The alternates let this one field read whichever of the four list keys the server sends.
         * If several appear, the last one read wins.
         */
        @SerializedName(value = "ProvinceList", alternate = {"DistinctGis", "CommuneList", "VillageList"})
        ArrayList<ServerAddress> address;

        public ArrayList<ServerAddress> getAddress() {
            return address;
        }

        public void setAddress(ArrayList<ServerAddress> address) {
            this.address = address;
        }
    }
}
