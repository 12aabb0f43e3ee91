package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the layout request: the scene's cards, the games they show and the sort version.
 */
public class GetLayoutRes extends BaseRes {

    @SerializedName("layout")
    private List<CubeLayoutInfo> layout;

    @SerializedName("data")
    private List<GameInfoWrapper> data;

    @SerializedName("order_version")
    private int orderVersion;

    public List<CubeLayoutInfo> getLayout() {
        return layout;
    }

    public List<GameInfoWrapper> getData() {
        return data;
    }

    public int getOrderVersion() {
        return orderVersion;
    }
}
