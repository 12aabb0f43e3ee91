/*
 * Gson-mapped reply with a result code, a vip value and an endTime string.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVIPInfoResp extends BaseInfo{

    @SerializedName("result")
    @Expose
    private int result;
    /**
     * vip is an int, so a missing key reads as 0, the same as result.
     */
    @SerializedName("vip")
    @Expose
    private int vip;
    /**
     * Kept as the raw string with no date parsing here, and null when absent.
     */
    @SerializedName("endTime")
    @Expose
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public int getResult() {
        return result;
    }

    public int getVip() {
        return vip;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
