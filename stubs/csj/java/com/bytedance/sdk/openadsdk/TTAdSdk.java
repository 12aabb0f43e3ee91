/*
 * init calls success before returning, without the SDK's setup work.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): init succeeds and keeps the config. */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    public interface InitCallback {
        void fail(int code, String msg);

        void success();
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }
}
