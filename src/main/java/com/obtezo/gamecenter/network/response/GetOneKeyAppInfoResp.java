/*
 * Gson-mapped reply wrapping a list of AppOneKeyBto entries.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.module.onekey.data.AppOneKeyBto;

import java.util.List;

public class GetOneKeyAppInfoResp extends BaseInfo{
    /**
     * Read from the key "data". AppOneKeyBto here is the module.onekey.data class, not the
     * network.data one, and the list is null when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<AppOneKeyBto> appInfoList;

    public List<AppOneKeyBto> getAppInfoList() {
        return appInfoList;
    }

    public void setAppInfoList(List<AppOneKeyBto> appInfoList) {
        this.appInfoList = appInfoList;
    }
}
