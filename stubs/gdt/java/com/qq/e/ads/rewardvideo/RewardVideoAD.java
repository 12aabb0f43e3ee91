package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e) reward video: loading answers "no ad" (AdError NO_FILL) through the listener. */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.listener = listener;
    }

    public String getApkInfoUrl() { return null; }
    public int getECPM() { return 0; }
    public String getECPMLevel() { return null; }
    public int getRewardAdType() { return 0; }
    public int getVideoDuration() { return 0; }
    public boolean hasShown() { return false; }
    public boolean isValid() { return false; }
    public void loadAD() {
        noFill(() -> listener.onError(AdError.noFill()));
    }
    public void sendLossNotification(int p0, int p1, String p2) {}
    public void setBidECPM(int p0) {}
    public void setDownloadConfirmListener(DownloadConfirmListener p0) {}
    /**
     * showAD plays nothing here, and isValid and hasShown always return false, while GDT plays the
     * loaded video.
     */
    public void showAD() {}

    private void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
    public void sendWinNotification(int p0) {}
}
