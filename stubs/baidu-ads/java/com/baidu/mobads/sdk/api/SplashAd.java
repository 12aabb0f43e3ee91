/*
 * show leaves the container empty and destroy does nothing, where the SDK places the splash in
 * that container.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import java.util.HashMap;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): splash; loading answers "no ad" through the listener's onAdFailed, on the main thread. */
public class SplashAd {
    private static final int NO_FILL = 102000;
    private static final String NO_FILL_MSG = "no ad";
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void biddingFail(String p0, HashMap<String,Object> p1) {}
    public void destroy() {}
    public String getECPMLevel() { return null; }
    public void load() {
        noFill(() -> listener.onAdFailed(NO_FILL_MSG));
    }
    public void show(ViewGroup container) {}

    private static void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
    public void biddingSuccess(String p0) {}
}
