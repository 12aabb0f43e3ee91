package com.cmcm.cmgame.utils;

import app.config.AppConfig;

/**
 * Keeps the SDK config the host app passed at init, for the ad side.
 */
public class SdkConfigHolder {

    private static final SdkConfigHolder INSTANCE = new SdkConfigHolder();

    private AppConfig config;

    public static SdkConfigHolder getInstance() {
        return INSTANCE;
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }
}
