package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): init succeeds; its loader answers every load with "no ad". */
public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static boolean personalRecommend = true;

    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }
}
