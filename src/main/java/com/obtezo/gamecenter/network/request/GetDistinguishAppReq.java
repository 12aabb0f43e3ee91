/*
 * Request body adding a list of package name strings, under the key packageNames, to BaseReq's
 * fields; the setter keeps the list passed in.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GetDistinguishAppReq extends BaseReq {

    @Expose
    @SerializedName("packageNames")
    private List<String> packageNames;

    public final List<String> getPackageNames() {
        return this.packageNames;
    }

    public final void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }
}
