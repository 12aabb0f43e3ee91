/*
 * Request body with a resource id, a label and a dl_calback string, each written by Gson under the
 * key that matches its field name.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 精确推荐
 */
public class GetRecommendAppReq extends BaseReq {

    /**
     * An int, so a request whose setter was never called sends resId 0 rather than leaving the key
     * out.
     */
    @Expose
    @SerializedName("resId")
    private int resId;                      //资源id

    @Expose
    @SerializedName("label")
    private String label;                   //标签名

    @Expose
    @SerializedName("dl_calback")
    private String dl_calback;              //回调


    public String getDl_calback() {
        return dl_calback;
    }

    public String getLabel() {
        return label;
    }

    public int getResId() {
        return resId;
    }

    public void setDl_calback(String dl_calback) {
        this.dl_calback = dl_calback;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
