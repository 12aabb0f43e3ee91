/*
 * Reads two integers, fee and result, from the reply under keys of the same names.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareRewardResp extends BaseInfo {


    @SerializedName("fee")
    @Expose
    private int fee;
    /**
     * result is an int here, while SubmitTaskResp keeps its result as a String; a missing key
     * reads as 0.
     */
    @SerializedName("result")
    @Expose
    private int result;

    public int getFee() {
        return fee;
    }

    public int getResult() {
        return result;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
