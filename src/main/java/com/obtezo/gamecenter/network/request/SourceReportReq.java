/*
 * Request body carrying a list of AppSourceInfo entries under the JSON key "businesses". The
 * setter keeps the caller's list, so later changes to that list show up in the request.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SourceReportReq extends BaseReq {
    @Expose
    @SerializedName("businesses")
    private List<AppSourceInfo> businesses;

    public final List<AppSourceInfo> getBusinesses() {
        return businesses;
    }

    public final void setBusinesses(List<AppSourceInfo> businesses) {
        this.businesses = businesses;
    }
}
