/*
 * Gson request model that adds one reqType value to whatever BaseReq already sends.
 */
package com.obtezo.gamecenter.module.main.classification.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.request.BaseReq;

public class SortLeftReq extends BaseReq {

    @Expose
    @SerializedName("reqType")
    private int reqType = -1;

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }
}
