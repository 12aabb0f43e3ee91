/*
 * Reward video events: ready, cached, shown, clicked, completed, rewarded, closed or failed.
 */
package com.fenvezo.polyunion.listener;

public interface RewardVideoListener {
    void onAdClick(String code);
    void onAdClose();
    void onAdFailed(String msg);
    void onAdReady();
    void onAdReward();
    void onAdShow();
    void onVideoCached();
    void onVideoComplete();
}
