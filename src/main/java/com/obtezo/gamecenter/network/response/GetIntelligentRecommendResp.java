/*
 * Gson-mapped reply holding recommended apps and a client module name.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.util.ArrayList;
import java.util.List;

public class GetIntelligentRecommendResp extends BaseInfo{

    /**
     * The list starts empty, so when an instance comes from the no-arg constructor and the JSON
     * omits the key, getAppList returns an empty list instead of null.
     */
    @SerializedName("appList")
    @Expose
    private List<AppInfoBto> appList = new ArrayList();

    @SerializedName("clientModuleName")
    @Expose
    private String clientModuleName;

    public List<AppInfoBto> getAppList() {
        return appList;
    }

    public String getClientModuleName() {
        return clientModuleName;
    }

    public void setAppList(List<AppInfoBto> appList) {
        this.appList = appList;
    }

    public void setClientModuleName(String clientModuleName) {
        this.clientModuleName = clientModuleName;
    }
}
