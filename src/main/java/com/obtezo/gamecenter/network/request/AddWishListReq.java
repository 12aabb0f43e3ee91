/*
 * Request body for adding a wish entry, with an app name, a description, a list of picture strings
 * and an install flag. It adds these to BaseReq's fields, and Gson writes them under the keys
 * shown.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AddWishListReq extends BaseReq {

    @Expose
    @SerializedName("wishApkName")
    private String wishApkName;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("pics")
    private List<String> pics;
    @Expose
    @SerializedName("isInstall")
    private Boolean isInstall;

    public final String getDesc() {
        return this.desc;
    }

    public final List<String> getPics() {
        return this.pics;
    }

    public final String getWishApkName() {
        return this.wishApkName;
    }

    /**
     * Returns a Boolean that stays null until setInstall is called; unboxing it into a boolean
     * before then throws NullPointerException.
     */
    public final Boolean isInstall() {
        return this.isInstall;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setInstall(Boolean isInstall) {
        this.isInstall = isInstall;
    }

    public final void setPics(List<String> pics) {
        this.pics = pics;
    }

    public final void setWishApkName(String wishApkName) {
        this.wishApkName = wishApkName;
    }
}
