package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The SDK's ad config (per ad place); fromRemote tells a config fetched from the server from the
 * bundled one.
 */
public class CmGameAdConfig {

    @SerializedName("ad_config")
    private List<Map<String, Object>> adConfig;

    private transient boolean fromRemote;

    public List<Map<String, Object>> getAdConfig() {
        return adConfig;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
