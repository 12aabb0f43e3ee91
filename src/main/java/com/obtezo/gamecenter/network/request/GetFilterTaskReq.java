/*
 * Request body adding three int values and a tfId string to BaseReq's fields.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFilterTaskReq extends BaseReq {
    /**
     * fixed, start and assId are primitives that start at 0 and are always written; only tfId is
     * null until set.
     */
    @Expose
    @SerializedName("fixed")
    private int fixed;
    @Expose
    @SerializedName("start")
    private int start;
    /**
     * An int here, while GetCMSAssemblyAppReq holds assId as a String.
     */
    @Expose
    @SerializedName("assId")
    private int assId;
    @Expose
    @SerializedName("tfId")
    private String tfId;

    public int getAssId() {
        return this.assId;
    }

    public int getFixed() {
        return this.fixed;
    }

    public int getStart() {
        return this.start;
    }

    public String getTfId() {
        return this.tfId;
    }

    public void setAssId(int assId) {
        this.assId = assId;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTfId(String tfId) {
        this.tfId = tfId;
    }
}
