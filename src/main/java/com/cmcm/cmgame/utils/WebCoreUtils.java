package com.cmcm.cmgame.utils;

import android.app.Application;

/**
 * The game page's web view: isX5Core() tells whether the X5 (Tencent) web core is in use, which
 * this build does not bundle; init() readies the web view for the app.
 */
public class WebCoreUtils {

    private static Application application;

    public static boolean isX5Core() {
        return false;
    }

    public static void init(Application app) {
        application = app;
    }
}
