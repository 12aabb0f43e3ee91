package com.cmcm.cmgame.sharelib;

/**
 * What a share is about: the game and the share action.
 */
public class CmShareBean {

    private String gameId;
    private int action;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getGameId() {
        return gameId;
    }

    public int getAction() {
        return action;
    }
}
