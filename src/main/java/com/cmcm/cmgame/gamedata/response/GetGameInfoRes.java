package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the game-info request: the asked games and the sort version.
 */
public class GetGameInfoRes extends BaseRes {

    @SerializedName("data")
    private List<GameInfoWrapper> data;

    @SerializedName("order_version")
    private int orderVersion;

    public List<GameInfoWrapper> getData() {
        return data;
    }

    public int getOrderVersion() {
        return orderVersion;
    }
}
