package com.cmcm.cmgame.utils;

/**
 * The game id as the play-time stats carry it ("" for none).
 */
public class GameIdUtils {

    public static String orEmpty(String gameId) {
        return gameId == null ? "" : gameId;
    }
}
