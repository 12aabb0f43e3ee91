/*
 * Request body adding five int values and externalResArgs to BaseReq's fields.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLabelAppListReq extends BaseReq {
    /**
     * The field fixedLength is written under the key fixed, so getFixedLength and setFixedLength
     * work on that key.
     */
    @Expose
    @SerializedName("fixed")
    private int fixedLength;
    @Expose
    @SerializedName("assIndex")
    private int assIndex;
    /**
     * labelId, reqType, parent and the two values above start at 0 and are always written. A
     * request with only labelId set to 7 sends fixed 0, assIndex 0, labelId 7, reqType 0 and
     * parent 0.
     */
    @Expose
    @SerializedName("labelId")
    private int labelId;
    @Expose
    @SerializedName("reqType")
    private int reqType;
    @Expose
    @SerializedName("parent")
    private int parent;
    /**
     * Null until set, and then left out under Gson's default settings.
     */
    @Expose
    @SerializedName("externalResArgs")
    private String externalResArgs;

    public int getAssIndex() {
        return this.assIndex;
    }

    public String getExternalResArgs() {
        return this.externalResArgs;
    }

    public int getFixedLength() {
        return this.fixedLength;
    }

    public int getLabelId() {
        return this.labelId;
    }

    public int getParent() {
        return this.parent;
    }

    public int getReqType() {
        return this.reqType;
    }

    public void setAssIndex(int assIndex) {
        this.assIndex = assIndex;
    }

    public void setExternalResArgs(String externalResArgs) {
        this.externalResArgs = externalResArgs;
    }

    public void setFixedLength(int fixedLength) {
        this.fixedLength = fixedLength;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }
}
