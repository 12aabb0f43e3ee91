package com.bytedance.sdk.openadsdk;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): only the members the app calls. */
public interface TTNativeAd {
    double getAppScore();
    long getAppSize();
    String getDescription();
    String getIcon();
    java.util.List<String> getImageList();
    int getImageMode();
    int getInteractionType();
    java.util.Map<String, Object> getMediaExtraInfo();
    String getSource();
    String getTitle();
}
