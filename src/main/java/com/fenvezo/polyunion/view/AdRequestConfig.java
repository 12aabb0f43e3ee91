/*
 * Instances can only be built through Builder, since the constructor is private; each Builder
 * method writes one field of a single instance and returns the Builder for chaining. Fields keep
 * their initializer defaults unless set: a 5000 ms request timeout, splash timeouts of 3000 and
 * 3600 ms, one ad per request, sound on, autoplay ALWAYS, and download confirmation without Wi-Fi
 * on. slotId, requestTimeout and cache also have public setters for use after build.
 */
package com.fenvezo.polyunion.view;

import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;

/**
 * One ad request: the ad type (adSize), the scene the app asks for, sizes, timeouts and display
 * options, made through Builder. The slot id and the cache flag are filled in later from the
 * strategy server's answer.
 */
public class AdRequestConfig {

    public enum VideoAutoPlayPolicy {
        ALWAYS, WIFI, NEVER
    }

    /**
     * Has no default value: it stays 0 until the Builder's AdSize sets it.
     */
    private int adSize;
    /**
     * These are empty strings, not null, when unset; a null passed to the Builder or to setSlotId
     * replaces the empty default.
     */
    private String sceneId = "";
    private String slotId = "";
    /**
     * Milliseconds, as a long. It is the only timeout that can be set both in the Builder and,
     * after build, through setRequestTimeout.
     */
    private long requestTimeout = 5000;
    /**
     * Per-network splash timeouts in milliseconds, as int, set only through the Builder; they
     * default to 3000 and 3600.
     */
    private int gdtSplashTimeoutMillis = 3000;
    private int toutiaoSplashTimeoutMillis = 3600;
    /**
     * Pixel and dp sizes are separate fields. Nothing here converts one into the other, and each
     * stays 0 unless set.
     */
    private int widthPx;
    private int heightPx;
    private int widthDp;
    private int heightDp;
    /**
     * Held as a strong reference, so the container and its views stay reachable for as long as
     * this config does.
     */
    private ViewGroup splashContainer;
    private boolean showDownloadConfirmDialog;
    /**
     * False by default. Builder.isCache and setCache write this same field, so whichever runs last
     * wins.
     */
    private boolean cache;
    private boolean videoVoiceOn = true;
    private boolean adNeedRemoveDuplicates;
    private VideoAutoPlayPolicy videoAutoPlayPolicy = VideoAutoPlayPolicy.ALWAYS;
    /**
     * True by default; it is written by showConfirmDownloadNoWifi and read by
     * confirmDownloadWhenNoWifi.
     */
    private boolean confirmDownloadWhenNoWifi = true;
    private boolean nativeAd = true;
    /**
     * Defaults to 1. requestCount stores any int without a range check, so 0 or a negative count
     * passes through.
     */
    private int requestAdCount = 1;
    private boolean tryOtherSources;
    private boolean showCountdown = true;
    private int countdownTime = 5;
    private boolean floatWindowAd;
    private int bannerInterval;
    private boolean openPageIsHomePage;
    private int nativeInterstialAdShowType;
    private boolean adDetailPageEnabled = true;
    private RequestParameters baiduNativeRequestParameters;

    private AdRequestConfig() {
    }

    public int getAdSize() {
        return adSize;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getSlotId() {
        return slotId;
    }

    /**
     * Overwrites any slotId given to the Builder, with no check for null or empty.
     */
    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public long getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * Overwrites the Builder's value; for example, setRequestTimeout(3000) makes getRequestTimeout
     * return 3000.
     */
    public void setRequestTimeout(long requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public int getGdtSplashTimeoutMillis() {
        return gdtSplashTimeoutMillis;
    }

    public int getToutiaoSplashTimeoutMillis() {
        return toutiaoSplashTimeoutMillis;
    }

    public int getWidthPx() {
        return widthPx;
    }

    public int getHeightPx() {
        return heightPx;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public ViewGroup getSplashContainer() {
        return splashContainer;
    }

    public boolean isShowDownloadConfirmDialog() {
        return showDownloadConfirmDialog;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isVideoVoiceOn() {
        return videoVoiceOn;
    }

    public boolean isAdNeedRemoveDuplicates() {
        return adNeedRemoveDuplicates;
    }

    public VideoAutoPlayPolicy getVideoAutoPlayPolicy() {
        return videoAutoPlayPolicy;
    }

    /**
     * Reads the flag that Builder.showConfirmDownloadNoWifi sets; it is true unless that method
     * was called with false.
     */
    public boolean confirmDownloadWhenNoWifi() {
        return confirmDownloadWhenNoWifi;
    }

    public boolean isNativeAd() {
        return nativeAd;
    }

    public int getRequestAdCount() {
        return requestAdCount;
    }

    public boolean isShowCountdown() {
        return showCountdown;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public boolean isFloatWindowAd() {
        return floatWindowAd;
    }

    public int getBannerInterval() {
        return bannerInterval;
    }

    public boolean ismOpenPageIsHomePage() {
        return openPageIsHomePage;
    }

    public int getNativeInterstialAdShowType() {
        return nativeInterstialAdShowType;
    }

    public boolean isAdDetailPageEnabled() {
        return adDetailPageEnabled;
    }

    public RequestParameters getBaiduNativeRequestParameters() {
        return baiduNativeRequestParameters;
    }

    public static class Builder {
        /**
         * There is one instance per Builder: every method writes into it and build returns it as
         * it is. Using the same Builder for a second config therefore also changes the first.
         */
        private final AdRequestConfig config = new AdRequestConfig();

        public Builder AdSize(int adSize) {
            config.adSize = adSize;
            return this;
        }

        public Builder sceneId(String sceneId) {
            config.sceneId = sceneId;
            return this;
        }

        public Builder requestTimeOutMillis(long millis) {
            config.requestTimeout = millis;
            return this;
        }

        public Builder gdtSplashTimeoutMillis(int millis) {
            config.gdtSplashTimeoutMillis = millis;
            return this;
        }

        public Builder toutiaoSplashTimeoutMillis(int millis) {
            config.toutiaoSplashTimeoutMillis = millis;
            return this;
        }

        public Builder widthPX(int widthPx) {
            config.widthPx = widthPx;
            return this;
        }

        public Builder heightPX(int heightPx) {
            config.heightPx = heightPx;
            return this;
        }

        public Builder widthDp(int widthDp) {
            config.widthDp = widthDp;
            return this;
        }

        public Builder heightDp(int heightDp) {
            config.heightDp = heightDp;
            return this;
        }

        public Builder splashContainer(ViewGroup container) {
            config.splashContainer = container;
            return this;
        }

        public Builder showDownloadConfirmDialog(boolean show) {
            config.showDownloadConfirmDialog = show;
            return this;
        }

        public Builder isCache(boolean cache) {
            config.cache = cache;
            return this;
        }

        public Builder isVideoVoiceOn(boolean on) {
            config.videoVoiceOn = on;
            return this;
        }

        public Builder isAdNeedRemoveDuplicates(boolean remove) {
            config.adNeedRemoveDuplicates = remove;
            return this;
        }

        /**
         * A null policy is stored as given, replacing the ALWAYS default.
         */
        public Builder videoAutoPlayPolicy(VideoAutoPlayPolicy policy) {
            config.videoAutoPlayPolicy = policy;
            return this;
        }

        public Builder showConfirmDownloadNoWifi(boolean confirm) {
            config.confirmDownloadWhenNoWifi = confirm;
            return this;
        }

        public Builder isNativeAd(boolean nativeAd) {
            config.nativeAd = nativeAd;
            return this;
        }

        /** The ad slot to request. */
        public Builder slotId(String slotId) {
            // Replaces the empty default; setSlotId can still change it after build.
            config.slotId = slotId;
            return this;
        }

        /** Whether a slot that gets no fill may be filled from the other sources. */
        public Builder tryOtherSources(boolean tryOthers) {
            config.tryOtherSources = tryOthers;
            return this;
        }

        public Builder requestCount(int count) {
            config.requestAdCount = count;
            return this;
        }

        public AdRequestConfig build() {
            // No copy is made, so two build calls on one Builder return the same object.
            return config;
        }
    }
}
