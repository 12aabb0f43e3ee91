/*
 * Gson-mapped reply with two package-name lists and an Integer wishTip, read and set through final
 * accessors.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GetPushAutoPkgResp extends BaseInfo {

    private List<String> orderPkgList;
    private List<String> wishPkgList;
    @SerializedName("wishTip")
    @Expose
    private Integer wishTip;

    /**
     * Sets wishTip to 0, so getWishTip returns 0 rather than null when the key is missing and Gson
     * builds the object through this constructor.
     */
    public GetPushAutoPkgResp() {
        wishTip = 0;
    }

    public final List<String> getOrderPkgList() {
        return orderPkgList;
    }

    public final List<String> getWishPkgList() {
        return wishPkgList;
    }

    public final Integer getWishTip() {
        return wishTip;
    }

    public final void setOrderPkgList(List<String> orderPkgList) {
        this.orderPkgList = orderPkgList;
    }

    public final void setWishPkgList(List<String> wishPkgList) {
        this.wishPkgList = wishPkgList;
    }

    public final void setWishTip(Integer wishTip) {
        this.wishTip = wishTip;
    }
}
