package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import java.util.Map;

import com.qq.e.comm.util.AdError;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e) banner: loading answers "no ad" (AdError NO_FILL) through the listener. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> params, String token) {
        super(activity);
        this.listener = listener;
    }

    public void destroy() {}
    public String getApkInfoUrl() { return null; }
    public int getECPM() { return 0; }
    public String getECPMLevel() { return null; }
    public void loadAD() {
        noFill(() -> listener.onNoAD(AdError.noFill()));
    }
    public void sendLossNotification(int p0, int p1, String p2) {}
    public void sendWinNotification(int p0) {}
    public void setBidECPM(int p0) {}
    public void setDownloadConfirmListener(DownloadConfirmListener p0) {}
    /**
     * The refresh interval is ignored here, so the banner never reloads itself, unlike GDT, which
     * refreshes the banner every given number of seconds.
     */
    public void setRefresh(int p0) {}

    private void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
