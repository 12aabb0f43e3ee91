/*
 * Request body with two ints, assId and fee, each serialized under a key identical to its field
 * name. Each goes out as 0 if its setter is never called.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareRewardReq extends BaseReq {
    @Expose
    @SerializedName("assId")
    private int assId;

    @Expose
    @SerializedName("fee")
    private int fee;

    public int getAssId() {
        return assId;
    }

    public int getFee() {
        return fee;
    }

    public void setAssId(int assId) {
        this.assId = assId;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
}
