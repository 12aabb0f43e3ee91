package com.baidu.mobads.sdk.api;

import java.util.List;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public class BaiduNativeManager {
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
    public void loadExpressAd(RequestParameters p0, ExpressAdListener p1) {}
    public void loadFeedAd(RequestParameters p0, FeedAdListener p1) {}
}
