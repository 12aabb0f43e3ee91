/*
 * Gson-mapped reply wrapping a list of network.data AppOneKeyBto entries.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppOneKeyBto;

import java.util.List;

public class GetNewOneKeyInstallListResp extends BaseInfo{
    /**
     * No initializer, so getAppList returns null when the JSON lacks "appList".
     */
    @SerializedName("appList")
    @Expose
    private List<AppOneKeyBto> appList;

    public List<AppOneKeyBto> getAppList() {
        return appList;
    }

    public void setAppList(List<AppOneKeyBto> appList) {
        this.appList = appList;
    }
}
