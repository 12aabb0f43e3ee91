package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.Map;

import com.qq.e.comm.util.AdError;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e) interstitial: loading answers "no ad" (AdError NO_FILL) through the listener. */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> params, String token) {
        this.listener = listener;
    }

    public void close() {}
    public void destroy() {}
    public int getAdPatternType() { return 0; }
    public String getApkInfoUrl() { return null; }
    public int getECPM() { return 0; }
    public String getECPMLevel() { return null; }
    public boolean isValid() { return false; }
    public void loadAD() {
        noFill(() -> listener.onNoAD(AdError.noFill()));
    }
    /**
     * Full-screen loading reuses the plain load here, so it too ends in onNoAD; show and
     * showFullScreenAD display nothing, unlike GDT.
     */
    public void loadFullScreenAD() {
        loadAD();
    }
    public void sendLossNotification(int p0, int p1, String p2) {}
    public void sendWinNotification(int p0) {}
    public void setBidECPM(int p0) {}
    public void setDownloadConfirmListener(DownloadConfirmListener p0) {}
    public void setMediaListener(UnifiedInterstitialMediaListener p0) {}
    public void setVideoOption(VideoOption p0) {}
    public void show(Activity p0) {}
    public void showFullScreenAD(Activity p0) {}

    private void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
