package com.fenvezo.polyunion.newedition.contract;

/** Result of filling the interstitial or reward-video cache: the number of ads now cached. */
public interface CacheListener {
    void CacheSucceed(int cacheCount);
}
