package com.kwad.sdk.api;

import java.util.List;

/** Stand-in for Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls. */
public interface KsNativeAd {
    String getActionDescription();
    String getAdDescription();
    String getAdSource();
    String getAppDownloadCountDes();
    String getAppIconUrl();
    String getAppName();
    String getAppPackageName();
    double getAppScore();
    int getECPM();
    List<KsImage> getImageList();
    int getInteractionType();
    int getMaterialType();
    int getVideoDuration();
    String getVideoUrl();
    void setBidEcpm(int p0);
}
