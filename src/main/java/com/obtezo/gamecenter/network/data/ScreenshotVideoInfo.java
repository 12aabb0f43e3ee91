/*
 * Holds one video shown among the screenshots: its thumbnail, its playback URL and its playback
 * orientation, each parsed from JSON.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScreenshotVideoInfo implements Serializable {

    /**
     * 视频的缩略图
     */
    @SerializedName("videoImg")
    @Expose
    private String videoImg;

    /**
     * 视频的地址
     */
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;

    /**
     * 视频播放方向
     */
    @SerializedName("style")
    @Expose
    private int orientation;

    /**
     * orientation is read from the JSON key "style" and has no setter, so it changes only through
     * deserialization; it is 0 when the key is absent.
     */
    public int getVideoOrientation() {
        return orientation;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
