/*
 * Gson-mapped description of a video card: a name, a scale kept as a raw string, and a list of
 * video items. Each item carries a video URL, a target, an icon, a description and a title, read
 * from the JSON keys given in the annotations.
 */
package com.cmcm.cmgame.card.video;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCardInfo extends BaseCardDescInfo {

    @SerializedName("name")
    public String name;

    @SerializedName("scale")
    public String scale;

    @SerializedName("data")
    public List<VideoItem> data;

    public List<VideoItem> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getScale() {
        return scale;
    }

    /**
     * VideoCardAdapter routes clicks to target and derives the game id from the text after its
     * first '='.
     */
    public static class VideoItem {
        @SerializedName("video_url")
        public String videoUrl;
        @SerializedName("target")
        public String target;
        @SerializedName("icon")
        public String icon;
        @SerializedName("desc")
        public String desc;
        @SerializedName("title")
        public String title;

        public String getDesc() {
            return desc;
        }

        public String getTarget() {
            return target;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
