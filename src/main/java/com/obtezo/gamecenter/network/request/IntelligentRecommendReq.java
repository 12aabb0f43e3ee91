/*
 * Request body for the recommendation call, sending package names, a position, a label and a
 * dl_calback string under Gson keys that match the field names.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 智能推荐
 */
public class IntelligentRecommendReq extends BaseReq {

    /**
     * A single String rather than a list, so several package names must already be combined into
     * one value before the setter is called.
     */
    @Expose
    @SerializedName("pNameList")
    private String pNameList;                       //包名列表

    @Expose
    @SerializedName("site")
    private int site;                               //当前位置

    @Expose
    @SerializedName("label")
    private String label;                           //标签名

    @Expose
    @SerializedName("dl_calback")
    private String dl_calback;                      //回调


    public String getDl_calback() {
        return dl_calback;
    }

    public String getLabel() {
        return label;
    }

    public int getSite() {
        return site;
    }

    public String getpNameList() {
        return pNameList;
    }

    public void setDl_calback(String dl_calback) {
        this.dl_calback = dl_calback;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setpNameList(String pNameList) {
        this.pNameList = pNameList;
    }
}
