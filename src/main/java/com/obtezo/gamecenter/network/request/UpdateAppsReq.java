/*
 * Request body that sends a list of InstalledApp records under the key "appList".
 * GetRecommedAppReq also has a field named appList, but it spells its key "appLst".
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.module.appupdate.data.InstalledApp;

import java.util.List;

public final class UpdateAppsReq extends BaseReq {
    @Expose
    @SerializedName("appList")
    private List<InstalledApp> appList;

    public final List<InstalledApp> getAppList() {
        return appList;
    }

    public final void setAppList(List<InstalledApp> appList) {
        this.appList = appList;
    }
}
