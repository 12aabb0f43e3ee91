package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tabs card: its tabs, each a "sub_tab" card of the layout.
 */
public class TabsDescInfo extends BaseCardDescInfo {

    @SerializedName("data")
    private List<CubeLayoutInfo> data;

    public List<CubeLayoutInfo> getData() {
        return data;
    }
}
