/*
 * Native interstitial events: ready, shown, clicked, dismissed, dislike dialog shown, failure and
 * error.
 */
package com.fenvezo.polyunion.listener;

public interface NativeInterstialAdListener {
    void onAdClick(String param);
    void onAdDismissed();
    void onAdFailed(String msg);
    void onAdReady();
    void onAdShow();
    void onDisLikeDialogShow();
    void onError(String msg);
}
