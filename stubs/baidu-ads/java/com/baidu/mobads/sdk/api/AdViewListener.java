package com.baidu.mobads.sdk.api;

import org.json.JSONObject;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public interface AdViewListener {
    void onAdClick(JSONObject json);
    void onAdClose(JSONObject json);
    void onAdFailed(String reason);
    void onAdReady(AdView adView);
    void onAdShow(JSONObject json);
    void onAdSwitch();
}
