/*
 * Gson-mapped reply for a hot recommendation block: an app list, a client module name, an install
 * count, a show flag and a showSite number.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.util.List;

public class GetSearchHotRecommendResp extends BaseInfo{

    /**
     * installNum and showSite read as 0, and isShow as false, when their keys are missing.
     */
    @SerializedName("installNum")
    @Expose
    private int installNum;

    /**
     * The accessors are isIsShow and setIsShow; Gson binds the field itself, so these names do not
     * change the key "isShow".
     */
    @SerializedName("isShow")
    @Expose
    private boolean isShow;

    @SerializedName("showSite")
    @Expose
    private int showSite;

    @SerializedName("clientModuleName")
    @Expose
    private String clientModuleName;

    /**
     * No initializer, so appList is null when the key is absent.
     */
    @SerializedName("appList")
    @Expose
    private List<AppInfoBto> appList;

    public List<AppInfoBto> getAppList() {
        return appList;
    }

    public String getClientModuleName() {
        return clientModuleName;
    }

    public int getInstallNum() {
        return installNum;
    }

    public int getShowSite() {
        return showSite;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setAppList(List<AppInfoBto> appList) {
        this.appList = appList;
    }

    public void setClientModuleName(String clientModuleName) {
        this.clientModuleName = clientModuleName;
    }

    public void setInstallNum(int installNum) {
        this.installNum = installNum;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setShowSite(int showSite) {
        this.showSite = showSite;
    }
}
