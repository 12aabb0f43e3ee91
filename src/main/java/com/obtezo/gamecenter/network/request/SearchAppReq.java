/*
 * Paged search request: keyword and isFlag describe the query, start and pageSize select the
 * result window, and qihuUrl and qihuBody carry ad reporting data alongside it.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchAppReq extends BaseReq {

    @Expose
    @SerializedName("start")
    private int start;

    /**
     * Sent under the JSON key "key" rather than "keyword".
     */
    @Expose
    @SerializedName("key")
    private String keyword;//关键字

    /**
     * Serialized as "pSize"; unlike the other paged requests here it has no default, so an unset
     * page size goes out as 0.
     */
    @Expose
    @SerializedName("pSize")
    private int pageSize;

    /**
     * Only 0 and 1 are documented; the int itself accepts any value without a check.
     */
    @Expose
    @SerializedName("isFlag")
    private int isFlag;//是否是默认的搜索词0:非默认,1://是默认

    @Expose
    @SerializedName("qihuUrl")
    private String qihuUrl;//搜索广告url

    @Expose
    @SerializedName("qihuBody")
    private String qihuBody;//搜索广告上报body

    public int getIsFlag() {
        return isFlag;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getStart() {
        return start;
    }

    public String getqihuBody(){return qihuBody;}

    public String getqihuUrl(){return qihuUrl;}

    public void setIsFlag(int isFlag) {
        this.isFlag = isFlag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setqihuBody(String qihuBody){ this.qihuBody = qihuBody;}

    public void setqihuUrl(String qihuUrl){this.qihuUrl = qihuUrl;}
}
