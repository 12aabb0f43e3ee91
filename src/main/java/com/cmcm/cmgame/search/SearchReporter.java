package com.cmcm.cmgame.search;

import android.util.Log;

/**
 * Reports the hot key of the search card the user picked.
 */
public class SearchReporter {

    public static void reportHotKey(String hotKey) {
        Log.d("gamesdk_search", "hot key " + hotKey);
    }
}
