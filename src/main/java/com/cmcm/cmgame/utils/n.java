package com.cmcm.cmgame.utils;

import app.config.AppConfig;

/**
 * Keeps the SDK config the host app passed at init, for the ad side.
 */
public class n {

    private static final n INSTANCE = new n();

    private AppConfig config;

    public static n a() {
        return INSTANCE;
    }

    public void b(AppConfig config) {
        this.config = config;
    }
}
