/*
 * Request body adding a package name and a trackData string to BaseReq's fields.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetApkDetailReq extends BaseReq {
    @Expose
    @SerializedName("trackData")
    private String trackData;
    /**
     * The field name differs from its key: Gson writes it as pName, so renaming the field leaves
     * the JSON unchanged.
     */
    @Expose
    @SerializedName("pName")
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public String getTrackData() {
        return trackData;
    }

    public void setPackageName(String name) {
        packageName = name;
    }

    public void setTrackData(String data) {
        trackData = data;
    }
}
