/*
 * Request body with one boxed resId that starts at 0, so the key is sent even before setResId is
 * called.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReserveDownloadReq extends BaseReq {
    @Expose
    @SerializedName("resId")
    private Integer resId = 0;

    public final Integer getResId() {
        return resId;
    }

    public final void setResId(Integer resId) {
        this.resId = resId;
    }
}
