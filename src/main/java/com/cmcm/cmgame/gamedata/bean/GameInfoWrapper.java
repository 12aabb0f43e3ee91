package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A game of a layout or game-info response: its id and its info.
 */
public class GameInfoWrapper {

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("info")
    private GameInfo info;

    public String getGameId() {
        return gameId;
    }

    public GameInfo getInfo() {
        return info;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setInfo(GameInfo info) {
        this.info = info;
    }
}
