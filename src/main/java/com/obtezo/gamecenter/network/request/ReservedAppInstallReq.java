/*
 * Request body with one boxed resId defaulting to -1, so an unset request sends -1; passing null
 * to the setter drops the key under Gson's defaults.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReservedAppInstallReq extends BaseReq {
    @Expose
    @SerializedName("resId")
    private Integer resId = -1;

    public final Integer getResId() {
        return resId;
    }

    public final void setResId(Integer resId) {
        this.resId = resId;
    }
}
