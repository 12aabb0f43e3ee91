/*
 * Holds a keyword-search result: the matching apps, a "site" number and a tag color. Each field is
 * bound to its JSON key and read through final getters and setters.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索关键字下载应用搜索结果
 */
public final class KwAppListBto {

    /**
     * 搜索结果
     */
    @SerializedName("appList")
    @Expose
    private List<AppInfoBto> appList;

    /**
     * site starts at 0, so getSite gives 0 unless something sets it; setSite(null) makes it return
     * null.
     */
    @SerializedName("site")
    @Expose
    private Integer site = 0;

    /**
     * Read from the JSON key "labelColor", although the Java name is adTagColor.
     */
    @SerializedName("labelColor")
    @Expose
    private String adTagColor;

    public final String getAdTagColor() {
        return adTagColor;
    }

    public final void setAdTagColor(String adTagColor) {
        this.adTagColor = adTagColor;
    }

    public final List<AppInfoBto> getAppList() {
        return this.appList;
    }

    public final void setAppList(List<AppInfoBto> appList) {
        this.appList = appList;
    }

    public final Integer getSite() {
        return this.site;
    }

    public final void setSite(Integer site) {
        this.site = site;
    }
}
