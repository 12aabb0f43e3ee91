/*
 * Keeps only the client and channel given to the four-argument preLoad, storing null as an empty
 * string, and writes them into the media part of getOtherSDKCheckJson. The listener setters post
 * onAdFailed to a new main-thread Handler, so the failure arrives after the setter returns, even
 * when it is called on the main thread.
 */
package com.fenvezo.union;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the fenvezo union ad SDK (com.fenvezo.union): its own ad view. Setting a listener
 * starts a load, which answers "no ad" through the listener's onAdFailed on the main thread. The
 * static part describes the app and the asked slot for the aggregator's strategy request.
 */
public class AdView extends RelativeLayout {
    private static final String NO_FILL = "40004 no ad";
    private static String clientId = "";
    private static String channelId = "";

    public AdView(Context context, AdSize adSize, String appId, String slotId, API api) {
        super(context);
    }

    public static void setAllowedNetworkType(int[] types) {
    }

    public static void preLoad(Context context, String client, String channel, OaidProvider<String> oaidProvider) {
        clientId = client == null ? "" : client;
        channelId = channel == null ? "" : channel;
    }

    public static void preLoad(Context context) {
    }

    public static void setLogSwitch(boolean on) {
    }

    public static void setIsDebug(boolean debug) {
    }

    public static void setAdSize(String slotId, int widthPx, int heightPx) {
    }

    /** The app, device and asked slot, as the aggregator sends them to its strategy server. */
    public static String getOtherSDKCheckJson(Context context, String appId, String sceneId, String slotId, int adCount) {
        try {
            JSONObject media = new JSONObject()
                    .put("appId", appId)
                    .put("packageName", context.getPackageName())
                    .put("clientId", clientId)
                    .put("channelId", channelId);
            JSONObject slot = new JSONObject()
                    .put("sceneId", sceneId)
                    .put("slotId", slotId == null ? "" : slotId)
                    .put("adCount", adCount);
            return new JSONObject()
                    .put("media", media)
                    .put("ids", new JSONArray())
                    .put("device", getDeviceInfo(context))
                    .put("client", new JSONObject())
                    .put("adslots", new JSONArray().put(slot))
                    .toString();
        } catch (Exception e) {
            return "{\"media\":{}}";
        }
    }

    public static JSONObject getDeviceInfo(Context context) {
        JSONObject device = new JSONObject();
        try {
            device.put("os", "android").put("osv", android.os.Build.VERSION.RELEASE).put("model", android.os.Build.MODEL);
        } catch (Exception ignored) {
        }
        return device;
    }

    public void setListener(AdViewListener listener) {
        noFill(() -> listener.onAdFailed(NO_FILL));
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        noFill(() -> listener.onAdFailed(NO_FILL));
    }

    public void setBannerInterval(int seconds) {
    }

    public void setVideoListener(VideoPlayListener listener) {
    }

    public void setRewardVideoOrientation(int orientation) {
    }

    public boolean isVideoAdOk() {
        return false;
    }

    public void showVideoAd() {
    }

    public void onDestroyAd() {
    }

    public int getSplashAdMaterialType() {
        return 0;
    }

    public void refreshBannerNow() {
    }

    public void showInterstialAd(int style) {
    }

    public void showInterstialAdByPopup(int style) {
    }

    static void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
