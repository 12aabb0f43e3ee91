package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): hands out ad loaders. */
public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
