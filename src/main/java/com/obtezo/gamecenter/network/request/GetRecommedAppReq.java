/*
 * Request body pairing a list of InstalledApp entries with an openId string, both serialized by
 * Gson through their annotations.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.module.appupdate.data.InstalledApp;

import java.util.List;

public class GetRecommedAppReq extends BaseReq {
    /**
     * The JSON key is spelled "appLst", not appList; the setter keeps the caller's list reference
     * rather than a copy.
     */
    @Expose
    @SerializedName("appLst")
    private List<InstalledApp> appList;

    @Expose
    @SerializedName("openId")
    private String openId;

    public List<InstalledApp> getAppList() {
        return appList;
    }

    public String getOpenId() {
        return openId;
    }

    public void setAppList(List<InstalledApp> appList) {
        this.appList = appList;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
