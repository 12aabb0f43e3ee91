/*
 * Describes a discussion topic: its id, title, H5 link, like count, participant count and a list
 * of recommended entries parsed from the JSON key "reLst". Every field except activeNum is public,
 * so callers can read or write those fields directly as well as through the getters and setters.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class does not implement Serializable, so writing it with ObjectOutputStream throws
 * NotSerializableException, even though its RecommendInfoBto entries are Serializable.
 */
public class TalkThemeInfoBto {

    /**
     * 话题ID
     */
    @SerializedName("themeId")
    @Expose
    public int themeId;

    /**
     * 话题标题
     */
    @SerializedName("themeTitle")
    @Expose
    public String themeTitle;

    /**
     * 话题H5跳转地址
     */
    @SerializedName("themeUrl")
    @Expose
    public String themeUrl;

    /**
     * 点赞数
     */
    @SerializedName("likeNumber")
    @Expose
    public int likeNumber;

    /**
     * 参与话题的人数
     */
    @SerializedName("activeNum")
    @Expose
    private int activeNum;

    /**
     * 推荐内容列表
     */
    @SerializedName("reLst")
    @Expose
    public List<RecommendInfoBto> recommendList;

    public int getActiveNum() {
        return activeNum;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    /**
     * Returns the list parsed from "reLst", or null when that key is absent.
     */
    public List<RecommendInfoBto> getRecommendList() {
        return recommendList;
    }

    public int getThemeId() {
        return themeId;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public String getThemeUrl() {
        return themeUrl;
    }

    public void setActiveNum(int activeNum) {
        this.activeNum = activeNum;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public void setRecommendList(List<RecommendInfoBto> recommendList) {
        this.recommendList = recommendList;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }

    public void setThemeUrl(String themeUrl) {
        this.themeUrl = themeUrl;
    }
}
