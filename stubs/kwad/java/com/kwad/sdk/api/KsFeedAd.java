package com.kwad.sdk.api;

/** Stand-in for Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls. */
public interface KsFeedAd {
    int getECPM();
    android.view.View getFeedView(android.content.Context p0);
    int getInteractionType();
    int getMaterialType();
    void setVideoSoundEnable(boolean p0);
    void setBidEcpm(int p0);
}
