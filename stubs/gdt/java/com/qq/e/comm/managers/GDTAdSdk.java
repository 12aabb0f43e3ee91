package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): initialising just keeps the app id. */
public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static void init(Context context, String appId) {
        MANAGER.appId = appId;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
