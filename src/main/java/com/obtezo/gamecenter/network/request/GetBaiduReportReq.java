/*
 * Request body adding the single string dl_calback, under a key with that exact spelling, to
 * BaseReq's fields.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBaiduReportReq extends BaseReq {
    @Expose
    @SerializedName("dl_calback")
    private String dl_calback;

    public String getDl_calback() {
        return this.dl_calback;
    }

    public void setDl_calback(String dl_calback) {
        this.dl_calback = dl_calback;
    }
}
