package com.cmcm.cmgame.utils;

/**
 * When the user first used the mini games: stored on the first call.
 */
public class UserTimeUtils {

    public static final String KEY_FIRST_USE_TIME = "key_first_use_time";

    public static long getFirstUseTime() {
        long time = CacheUtils.getLong(KEY_FIRST_USE_TIME, 0L);
        if (time <= 0) {
            time = System.currentTimeMillis();
            CacheUtils.putLong(KEY_FIRST_USE_TIME, time);
        }
        return time;
    }
}
