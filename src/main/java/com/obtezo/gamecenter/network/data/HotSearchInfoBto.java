/*
 * Carries one hot-search entry: a word with its color code, or an app in appInfo. All three values
 * come from JSON and are read-only here.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 热搜项：热词（text、colorCode），或带应用的热搜应用（appInfo）。
 */
public class HotSearchInfoBto implements Serializable {

    @Expose
    @SerializedName("text")
    private String text;

    /**
     * Kept as the raw string from the reply.
     */
    @Expose
    @SerializedName("colorCode")
    private String colorCode;

    @Expose
    @SerializedName("appInfo")
    private AppInfoBto appInfo;

    public String getText() {
        return text;
    }

    public String getColorCode() {
        return colorCode;
    }

    public AppInfoBto getAppInfo() {
        return appInfo;
    }
}
