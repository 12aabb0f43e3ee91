package com.cmcm.cmgame.utils;

/**
 * The game id as the play-time stats carry it ("" for none).
 */
public class q0_2 {

    public static String a(String gameId) {
        return gameId == null ? "" : gameId;
    }
}
