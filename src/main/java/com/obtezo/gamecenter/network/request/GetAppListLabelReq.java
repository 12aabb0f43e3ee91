/*
 * Request body adding three int values, a label and externalResArgs to BaseReq's fields.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAppListLabelReq extends BaseReq {
    /**
     * assIndex, fixed and resId are primitives that start at 0 and are always written, so a
     * request with only label set still sends all three as 0.
     */
    @Expose
    @SerializedName("assIndex")
    private int assIndex;
    @Expose
    @SerializedName("fixed")
    private int fixed;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("resId")
    private int resId;
    /**
     * Null until set, and then left out of JSON written with Gson's default settings.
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

    public int getFixed() {
        return this.fixed;
    }

    public String getLabel() {
        return this.label;
    }

    public int getResId() {
        return this.resId;
    }

    public void setAssIndex(int assIndex) {
        this.assIndex = assIndex;
    }

    public void setExternalResArgs(String externalResArgs) {
        this.externalResArgs = externalResArgs;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
