/*
 * Request body adding assId, assIndex, a fixed value and externalResArgs to BaseReq's fields.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCMSAssemblyAppReq extends BaseReq {
    /**
     * assId is a String here but an int in GetFilterTaskReq, so the same key is written as text
     * here and as a number there.
     */
    @Expose
    @SerializedName("assId")
    private String assId;
    @Expose
    @SerializedName("assIndex")
    private int assIndex;
    /**
     * The field fixedLength is written under the key fixed and, as an int, is sent as 0 when
     * unset.
     */
    @Expose
    @SerializedName("fixed")
    private int fixedLength;
    @Expose
    @SerializedName("externalResArgs")
    private String externalResArgs;

    public String getAssId() {
        return this.assId;
    }

    public int getAssIndex() {
        return this.assIndex;
    }

    public String getExternalResArgs() {
        return this.externalResArgs;
    }

    public int getFixedLength() {
        return this.fixedLength;
    }

    public void setAssId(String assId) {
        this.assId = assId;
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
}
