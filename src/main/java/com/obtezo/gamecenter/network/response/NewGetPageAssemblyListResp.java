/*
 * Carries the decoded reply for a page-assembly request. It holds several assembly item lists of
 * different element types, a position index, an opaque argument string and a plain list of app
 * records, added to the fields BaseInfo declares. Each field is bound to its JSON key through
 * @SerializedName, so the Java name can change but the annotation string must stay as the server
 * sends it. Getters hand back the stored list references directly, and a list missing from the
 * reply stays null, so callers check before iterating.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.AssAppListInfo;
import com.obtezo.gamecenter.network.data.AssImgListInfo;
import com.obtezo.gamecenter.network.data.AssVideoListInfo;

import java.util.List;

public class NewGetPageAssemblyListResp extends BaseInfo {
    @SerializedName("assAppList")
    @Expose
    private List<AssAppListInfo> assAppList;
    @SerializedName("assImgList")
    @Expose
    private List<AssImgListInfo> assImgList;
    /**
     * A missing "assIndex" key leaves this at 0, which looks the same as an explicit zero from the
     * server.
     */
    @SerializedName("assIndex")
    @Expose
    private int assIndex;
    @SerializedName("assVideoList")
    @Expose
    private List<AssVideoListInfo> assVideoList;
    @SerializedName("externalResArgs")
    @Expose
    private String externalResArgs;

    @SerializedName("list")
    @Expose
    private List<AppInfoBto> list;

    public List<AssAppListInfo> getAssAppList() {
        return assAppList;
    }

    public List<AssImgListInfo> getAssImgList() {
        return assImgList;
    }

    public int getAssIndex() {
        return assIndex;
    }

    public List<AssVideoListInfo> getAssVideoList() {
        return assVideoList;
    }

    public String getExternalResArgs() {
        return externalResArgs;
    }

    public List<AppInfoBto> getList() {
        return list;
    }

    public void setAssAppList(List<AssAppListInfo> assAppList) {
        this.assAppList = assAppList;
    }

    public void setAssImgList(List<AssImgListInfo> assImgList) {
        this.assImgList = assImgList;
    }

    public void setAssIndex(int assIndex) {
        this.assIndex = assIndex;
    }

    public void setAssVideoList(List<AssVideoListInfo> assVideoList) {
        this.assVideoList = assVideoList;
    }

    public void setExternalResArgs(String externalResArgs) {
        this.externalResArgs = externalResArgs;
    }

    public void setList(List<AppInfoBto> list) {
        this.list = list;
    }
}
