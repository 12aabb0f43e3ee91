package com.fenvezo.union;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): only the members the app calls. */
public interface RewardVideoListener {
    void onAdClick(String clickUrl);
    void onAdDismiss();
    void onAdFailed(String message);
    void onAdReady();
    void onAdShow();
    void onAdSkip();
    void onDialogDismissed();
    void onDialogShow();
    void onPlayCompleted();
}
