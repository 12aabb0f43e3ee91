/*
 * Declares the express-ad calls and three listener shapes; the two setExpressInteractionListener
 * overloads take unrelated listener types here, so passing a bare null does not compile.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import android.view.View;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): only the members the app calls. */
public interface TTNativeExpressAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdDismiss();
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onClickRetry();
        void onProgressUpdate(long current, long duration);
        void onVideoAdComplete();
        void onVideoAdContinuePlay();
        void onVideoAdPaused();
        void onVideoAdStartPlay();
        void onVideoError(int code, int message);
        void onVideoLoad();
    }
    void destroy();
    int getImageMode();
    int getInteractionType();
    java.util.Map<String, Object> getMediaExtraInfo();
    void render();
    void setCanInterruptVideoPlay(boolean p0);
    void setDislikeCallback(Activity p0, TTAdDislike.DislikeInteractionCallback p1);
    void setDownloadListener(TTAppDownloadListener p0);
    void setExpressInteractionListener(AdInteractionListener p0);
    void setExpressInteractionListener(ExpressAdInteractionListener p0);
    void setSlideIntervalTime(int p0);
    void setVideoAdListener(ExpressVideoAdListener p0);
    void showInteractionExpressAd(Activity p0);
    android.view.View getExpressAdView();
}
