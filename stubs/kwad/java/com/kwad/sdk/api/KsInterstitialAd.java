/*
 * Declares interstitial calls; null or a KsVideoPlayConfig picks the more specific
 * showInterstitialAd.
 */
package com.kwad.sdk.api;

import android.app.Activity;

/** Stand-in for Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls. */
public interface KsInterstitialAd {
    public interface AdInteractionListener {
        void onAdClicked();
        void onAdClosed();
        void onAdShow();
        void onPageDismiss();
        void onSkippedAd();
        void onVideoPlayEnd();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayStart();
    }
    int getECPM();
    int getInteractionType();
    int getMaterialType();
    void setAdInteractionListener(AdInteractionListener p0);
    void setBidEcpm(int p0);
    void showInterstitialAd(Activity p0, Object p1);
    void showInterstitialAd(Activity p0, KsVideoPlayConfig p1);
}
