package com.cmcm.cmgame.utils;

import android.app.Application;

/**
 * The game page's web view: b() tells whether the X5 (Tencent) web core is in use, which this
 * build does not bundle; d() readies the web view for the app.
 */
public class l_2 {

    private static Application application;

    public static boolean b() {
        return false;
    }

    public static void d(Application app) {
        application = app;
    }
}
