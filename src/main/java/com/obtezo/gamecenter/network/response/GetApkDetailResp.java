/*
 * Wraps one AppDetailInfoBto read from the JSON key "detailInfo"; its accessors are named
 * getAppDetailInfo and setAppDetailInfo although the field is detailInfo.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppDetailInfoBto;

public class GetApkDetailResp extends BaseInfo {
    @SerializedName("detailInfo")
    @Expose
    private AppDetailInfoBto detailInfo;

    public AppDetailInfoBto getAppDetailInfo() {
        return detailInfo;
    }

    public void setAppDetailInfo(AppDetailInfoBto appDetailInfo) {
        this.detailInfo = appDetailInfo;
    }
}
