/*
 * Delivers one interstitial load result with its source item, loader and error code.
 */
package com.fenvezo.polyunion;

public interface AdResultCallback {
    void onAdResult(AdLoopRequestInfo.AdSourceItem DspItem, InterstitialAdLoader interstitialAdLoader, String str, boolean isApi, int errCode);
}
