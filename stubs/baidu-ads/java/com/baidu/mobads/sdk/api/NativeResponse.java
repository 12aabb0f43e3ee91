package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public interface NativeResponse {
    enum MaterialType {
        NORMAL, VIDEO
    }
    void biddingFail(String p0, HashMap<String,Object> p1);
    String getAdLogoUrl();
    String getAppPackage();
    String getAppPermissionLink();
    String getAppPrivacyLink();
    long getAppSize();
    String getAppVersion();
    String getBrandName();
    String getDesc();
    int getDownloadStatus();
    int getDuration();
    String getECPMLevel();
    String getIconUrl();
    String getImageUrl();
    MaterialType getMaterialType();
    java.util.List<String> getMultiPicUrls();
    String getPublisher();
    String getTitle();
    String getVideoUrl();
    void biddingSuccess(String p0);
}
