/*
 * Carries one search suggestion. Gson fills key, searchWord and appInfo, while itemType is
 * client-only and set after parsing.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 搜索联想词：关键词 key，或相关应用（appInfo，key 为空串）。itemType 只在列表里使用。
 */
public class KeyWordInfoBto {

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("searchWord")
    private String searchWord;

    /**
     * The JSON key is appInfo, but the field and its accessors are named appInfoBto.
     */
    @Expose
    @SerializedName("appInfo")
    private AppInfoBto appInfoBto;

    /**
     * Has no Gson annotations, so it is written only through setItemType.
     */
    private int itemType;

    public String getKey() {
        return key;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public AppInfoBto getAppInfoBto() {
        return appInfoBto;
    }

    /**
     * Lets client code attach or replace the app after parsing.
     */
    public void setAppInfoBto(AppInfoBto appInfoBto) {
        this.appInfoBto = appInfoBto;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
