/*
 * Holds one wish-list entry: an app record, a creation time, install and selection flags, a num,
 * reply text, a status, an id and a tip value. It implements Serializable, so Java serialization
 * succeeds only if appInfo is itself serializable or is null.
 */
package com.obtezo.gamecenter.network.response;

import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.io.Serializable;

public final class WishListBean implements Serializable {
    private AppInfoBto appInfo;
    /**
     * createdTm, isInstall, num, wishId and tip are boxed types and may be null; unboxing a null
     * into a primitive throws NullPointerException.
     */
    private Long createdTm;
    private Boolean isInstall;
    /**
     * isSelect is a primitive that starts false, and wishAppStatus is an int that starts at 0, so
     * neither can be null.
     */
    private boolean isSelect;
    private Integer num;
    private String reply;
    private String wishApkName;
    private int wishAppStatus;
    private Integer wishId;
    /**
     * tip is the only field with an initializer, so a newly constructed entry reports 0 rather
     * than null until setTip changes it.
     */
    private Integer tip = 0;

    public final AppInfoBto getAppInfo() {
        return this.appInfo;
    }

    public final Long getCreatedTm() {
        return this.createdTm;
    }

    public final Integer getNum() {
        return this.num;
    }

    public final String getReply() {
        return this.reply;
    }

    public final Integer getTip() {
        return this.tip;
    }

    public final String getWishApkName() {
        return this.wishApkName;
    }

    public final int getWishAppStatus() {
        return this.wishAppStatus;
    }

    public final Integer getWishId() {
        return this.wishId;
    }

    public final Boolean isInstall() {
        return this.isInstall;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setAppInfo(AppInfoBto appInfoBto) {
        this.appInfo = appInfoBto;
    }

    public final void setCreatedTm(Long createdTm) {
        this.createdTm = createdTm;
    }

    public final void setInstall(Boolean isInstall) {
        this.isInstall = isInstall;
    }

    public final void setNum(Integer num) {
        this.num = num;
    }

    public final void setReply(String reply) {
        this.reply = reply;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final void setTip(Integer tip) {
        this.tip = tip;
    }

    public final void setWishApkName(String wishApkName) {
        this.wishApkName = wishApkName;
    }

    public final void setWishAppStatus(int wishAppStatus) {
        this.wishAppStatus = wishAppStatus;
    }

    public final void setWishId(Integer wishId) {
        this.wishId = wishId;
    }
}
