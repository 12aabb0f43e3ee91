package com.kwad.sdk.api;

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
    java.util.List<String> getImageList();
    int getInteractionType();
    int getMaterialType();
    int getVideoDuration();
    String getVideoUrl();
}
