package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One tab of a tabs card: its title and the cards it shows.
 */
public class TabStubDescInfo extends BaseCardDescInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("data")
    private List<CubeLayoutInfo> data;

    public String getTitle() {
        return title;
    }

    public List<CubeLayoutInfo> getData() {
        return data;
    }
}
