/*
 * Gson-mapped reply wrapping a list of PublishInfoBto entries.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.PublishInfoBto;

import java.util.List;

public class GetPublishRecResp extends BaseInfo{
    /**
     * Bound to the key "appLst", not "appList". The list has no initializer and is null when the
     * key is absent.
     */
    @SerializedName("appLst")
    @Expose
    private List<PublishInfoBto> publishInfoBtos;

    public List<PublishInfoBto> getPublishInfoBtos() {
        return publishInfoBtos;
    }

    public void setPublishInfoBtos(List<PublishInfoBto> publishInfoBtos) {
        this.publishInfoBtos = publishInfoBtos;
    }
}
