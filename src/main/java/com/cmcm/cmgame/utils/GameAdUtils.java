package com.cmcm.cmgame.utils;

import android.util.Log;

/**
 * Per-game config reads (see ConfigReader) and the ad reports of the game screen.
 */
public class GameAdUtils {

    public static <T> T getConfigValue(String gameId, String key, T def, Class<T> type) {
        return ConfigReader.getValue(gameId, key, def, type);
    }

    /** Reports an ad step (kind, action) of a game or ad slot. */
    public static void reportAdStep(String sourceTag, int kind, int action) {
        Log.d("gamesdk_ad", "ad report " + sourceTag + " " + kind + " " + action);
    }

    /** Reports an ad step of an ad network for a report id. */
    public static void reportNetworkAdStep(String reportId, int kind, int action, String network) {
        Log.d("gamesdk_ad", "ad report " + reportId + " " + kind + " " + action + " " + network);
    }
}
