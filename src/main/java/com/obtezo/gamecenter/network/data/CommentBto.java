/*
 * Carries one user comment as read from JSON: avatar, nickname, app version, time, star count and
 * body text, plus an hstype string. The avatar is bound to the short key avat, so its JSON key and
 * Java name differ. Every value except stars is kept as a raw string with no parsing, and the
 * getters return the values unchanged.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 评论信息
 */
public class CommentBto implements Serializable {
    /** 头像 */
    @Expose
    @SerializedName("avat")
    private String avatar;
    /** 昵称 */
    @Expose
    @SerializedName("nickName")
    private String nickName;
    /** 版本号 */
    @Expose
    @SerializedName("version")
    private String version;
    /** 评论时间 */
    @Expose
    @SerializedName("time")
    private String time;
    /** 评分 */
    @Expose
    @SerializedName("stars")
    private int stars;
    /** 评论内容 */
    @Expose
    @SerializedName("commentConte")
    private String commentConte;
    /**
     * A second body field bound to commentContent, separate from commentConte above. The two keys
     * are read independently, so a payload may fill either, both or neither, and callers must pick
     * which getter to read.
     */
    @Expose
    @SerializedName("commentContent")
    private String commentContent;
    @Expose
    @SerializedName("hstype")
    private String hstype;

    public String getAvatar() {
        return avatar;
    }

    public String getCommentConte() {
        return commentConte;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getHstype() {
        return hstype;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStars() {
        return stars;
    }

    public String getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentConte(String commentConte) {
        this.commentConte = commentConte;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setHstype(String hstype) {
        this.hstype = hstype;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
