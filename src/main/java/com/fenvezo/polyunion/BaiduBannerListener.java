/*
 * Passes Baidu SDK banner callbacks to a BannerAdController. A switch event counts as a successful
 * load and ends in onViewReady. A failure goes to the loader with the next sequence number. Show
 * and click are reported and then forwarded to the controller's eventListener.
 */
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.util.Log;
import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;

import org.json.JSONObject;

class BaiduBannerListener implements AdViewListener {

    final BannerAdController controller;
    final Context context;

    @Override
    public void onAdReady(AdView adView) {
        Log.i("BaiduSDK BannerAd onAdReady");
    }

    @Override
    public void onAdShow(JSONObject json) {
        Log.i("BaiduSDK BannerAd onAdShow: " + (json == null ? "" : json.toString()));
        // Posted to the main thread because the runnable adds the close button to the container
        // view.
        ThreadHelper.postToMain(new BaiduShowRunnable(this));
    }

    @Override
    public void onAdClick(JSONObject json) {
        Log.i("BaiduSDK BannerAd onAdClick: " + (json == null ? "" : json.toString()));
        AdReporter.getInstance().reportAdClick(controller.getAdConfig(), (JSONObject) null);
        controller.eventListener.onAdClick("");
    }

    @Override
    public void onAdFailed(String reason) {
        // A null reason gives a fixed coded message; any other reason is prefixed with onAdFailed.
        String msg = reason == null ? "40010BaiduSDK BannerAd onAdFailed: null" : "onAdFailed: " + reason;
        Log.i("BaiduSDK BannerAd onAdFailed: " + msg);
        controller.cancelTimeout();
        // The failure is reported even after a timeout; only the result entry and the loader call
        // are skipped.
        AdReporter.getInstance().reportAdFailure(controller.getAdConfig(), msg);
        if (controller.timedOut.get()) {
            return;
        }
        controller.addResultFor(controller.getAdConfig(), msg);
        controller.loader.onBannerFailed(controller.getAdConfig(), null, msg, controller.timedOut.get(), controller.nextRequestSeq());
    }

    @Override
    public void onAdSwitch() {
        Log.i("BaiduSDK BannerAd onAdSwitch");
        // A switch is the only success signal here, and there is no timedOut check. It records and
        // reports success before onViewReady sends the ready call.
        controller.addResultFor(controller.getAdConfig(), "success");
        AdReporter.getInstance().reportAdSuccess(controller.getAdConfig(), "", null);
        controller.onViewReady(controller.contentView);
    }

    @Override
    public void onAdClose(JSONObject json) {
        Log.i("BaiduSDK BannerAd onAdClose: " + (json == null ? "" : json.toString()));
    }

    BaiduBannerListener(BannerAdController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }
}
