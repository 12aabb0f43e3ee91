/*
 * Request body adding an imgList value and an int type to BaseReq's fields.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCMSBarImgRefreshReq extends BaseReq {
    /**
     * A single String, not a list; setImgList accepts only one string.
     */
    @Expose
    @SerializedName("imgList")
    private String imgList;
    @Expose
    @SerializedName("type")
    private int type;

    public String getImgList() {
        return this.imgList;
    }

    public int getType() {
        return this.type;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
