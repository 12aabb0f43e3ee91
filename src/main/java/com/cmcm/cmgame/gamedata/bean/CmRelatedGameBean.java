package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A game recommended next to another.
 */
public class CmRelatedGameBean {

    @SerializedName("game_id")
    private String gameId;

    public String getGameId() {
        return gameId;
    }
}
