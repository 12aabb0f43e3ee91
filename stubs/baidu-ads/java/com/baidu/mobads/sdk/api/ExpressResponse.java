package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public interface ExpressResponse {
    public interface ExpressInteractionListener {
        void onAdClick();
        void onAdExposed();
        void onAdRenderFail(View p0, String p1, int p2);
        void onAdRenderSuccess(View p0, float p1, float p2);
    }

    void biddingFail(String p0, HashMap<String,Object> p1);
    int getAdActionType();
    String getECPMLevel();
    View getExpressAdView();
    void render();
    void setInteractionListener(ExpressInteractionListener p0);
    void biddingSuccess(String p0);
}
