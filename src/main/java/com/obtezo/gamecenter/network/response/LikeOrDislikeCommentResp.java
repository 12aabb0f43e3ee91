/*
 * Gson-mapped reply with a like value and good and bad counts.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeOrDislikeCommentResp extends BaseInfo{

    /**
     * All three are ints that read as 0 when their keys are absent, and the class does not check
     * them against each other.
     */
    @SerializedName("like")
    @Expose
    private int like;
    @SerializedName("goodNum")
    @Expose
    private int goodNum;
    @SerializedName("badNum")
    @Expose
    private int badNum;

    public int getBadNum() {
        return badNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public int getLike() {
        return like;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
