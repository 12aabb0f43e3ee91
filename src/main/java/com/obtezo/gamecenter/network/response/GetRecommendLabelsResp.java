/*
 * Gson-mapped reply holding two independent label lists, read from "hotList" and "relatList".
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.LabelInfoBto;

import java.util.List;

public class GetRecommendLabelsResp extends BaseInfo {
    /**
     * Neither list has an initializer, so either getter returns null when its key is absent.
     */
    @SerializedName("hotList")
    @Expose
    private List<LabelInfoBto> hotList;
    @SerializedName("relatList")
    @Expose
    private List<LabelInfoBto> relatList;

    public List<LabelInfoBto> getHotList() {
        return hotList;
    }

    public List<LabelInfoBto> getRelatList() {
        return relatList;
    }

    public void setHotList(List<LabelInfoBto> hotList) {
        this.hotList = hotList;
    }

    public void setRelatList(List<LabelInfoBto> relatList) {
        this.relatList = relatList;
    }
}
