package com.fenvezo.union;

import android.content.Context;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): native video ads; setting the listener loads, which answers "no ad" through onAdFailed. */
public class NativeVideoAd {
    public NativeVideoAd(Context context, VideoLayoutType layoutType, String appId, String slotId, API api) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setVoiceOn(boolean voiceOn) {
    }

    public void setListener(NativeVideoAdListener listener) {
        AdView.noFill(() -> listener.onAdFailed("40004 no ad"));
    }
}
