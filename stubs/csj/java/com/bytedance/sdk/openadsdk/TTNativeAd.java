package com.bytedance.sdk.openadsdk;

import java.util.List;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): only the members the app calls. */
public interface TTNativeAd {
    double getAppScore();
    long getAppSize();
    String getDescription();
    TTImage getIcon();
    List<TTImage> getImageList();
    int getImageMode();
    int getInteractionType();
    java.util.Map<String, Object> getMediaExtraInfo();
    String getSource();
    String getTitle();
}
