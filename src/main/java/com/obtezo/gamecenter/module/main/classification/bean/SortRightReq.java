/*
 * Gson request model that adds a labelId and a reqType to the BaseReq fields. Both are sent as
 * JSON keys of the same name.
 */
package com.obtezo.gamecenter.module.main.classification.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.request.BaseReq;

public class SortRightReq extends BaseReq {

    /**
     * Unlike SortLeftReq, neither field has a preset value, so an unset field is sent as 0.
     */
    @Expose
    @SerializedName("labelId")
    private int labelId;

    @Expose
    @SerializedName("reqType")
    private int reqType;

    public int getLabelId() {
        return labelId;
    }

    public int getReqType() {
        return reqType;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }
}
