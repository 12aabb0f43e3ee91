package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e) splash: fetching answers "no ad" (AdError NO_FILL) through the listener. */
public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        noFill(() -> listener.onNoAD(AdError.noFill()));
    }
    public String getApkInfoUrl() { return null; }
    public int getECPM() { return 0; }
    public String getECPMLevel() { return null; }
    public void sendLossNotification(int p0, int p1, String p2) {}
    public void sendWinNotification(int p0) {}
    public void setBidECPM(int p0) {}
    public void setDownloadConfirmListener(DownloadConfirmListener p0) {}
    /**
     * showAd adds nothing to the container here, whereas GDT shows the splash in it.
     */
    public void showAd(ViewGroup container) {}

    private void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
