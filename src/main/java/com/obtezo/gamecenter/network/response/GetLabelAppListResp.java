/*
 * Gson-mapped reply holding an app list, an assIndex value and an externalResArgs string, read and
 * replaced through plain getters and setters.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.util.ArrayList;
import java.util.List;

public class GetLabelAppListResp extends BaseInfo{

    /**
     * The wire key is "appList" while the field is appInfoList, because the annotation sets the
     * JSON key, not the field name. The initializer gives an empty list when the key is absent.
     */
    @SerializedName("appList")
    @Expose
    private List<AppInfoBto> appInfoList =  new ArrayList();
    @SerializedName("assIndex")
    @Expose
    private int assIndex;

    @SerializedName("externalResArgs")
    @Expose
    private String externalResArgs;

    public List<AppInfoBto> getAppInfoList() {
        return appInfoList;
    }

    public int getAssIndex() {
        return assIndex;
    }

    public String getExternalResArgs() {
        return externalResArgs;
    }

    public void setAppInfoList(List<AppInfoBto> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public void setAssIndex(int assIndex) {
        this.assIndex = assIndex;
    }

    public void setExternalResArgs(String externalResArgs) {
        this.externalResArgs = externalResArgs;
    }
}
