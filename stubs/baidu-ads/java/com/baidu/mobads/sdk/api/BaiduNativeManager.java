/*
 * Both loads ignore their arguments and post onNoAd to the main looper, so nothing ever loads. The
 * Baidu SDK, by contrast, requests ads from its server.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): feed ads; loading answers "no ad" through the listener's onNoAd, on the main thread. */
public class BaiduNativeManager {
    private static final int NO_FILL = 102000;
    private static final String NO_FILL_MSG = "no ad";

    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public interface ExpressAdListener {
        void onLpClosed();
        void onNativeFail(int code, String msg);
        void onNativeLoad(List<ExpressResponse> nrAdList);
        void onNoAd(int code, String msg);
        void onVideoDownloadFailed();
        void onVideoDownloadSuccess();
    }

    public interface FeedAdListener {
        void onLpClosed();
        void onNativeFail(int code, String msg);
        void onNativeLoad(List<NativeResponse> nrAdList);
        void onNoAd(int code, String msg);
        void onVideoDownloadFailed();
        void onVideoDownloadSuccess();
    }
    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        noFill(() -> listener.onNoAd(NO_FILL, NO_FILL_MSG));
    }
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        noFill(() -> listener.onNoAd(NO_FILL, NO_FILL_MSG));
    }

    private static void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
