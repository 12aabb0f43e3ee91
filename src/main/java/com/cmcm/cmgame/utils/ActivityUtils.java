package com.cmcm.cmgame.utils;

import android.app.Activity;

public class ActivityUtils {

    /** Whether the activity is finishing or gone. */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
