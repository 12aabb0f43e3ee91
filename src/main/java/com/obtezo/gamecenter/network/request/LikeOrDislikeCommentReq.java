/*
 * Request body naming an app package, a comment id and a like flag; Gson writes packageName under
 * the key "pName".
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeOrDislikeCommentReq extends BaseReq {
    @Expose
    @SerializedName("pName")
    private String  packageName;

    /**
     * An int rather than a boolean, so the like or dislike choice is sent as a number whose value
     * the caller picks.
     */
    @Expose
    @SerializedName("like")
    private int like;

    @Expose
    @SerializedName("commentId")
    private int commentId;

    public int getCommentId() {
        return commentId;
    }

    public int getLike() {
        return like;
    }

    public String getPackageName() {
        return packageName;
    }


    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
