/*
 * Request body adding a package name and four int values to BaseReq's fields.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCommentListReq extends BaseReq {
    /**
     * Starts at 10, while hot, star and start start at 0, so a request with only setPackageName
     * called writes fixed 10, hot 0, pName, star 0 and start 0.
     */
    @Expose
    @SerializedName("fixed")
    private int fixed = 10;
    @Expose
    @SerializedName("hot")
    private int hot;
    /**
     * The field packageName is written under the key pName.
     */
    @Expose
    @SerializedName("pName")
    private String packageName;
    @Expose
    @SerializedName("star")
    private int star;
    @Expose
    @SerializedName("start")
    private int start;

    public int getFixed() {
        return this.fixed;
    }

    public int getHot() {
        return this.hot;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getStar() {
        return this.star;
    }

    public int getStart() {
        return this.start;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
