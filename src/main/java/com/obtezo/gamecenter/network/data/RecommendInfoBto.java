/*
 * One recommended entry: an app or game id, its full AppInfoBto data, a description, a topic id, a
 * type code and a link, all parsed from JSON by key.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendInfoBto implements Serializable {
    /**
     * 游戏/应用ID
     */
    @SerializedName("apkId")
    @Expose
    private int apkId;

    /**
     * 游戏/应用数据
     */
    @SerializedName("appInfo")
    @Expose
    private AppInfoBto appInfo;

    /**
     * 描述
     */
    @SerializedName("desc")
    @Expose
    private String description;

    /**
     * 游戏/应用专题ID
     */
    @SerializedName("openId")
    @Expose
    private String openId;

    /**
     * 类型
     */
    @SerializedName("type")
    @Expose
    private int type;

    /**
     * 链接地址
     */
    @SerializedName("url")
    @Expose
    private String url;

    public int getApkId() {
        return apkId;
    }

    /**
     * Returns the nested AppInfoBto, or null when "appInfo" is absent. apkId is a separate int
     * field and is not read from this object.
     */
    public AppInfoBto getAppInfo() {
        return appInfo;
    }

    /**
     * description is read from the JSON key "desc".
     */
    public String getDescription() {
        return description;
    }

    /**
     * openId is a String even though it is described as a topic id, so compare it as text, not as
     * a number like apkId.
     */
    public String getOpenId() {
        return openId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setApkId(int apkId) {
        this.apkId = apkId;
    }

    public void setAppInfo(AppInfoBto appInfo) {
        this.appInfo = appInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
