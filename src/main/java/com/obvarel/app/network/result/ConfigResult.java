/*
 * Response whose results object wraps a config_info list of Config entries.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Config;

import java.util.ArrayList;

public class ConfigResult extends BaseResult {
    private ConfigInfo results;

    /**
     * Overrides the abstract getResult without the annotation, yet still narrows the return type
     * to ConfigInfo.
     */
    public ConfigInfo getResult() {
        return results;
    }

    public class ConfigInfo {

        @SerializedName("config_info")
        private ArrayList<Config> configInfo;

        public ArrayList<Config> getConfigInfo() {
            return configInfo;
        }

        public void setConfigInfo(ArrayList<Config> configInfo) {
            this.configInfo = configInfo;
        }
    }
}
