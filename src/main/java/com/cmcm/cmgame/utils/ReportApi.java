package com.cmcm.cmgame.utils;

import android.text.TextUtils;

/**
 * Checks of the game token before it is used.
 */
public class ReportApi {

    /** A token is usable when it is not empty. */
    public static boolean isValidToken(String token) {
        return !TextUtils.isEmpty(token);
    }
}
