/*
 * Paging request for replies under one comment: commentId selects the thread, start and fixed give
 * the window of results, and sort is passed through as an int.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetReplyListReq extends BaseReq {
    @Expose
    @SerializedName("commentId")
    private int commentId;//根评论ID

    @Expose
    @SerializedName("start")
    private int start;//数据起始位置

    /**
     * Defaults to 10, so a caller that only sets start gets windows of 10. For example, start 20
     * with the default covers positions 20 to 29.
     */
    @Expose
    @SerializedName("fixed")
    private int fixed = 10;//数据长度；

    @Expose
    @SerializedName("sort")
    private int sort;

    public int getCommentId() {
        return commentId;
    }

    public int getFixed() {
        return fixed;
    }

    public int getSort() {
        return sort;
    }

    public int getStart() {
        return start;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
