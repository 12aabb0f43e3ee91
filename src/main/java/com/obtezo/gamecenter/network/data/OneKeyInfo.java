/*
 * Describes a one-tap download-and-install bundle: its display name and icon plus the list of apps
 * in it, each an AppOneKeyBto. The list is typed as ArrayList rather than List, so setAppList
 * accepts only that class and getAppList returns it as such.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OneKeyInfo implements Serializable {

    /**
     * 一键下载-安装数据集合
     */
    @SerializedName("appList")
    @Expose
    private ArrayList<AppOneKeyBto> appList;

    /**
     * 一键下载-安装图标
     */
    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * 一键下载-安装名
     */
    @SerializedName("name")
    @Expose
    private String name;

    public ArrayList<AppOneKeyBto> getAppList() {
        return appList;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setAppList(ArrayList<AppOneKeyBto> appList) {
        this.appList = appList;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
