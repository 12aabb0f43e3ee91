/*
 * Groups one-key install entries under a heading: Gson fills the entry list from appList and the
 * heading from title, and only the title can be replaced later.
 */
package com.obtezo.gamecenter.module.onekey.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AppOneKeyBto implements Serializable {
    @Expose
    @SerializedName("appList")
    private List<AppInfoOneKeyBto> appList;
    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Null when the JSON had no appList key.
     */
    public List<AppInfoOneKeyBto> getAppList() {
        return appList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
