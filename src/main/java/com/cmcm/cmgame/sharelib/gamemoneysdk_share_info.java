/*
 * Logs a share step with the bean's game id and action under the gamesdk_share tag.
 */
package com.cmcm.cmgame.sharelib;

import android.util.Log;

/**
 * The share report ("1" panel shown, "3" cancelled, ...).
 */
public class gamemoneysdk_share_info {

    public void reportShareAction(CmShareBean bean, String step) {
        Log.d("gamesdk_share", "share " + bean.getGameId() + " " + bean.getAction() + " step " + step);
    }
}
