/*
 * Gson-mapped reply holding a list of AppInfoBto entries.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.util.List;

public class MyReservationResp extends BaseInfo{

    /**
     * Read from the key "appInfos". It has no initializer, so the getter returns null when the key
     * is absent.
     */
    @SerializedName("appInfos")
    @Expose
    private List<AppInfoBto> appInfos;

    public List<AppInfoBto> getAppInfos() {
        return appInfos;
    }

    public void setAppInfos(List<AppInfoBto> appInfos) {
        this.appInfos = appInfos;
    }
}
