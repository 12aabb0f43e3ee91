/*
 * Unlike GDT, whose loader hands these to onADLoaded, NativeUnifiedAD here only answers onNoAD.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public interface NativeUnifiedADData {
    boolean equalsAdData(NativeUnifiedADData p0);
    int getAdPatternType();
    String getApkInfoUrl();
    double getAppPrice();
    double getAppScore();
    int getAppStatus();
    String getDesc();
    long getDownloadCount();
    int getECPM();
    String getECPMLevel();
    String getIconUrl();
    java.util.List<String> getImgList();
    String getImgUrl();
    int getProgress();
    String getTitle();
    int getVideoDuration();
    boolean isAppAd();
    void sendLossNotification(int p0, int p1, String p2);
    void setBidECPM(int p0);
    void setDownloadConfirmListener(DownloadConfirmListener p0);
    void sendWinNotification(int p0);
}
