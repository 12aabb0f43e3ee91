package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A reward card: the rewards on offer, each with a name, an icon and the link it opens.
 */
public class RewardCardDescInfo extends BaseCardDescInfo {

    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        @SerializedName("name")
        private String name;

        @SerializedName("icon")
        private String icon;

        @SerializedName("target")
        private String target;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getTarget() {
            return target;
        }
    }
}
