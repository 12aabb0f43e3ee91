/*
 * Request body carrying a single package-name string under the JSON key "pName", serialized by
 * Gson through @Expose and @SerializedName.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PermissionReq extends BaseReq {
    @Expose
    @SerializedName("pName")
    private String pName;

    public final String getPName() {
        return pName;
    }

    public final void setPName(String pName) {
        this.pName = pName;
    }
}
