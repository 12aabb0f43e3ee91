/*
 * Request body carrying an Integer list and a RecommendInfoBto, which Gson writes under the keys
 * "lblList" and "recInfo".
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.RecommendInfoBto;

import java.util.List;

public class GetPublishAppReq extends BaseReq {
    @Expose
    @SerializedName("lblList")
    private List<Integer> lblList;

    /**
     * The field is recommendInfo but the JSON key is "recInfo"; when left null, Gson's default
     * settings omit it from the output.
     */
    @Expose
    @SerializedName("recInfo")
    private RecommendInfoBto recommendInfo;

    public List<Integer> getLblList() {
        return lblList;
    }

    public RecommendInfoBto getRecommendInfo() {
        return recommendInfo;
    }

    public void setLblList(List<Integer> lblList) {
        this.lblList = lblList;
    }

    public void setRecommendInfo(RecommendInfoBto recommendInfo) {
        this.recommendInfo = recommendInfo;
    }
}
