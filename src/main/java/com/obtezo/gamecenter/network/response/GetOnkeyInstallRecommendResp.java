/*
 * Gson-mapped reply with a recommended app list, a client module name and a show flag.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.util.ArrayList;
import java.util.List;

public class GetOnkeyInstallRecommendResp extends BaseInfo{

    /**
     * Defaults to an empty list, so a missing "appList" key gives an empty list rather than null.
     */
    @Expose
    @SerializedName("appList")
    private List<AppInfoBto> appList = new ArrayList();

    @SerializedName("clientModuleName")
    @Expose
    private String clientModuleName;

    /**
     * A primitive boolean, so an absent key reads as false. The accessors are named isShow and
     * setShow, but those names do not change the JSON key.
     */
    @SerializedName("isShow")
    @Expose
    private boolean isShow;

    public List<AppInfoBto> getAppList() {
        return appList;
    }

    public String getClientModuleName() {
        return clientModuleName;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAppList(List<AppInfoBto> appList) {
        this.appList = appList;
    }

    public void setClientModuleName(String clientModuleName) {
        this.clientModuleName = clientModuleName;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
