/*
 * Request body adding an fr string, a market id and a list of InstalledApp entries to BaseReq's
 * fields.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.module.appupdate.data.InstalledApp;

import java.util.List;

public class GetAppsUpdateReq extends BaseReq {
    @Expose
    @SerializedName("fr")
    private String fr;
    @Expose
    @SerializedName("marketId")
    private String marketId;
    /**
     * The key is appLst, not appList, so the field name and JSON key must be changed separately.
     */
    @Expose
    @SerializedName("appLst")
    private List<InstalledApp> appList;

    public List<InstalledApp> getAppList() {
        return appList;
    }

    /**
     * Accessor for the fr key despite its FrId name.
     */
    public String getFrId() {
        return fr;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setAppList(List<InstalledApp> apps) {
        appList = apps;
    }

    public void setFrId(String frId) {
        fr = frId;
    }

    public void setMarketId(String id) {
        marketId = id;
    }
}
