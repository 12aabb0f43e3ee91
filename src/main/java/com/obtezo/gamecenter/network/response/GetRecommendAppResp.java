/*
 * Gson-mapped reply with two app lists, plus a helper that appends to the first.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.util.ArrayList;
import java.util.List;

public class GetRecommendAppResp extends BaseInfo{

    /**
     * Bound to "appLst". Both lists start empty, so missing keys give empty lists.
     */
    @SerializedName("appLst")
    @Expose
    private List<AppInfoBto> appList = new ArrayList();

    @SerializedName("appLikeList")
    @Expose
    private List<AppInfoBto> appLikeList = new ArrayList();


    /**
     * Appends to whatever list appList holds now. After setAppList(null) this throws
     * NullPointerException, and an unmodifiable list passed to the setter rejects the add.
     */
    public void addAppInfo(AppInfoBto appInfo){
        this.appList.add(appInfo);
    }

    public List<AppInfoBto> getAppLikeList() {
        return appLikeList;
    }

    public List<AppInfoBto> getAppList() {
        return appList;
    }

    public void setAppLikeList(List<AppInfoBto> appLikeList) {
        this.appLikeList = appLikeList;
    }

    public void setAppList(List<AppInfoBto> appList) {
        this.appList = appList;
    }
}
