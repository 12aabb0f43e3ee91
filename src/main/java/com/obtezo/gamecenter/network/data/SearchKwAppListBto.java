/*
 * Holds a keyword-search result list, a "site" number and a tag color from JSON, in the same shape
 * as KwAppListBto, with one final getter and setter per field.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索关键字下载应用搜索结果
 */
public final class SearchKwAppListBto {

    /**
     * Starts at 0, so getSite gives 0 unless something sets it; setSite(null) makes it return
     * null.
     */
    @SerializedName("site")
    @Expose
    private Integer site = 0;

    @SerializedName("labelColor")
    @Expose
    private String adTagColor;

    /**
     * 搜索结果
     */
    @SerializedName("appList")
    @Expose
    private List<AppInfoBto> appList;

    public final String getAdTagColor() {
        return adTagColor;
    }

    public final void setAdTagColor(String adTagColor) {
        this.adTagColor = adTagColor;
    }

    public final Integer getSite() {
        return site;
    }

    public final void setSite(Integer site) {
        this.site = site;
    }

    public final List<AppInfoBto> getAppList() {
        return appList;
    }

    public final void setAppList(List<AppInfoBto> appList) {
        this.appList = appList;
    }

}
