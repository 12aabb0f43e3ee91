/*
 * Holds a list of app records read from the JSON key appInfos.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.util.List;

public final class ReserveDownloadResp extends BaseInfo {

   @SerializedName("appInfos")
   @Expose
   private List<? extends AppInfoBto> appInfos;

    /**
     * The field has a wildcard type, so the getter casts it, unchecked, to List<AppInfoBto> and
     * returns the same list object.
     */
    public final List<AppInfoBto> getAppInfos() {
        return (List<AppInfoBto>) this.appInfos;
    }

    public final void setAppInfos(List<? extends AppInfoBto> list) {
        this.appInfos = list;
    }
}
