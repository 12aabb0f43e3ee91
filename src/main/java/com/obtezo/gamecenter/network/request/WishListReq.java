/*
 * Paging request for the wish list: start gives the first position and fixed gives the page size.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WishListReq extends BaseReq {
    @Expose
    @SerializedName("start")
    private int start;
    /**
     * Defaults to 20, twice the reply list's 10, so with start 40 an unchanged request covers
     * positions 40 to 59.
     */
    @Expose
    @SerializedName("fixed")
    private int fixed = 20;

    public final int getFixed() {
        return fixed;
    }

    public final int getStart() {
        return start;
    }

    public final void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public final void setStart(int start) {
        this.start = start;
    }
}
