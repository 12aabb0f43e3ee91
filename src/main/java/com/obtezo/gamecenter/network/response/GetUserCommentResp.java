/*
 * Gson-mapped reply with a list of comments and rating figures: good and bad counts, a total, an
 * average and a per-star breakdown held in nested StartsInfo entries. The class stores each value
 * as sent and computes none of them, so nothing here keeps the total, the counts and the star
 * entries consistent with each other.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.CommentBto;

import java.util.List;

public class GetUserCommentResp extends BaseInfo{

    /**
     * The counts are ints that read as 0 when absent.
     */
    @SerializedName("badCount")
    @Expose
    private int badCount;
    @SerializedName("commentInfoList")
    @Expose
    private List<CommentBto> commentInfoList;
    @SerializedName("goodCount")
    @Expose
    private int goodCount;
    /**
     * The key is "starsList" while the nested type is StartsInfo, and the list is null when the
     * key is absent.
     */
    @SerializedName("starsList")
    @Expose
    private List<StartsInfo> starsList;
    @SerializedName("total")
    @Expose
    private int total;
    /**
     * Stored as a float, while StartsInfo.rate is a double.
     */
    @SerializedName("aver")
    @Expose
    private float aver;

    public float getAver() {
        return aver;
    }

    public int getBadCount() {
        return badCount;
    }

    public List<CommentBto> getCommentInfoList() {
        return commentInfoList;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public List<StartsInfo> getStarsList() {
        return starsList;
    }

    public int getTotal() {
        return total;
    }

    public void setAver(float aver) {
        this.aver = aver;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public void setCommentInfoList(List<CommentBto> commentInfoList) {
        this.commentInfoList = commentInfoList;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public void setStarsList(List<StartsInfo> starsList) {
        this.starsList = starsList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so Gson can build it without an enclosing GetUserCommentResp. Each entry
     * holds a star value, its num and a rate.
     */
    public static class StartsInfo{
        @SerializedName("num")
        @Expose
        private int num;
        @SerializedName("rate")
        @Expose
        private double rate;
        @SerializedName("star")
        @Expose
        private int star;

        public int getNum() {
            return num;
        }

        public double getRate() {
            return rate;
        }

        public int getStar() {
            return star;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}
