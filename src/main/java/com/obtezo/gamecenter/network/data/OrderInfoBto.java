/*
 * Holds reservation data for one item: the reservation count, the go-live date as text and a
 * status code, each bound to its JSON key.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderInfoBto implements Serializable {

    /**
     * 预约数
     */
    @SerializedName("num")
    @Expose
    private long num;

    /**
     * 上线日期
     */
    @SerializedName("onlineTm")
    @Expose
    private String onlineTm;

    /**
     * Read from the JSON key "status"; it stays 0 when the key is absent.
     */
    @SerializedName("status")
    @Expose
    private int status;

    public long getNum() {
        return num;
    }

    public String getOnlineTm() {
        return onlineTm;
    }

    public int getStatus() {
        return status;
    }

    public void setNum(long num) {
        this.num = num;
    }

    /**
     * onlineTm keeps the raw string from JSON, and no date parsing happens here.
     */
    public void setOnlineTm(String onlineTm) {
        this.onlineTm = onlineTm;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
