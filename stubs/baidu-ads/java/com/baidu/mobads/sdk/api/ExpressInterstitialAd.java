/*
 * show is empty and getECPMLevel gives null, where the SDK displays the ad and reports its price
 * level.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import android.app.Activity;
import java.util.HashMap;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): interstitial; loading answers "no ad" through the listener's onNoAd, on the main thread. */
public class ExpressInterstitialAd {
    private static final int NO_FILL = 102000;
    private static final String NO_FILL_MSG = "no ad";
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void biddingFail(String p0, HashMap<String,Object> p1) {}
    public String getECPMLevel() { return null; }
    public void load() {
        if (listener != null) {
            noFill(() -> listener.onNoAd(NO_FILL, NO_FILL_MSG));
        }
    }
    public void setDialogFrame(boolean p0) {}
    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }
    public void show(Activity p0) {}

    private static void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
    public void biddingSuccess(String p0) {}
}
