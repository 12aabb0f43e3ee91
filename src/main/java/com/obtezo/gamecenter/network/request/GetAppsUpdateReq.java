package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppSnapshotBto;

import java.util.List;

public class GetAppsUpdateReq extends BaseReq {
    @Expose
    @SerializedName("fr")
    private String fr;
    @Expose
    @SerializedName("marketId")
    private String marketId;
    /**
     * Sent under the key "appLst", although the field is named appList.
     */
    @Expose
    @SerializedName("appLst")
    private List<AppSnapshotBto> appList;

    public List<AppSnapshotBto> getAppList() {
        return appList;
    }

    /**
     * The accessors say FrId, yet the field and the JSON key are both "fr".
     */
    public String getFrId() {
        return fr;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setAppList(List<AppSnapshotBto> apps) {
        appList = apps;
    }

    public void setFrId(String frId) {
        fr = frId;
    }

    public void setMarketId(String id) {
        marketId = id;
    }
}
