package com.fenvezo.polyunion;

import android.content.Context;

/**
 * Entry of the goods (EC) ad source: init keeps a loader for the configured slot, and loadAd asks
 * it for one page of goods.
 */
public class AdSdkManager {
    private static AdLoader loader;

    public static synchronized void init(Context context, AdRequestConfig2 config) {
        loader = new LazyFeedLoader(context.getApplicationContext(), config);
    }

    /** Before init the request fails at once. */
    public static void loadAd(Context context, AdRequest request, AdListCallback callback) {
        AdLoader current;
        synchronized (AdSdkManager.class) {
            current = loader;
        }
        if (current == null) {
            callback.onError(-1, "AdSdkManager not initialized");
            return;
        }
        current.load(context, request, callback);
    }
}
