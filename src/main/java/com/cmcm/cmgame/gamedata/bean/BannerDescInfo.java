package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A banner card: its banners and the width:height scale they are shown at ("16:9").
 */
public class BannerDescInfo extends BaseCardDescInfo {

    @SerializedName("data")
    private List<Data> data;

    @SerializedName("scale")
    private String scale;

    public List<Data> getData() {
        return data;
    }

    public String getScale() {
        return scale;
    }

    /** One banner: its picture and the link a tap opens. */
    public static class Data {
        @SerializedName("img")
        private String img;

        @SerializedName("target")
        private String target;

        public String getImg() {
            return img;
        }

        public String getTarget() {
            return target;
        }
    }
}
