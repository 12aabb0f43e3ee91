package com.cmcm.cmgame.utils;

import android.util.Log;

/**
 * Reports an ad step of an ad place (scene): kind of ad, and action (1 shown, 2 clicked, ...).
 */
public class AdStats {

    public static void report(String scene, int kind, int action) {
        Log.d("gamesdk_ad", "ad " + scene + " kind " + kind + " action " + action);
    }
}
