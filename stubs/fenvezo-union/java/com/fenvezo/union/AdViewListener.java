package com.fenvezo.union;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): only the members the app calls. */
public interface AdViewListener {
    void onAdClick(String arg);
    void onAdDismissed();
    void onAdFailed(String error);
    void onAdReady();
    void onAdShow();
    void onAdSkip();
    void onAdSwitch();
    void onDialogDismissed();
    void onDialogShow();
    void onPlayCompleted();
}
