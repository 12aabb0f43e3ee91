/*
 * Loads a single native or express ad as soon as it is constructed, prepares it off-screen, and
 * shows it as an interstitial popup through InterstitialPopupAd. initAd asks a NativeAd for one
 * ad. Express ads are then rendered on the main thread, while plain native ads have their image
 * and logo downloaded on a background thread. Either path builds adDisplay, sets adReady and calls
 * onAdReady. showAd must then be called on the main thread, and it consumes the ready state, so
 * each load can be shown once. Ad events from the response go to the client listener through
 * actionListener, and onDestroyAd frees bitmaps and cancels pending main-thread work.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fenvezo.polyunion.AdUtils;
import com.fenvezo.polyunion.InterstitialPopupAd;
import com.fenvezo.polyunion.NativeAdData;
import com.fenvezo.polyunion.ThreadHelper;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.listener.NativeAdsListener;
import com.fenvezo.polyunion.listener.NativeInterstialAdListener;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.util.UIUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NativeInterstialAd {

    private Activity activity;
    private AdRequestConfig requestConfig;

    private NativeAdsResponse adResponse;
    private View adView;
    private Bitmap adImage;
    private Bitmap logoImage;
    private InterstitialPopupAd presenter;

    /**
     * Every callback that touches views or the client listener on the success path is posted here,
     * so those callbacks run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private NativeInterstialAdListener listener;
    /**
     * Set true when initAd starts and cleared on each failure or error path.
     */
    private AtomicBoolean adLoading = new AtomicBoolean(false);
    private boolean adReady = false;
    private NativeAdData adDisplay;
    private NativeAd nativeAd;

    /**
     * Attached to adResponse only after rendering or image loading has begun, so ad events arrive
     * only for an ad this class has prepared.
     */
    private NativeAdsResponse.NativeActionListener actionListener = new NativeAdsResponse.NativeActionListener() {
        @Override
        public void onAdShow() {
            getListener().onAdShow();
        }

        @Override
        public void onAdClick(String msg) {
            getListener().onAdClick(msg);
        }

        @Override
        public void onAdClose(String msg) {
            Log.i("NativeInterstialAd.NativeActionListener onAdClose: " + msg);
            // Closing the ad releases the presenter rather than notifying the client listener.
            releasePresenter();
        }

        @Override
        public void onError(String msg) {
            adLoading.set(false);
            getListener().onError(msg);
        }

        @Override
        public void onExpressRenderFail(String msg) {
            adLoading.set(false);
            getListener().onAdFailed("onExpressRenderFail");
        }

        @Override
        public void onExpressRenderSuccess(View adView, float width, float height) {
            Log.i("NativeInterstialAd.NativeActionListener onExpressRenderSuccess!!!");
            // When the render callback supplies no view, the view taken from getExpressAdView in
            // renderExpressAd is used instead.
            adDisplay = new NativeAdData(adResponse, adView == null ? NativeInterstialAd.this.adView : adView, requestConfig.isShowCountdown(), requestConfig.getCountdownTime());
            adReady = true;
            getListener().onAdReady();
        }

        @Override
        public void onExpressRenderTimeout() {
            Log.i("NativeInterstialAd.NativeActionListener onExpressRenderTimeout!!!");
            adLoading.set(false);
            getListener().onError("onExpressRenderTimeout");
        }

        @Override
        public void onDownloadConfirmDialogDismissed() {

        }

        @Override
        public void onDislikeDialogShow() {
            getListener().onDisLikeDialogShow();
        }


    };

    public NativeInterstialAd(Activity activity, AdRequestConfig config) {
        this.activity = activity;
        this.requestConfig = config;
        this.presenter = new InterstitialPopupAd();
        initAd();
    }

    public void setListener(NativeInterstialAdListener listener) {
        // A null listener is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (listener != null)
            this.listener = listener;
    }

    public AdSource getAdSource() {
        if (nativeAd != null) {
            return nativeAd.getAdSource();
        }
        return null;
    }

    public NativeInterstialAdListener getListener() {
        // With no listener set, callers receive a fresh no-op listener, so every getListener()
        // call site can invoke it without a null check.
        return listener == null ? new NativeInterstialAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick(String param) {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdFailed(String msg) {
            }


            @Override
            public void onDisLikeDialogShow() {

            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onAdReady() {
            }
        } : listener;
    }

    private void initAd() {
        // With no activity no request is made, adReady stays false and showAd does nothing.
        if (activity == null) {
            return;
        }
        adLoading.set(true);
        // The inner request is narrowed by 30dp for both the dp and px widths. For example, a
        // widthDp of 360 becomes 330, and the px width shrinks by dp2px(30) for this activity.
        // Heights are kept, and only one ad is requested.
        AdRequestConfig config = new AdRequestConfig.Builder()
                .sceneId(requestConfig.getSceneId())
                .widthDp(requestConfig.getWidthDp() - 30)
                .heightDp(requestConfig.getHeightDp())
                .widthPX(requestConfig.getWidthPx() - UIUtils.dp2px(activity, 30.0F))
                .heightPX(requestConfig.getHeightPx())
                .requestTimeOutMillis(requestConfig.getRequestTimeout())
                .videoAutoPlayPolicy(requestConfig.getVideoAutoPlayPolicy())
                .showConfirmDownloadNoWifi(requestConfig.confirmDownloadWhenNoWifi())
                .showDownloadConfirmDialog(requestConfig.isShowDownloadConfirmDialog())
                .isNativeAd(false)
                .requestCount(1)
                .build();
        nativeAd = new NativeAd(activity, config);
        nativeAd.setListener(new NativeAdsListener() {
            @Override
            public void onAdReady(List<NativeAdsResponse> nativeAdsResponses) {
                if (nativeAdsResponses != null && nativeAdsResponses.size() > 0) {
                    // Only the first response is used, even if more are returned.
                    adResponse = nativeAdsResponses.get(0);
                    if (adResponse == null) {
                        adLoading.set(false);
                        getListener().onAdFailed("onAdReady but data is null.");
                        return;
                    }
                    // Express ads are rendered by the ad network and need no image download.
                    // Native ads need their images fetched before they can be displayed.
                    if (!adResponse.isExpressAd()) {
                        loadNativeAdImages();
                    } else {
                        renderExpressAd();
                    }
                } else {
                    adLoading.set(false);
                    getListener().onAdFailed("onAdReady but data is null.");
                }
            }

            @Override
            public void onAdFailed(String msg) {
                adLoading.set(false);
                getListener().onAdFailed(msg);
            }
        });
    }

    private void renderExpressAd() {
        if (activity == null) {
            return;
        }
        // Rendering and view creation are posted to the main thread, because onAdReady may arrive
        // on another thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(adResponse==null){
                    adLoading.set(false);
                    getListener().onAdFailed("initAd error: 168");
                    return;
                }
                AdSource adSource = adResponse.getAdSource();
                adResponse.setNativeActionListener(actionListener);
                adResponse.render();
                // The default dislike dialog is bound to the activity only for TOUTIAO ads.
                if (adSource == AdSource.TOUTIAO) {
                    if (activity != null) {
                        adResponse.setTTDefaultDislikeDialog(activity);
                    }
                }
                adView = adResponse.getExpressAdView(activity);
                if (adView == null) {
                    adLoading.set(false);
                    getListener().onAdFailed("initAd error 205");
                } else {
                    // On success, adReady is not set here; it is set later when
                    // onExpressRenderSuccess arrives through actionListener.
                    adView.setBackgroundColor(Color.WHITE);
                }
            }
        });
    }

    private void loadNativeAdImages() {

        // images are downloaded off the main thread, the ad data is built back on the main thread
        ThreadHelper.executeInBackground(new Runnable() {
            @Override
            public void run() {

                if (adResponse == null) {
                    adLoading.set(false);
                    getListener().onAdFailed("initAd error 304");
                    return;
                }
                final String title = adResponse.getTitle();
                final String desc = adResponse.getDesc();
                List<String> images = adResponse.getImageUrls();
                // A missing or empty image list leaves an empty URL, so the logo can still stand
                // in for the main image.
                String imageUrl = images == null || images.isEmpty() ? "" : images.get(0);
                String logoUrl = adResponse.getLogoUrl();

                adImage = AdUtils.downloadBitmap(imageUrl, 6000);
                logoImage = AdUtils.downloadBitmap(logoUrl, 6000);

                // The load fails only when both images are missing. If only the main image is
                // missing, the logo bitmap is reused for it.
                if (adImage == null && logoImage == null) {
                    adLoading.set(false);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getListener().onAdFailed("getnotExpressAdBitmap---error!!!");
                        }
                    });
                    return;
                }
                if (adImage == null) {
                    adImage = logoImage;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // img_vh_mode is 2 when the interaction type is 2, and 1 for any other
                        // value.
                        int img_vh_mode = adResponse.getInteractionType() == 2 ? 2 : 1;
                        adDisplay = new NativeAdData(adResponse, title, desc, img_vh_mode, imageUrl, logoUrl, adImage, logoImage, requestConfig.isShowCountdown(), requestConfig.getCountdownTime());
                        adReady = true;
                        // The listener is attached only after adDisplay and adReady are set, so ad
                        // events follow readiness.
                        adResponse.setNativeActionListener(actionListener);
                        getListener().onAdReady();
                    }
                });
            }
        });

    }

    public void showAd() {

        // A false adReady means the ad is not loaded yet or has already been shown.
        if (!adReady) {
            Log.e("广告未准备就绪或广告已展示，isAdReady()为true时可以调用该接口展现广告");
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.e("禁止在非主线程调用该接口!!!");
            return;
        }
        if (adDisplay != null) {
            // Clearing adReady before showing makes a second showAd call a no-op until a new
            // instance loads another ad.
            adReady = false;
            // A display with no view goes to the native popup, which uses the configured show
            // type. A display holding a view goes to the express popup.
            if (adDisplay.getView() == null) {
                showNativeAd(adDisplay);
            } else {
                showExpressAd(adDisplay);
            }
        }
    }

    private void showExpressAd(NativeAdData adDisplay) {
        if (activity == null) {
            return;
        }
        if (presenter != null)
            presenter.showAdInContext(activity, this, adDisplay);

    }

    private void showNativeAd(NativeAdData adDisplay) {
        if (requestConfig == null || activity == null) {
            return;
        }
        if (presenter != null)
            presenter.showAd(activity, this, requestConfig.getNativeInterstialAdShowType(), adDisplay);

    }

    public void hide() {
        if (presenter != null)
            presenter.hidePopup();
    }

    public void onResume() {
        if (adResponse != null)
            adResponse.onResume();
    }

    public void closeAd() {
        if (presenter != null)
            presenter.reset();
    }

    private void releasePresenter() {
        if (presenter != null)
            presenter.release();
    }

    public void onDestroyAd() {
        // The bitmaps are recycled only if not already recycled, so calling this twice does not
        // recycle twice.
        if (adImage != null && !adImage.isRecycled()) {
            adImage.recycle();
        }
        if (logoImage != null && !logoImage.isRecycled()) {
            logoImage.recycle();
        }
        if (adResponse != null) {
            adResponse.onDestroy();
        }
        if (mainHandler != null) {
            // Clearing the handler drops posted render, ready and failure callbacks that have not
            // run yet.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // With activity null, later render and show calls return early.
        activity = null;
    }

    public boolean isAdReady() {
        return adReady;
    }
}
