/*
 * Lifecycle callbacks of a view ad: ready, shown, clicked, dismissed, failed and switched.
 */
package com.fenvezo.polyunion.listener;

public interface AdViewListener {
    void onAdClick(String adId);
    void onAdDismissed(String adId);
    void onAdFailed(String adId);
    void onAdReady();
    void onAdShow();
    void onAdSwitch();
}
