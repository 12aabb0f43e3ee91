/*
 * Declares splash calls; the listener goes into getView, not a setter.
 */
package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls. */
public interface KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowEnd();
        void onAdShowError(int i, String s);
        void onAdShowStart();
        void onDownloadTipsDialogCancel();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogShow();
        void onSkippedAd();
    }
    int getECPM();
    int getInteractionType();
    int getMaterialType();
    android.view.View getView(Context p0, SplashScreenAdInteractionListener p1);
    boolean isAdEnable();
    boolean isVideo();
    void setBidEcpm(int p0);
}
