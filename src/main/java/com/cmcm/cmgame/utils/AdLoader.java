package com.cmcm.cmgame.utils;

import ads.BaseAd;

/**
 * Loads the ad of an ad card by its ad id; the callback gets the ad once one has filled.
 */
public interface AdLoader {

    interface Callback {
        void onAdLoaded(BaseAd<?> ad);
    }

    void load(String adId, Callback callback);
}
