/*
 * Holds the single id sent with a reservation request; Gson maps the annotated resId field to the
 * JSON key "resId", and the getter and setter give plain access to it.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 预约或取消预约：resId 为应用的 refId，服务器按当前状态切换。
 */
public class ReserveOperationReq extends BaseReq {

    @Expose
    @SerializedName("resId")
    private int resId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
