package com.cmcm.cmgame.gamedata.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the support-config request: the H5 pay page.
 */
public class GetConfigSupportRes extends BaseRes {

    @SerializedName("h5pay_url")
    private String h5PayUrl;

    public String getH5PayUrl() {
        return h5PayUrl;
    }
}
