/*
 * Response with recommended apps under the JSON key "appLst" and an int read from the key "expire"
 * into nextReqTime. The app list starts empty, so addAppInfo can append without a prior
 * setAppList. A setAppList call swaps in the given list, and later appends go to that list.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.util.ArrayList;
import java.util.List;

/**获取下载推荐应用应答
 */
public class GetDownloadRecommendAppResp extends BaseInfo {

    @SerializedName("appLst")
    @Expose
    private List<AppInfoBto> appList = new ArrayList<>();

    @SerializedName("expire")
    @Expose
    private int nextReqTime;

    public void addAppInfo(AppInfoBto appInfo) {
        appList.add(appInfo);
    }

    public List<AppInfoBto> getAppList(){
        return appList;
    }

    public int getNextReqTime() {
        return nextReqTime;
    }

    public void setAppList(List<AppInfoBto> appList) {
        this.appList = appList;
    }

    public void setNextReqTime(int nextReqTime) {
        this.nextReqTime = nextReqTime;
    }
}
