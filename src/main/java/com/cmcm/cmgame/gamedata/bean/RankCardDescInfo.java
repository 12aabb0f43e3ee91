package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A ranking card: its title and the ids of its games in rank order.
 */
public class RankCardDescInfo extends BaseCardDescInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("data")
    private List<String> data;

    public String getTitle() {
        return title;
    }

    public List<String> getData() {
        return data;
    }
}
