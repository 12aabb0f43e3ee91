/*
 * Each instance wraps one network ad object, built by a create overload that fixes whether it is
 * an express ad and which config or video options travel with it. The object's runtime type drives
 * every instanceof chain below: getExpressAdView, render and the typed getters that return it or
 * null. Text fields come from a JSON description built once per instance. Render outcomes and
 * clicks reach the app only through the NativeActionListener field, read at the moment each event
 * fires. Events of a NativeExpressADView arrive through the public onRenderSuccess and related
 * methods, which the holder of that view's listener must call.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.ui.ad.express.feed.ITanxFeedExpressAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.fenvezo.polyunion.listener.FenveZoAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenvezo.polyunion.AdJsonHelper;
import com.fenvezo.polyunion.AdLoopRequestInfo;
import com.fenvezo.polyunion.GoodsItem;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.union.NativeVideoResponse;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One native ad handed to the app, whatever network it came from: the network's own ad object,
 * the channel that loaded it, and what the app shows of it (title, text, pictures, package),
 * read through AdJsonHelper's per-network description of the ad. Express ads render their own
 * view; the app is told of rendering, clicks and closing through its NativeActionListener.
 */
public class NativeAdsResponse {

    /** What happens to an ad once the app shows it. */
    public interface NativeActionListener {
        void onAdClick(String msg);

        void onAdClose(String msg);

        void onAdShow();

        void onDislikeDialogShow();

        void onDownloadConfirmDialogDismissed();

        void onError(String msg);

        void onExpressRenderFail(String msg);

        /**
         * For the two types without a render step, adView is null and both sizes are 0.
         */
        void onExpressRenderSuccess(View adView, float width, float height);

        void onExpressRenderTimeout();
    }

    private final Context context;
    private final AdLoopRequestInfo.AdSourceItem currentChannel;
    /**
     * Its runtime type picks the branch in every instanceof chain of this class.
     */
    private final Object adObject;
    /**
     * Fixed by the create overload; true only for TTNativeExpressAd, NativeExpressADView,
     * KsFeedAd, ExpressResponse and ITanxFeedExpressAd.
     */
    private final boolean expressAd;
    /**
     * Set only by the overloads that take a config; null for the others.
     */
    private AdRequestConfig config;
    /**
     * A VideoOption or a KsAdVideoPlayConfig, depending on the overload; null otherwise.
     */
    private Object playConfig;
    private NativeActionListener actionListener;
    private FenveZoAppDownloadListener appDownloadListener;
    /**
     * Built on first use and shared by all text getters.
     */
    private JSONObject description;

    /**
     * Private, so instances come only from the create overloads.
     */
    private NativeAdsResponse(Context context, AdLoopRequestInfo.AdSourceItem channel, Object adObject, boolean expressAd) {
        this.context = context;
        this.currentChannel = channel;
        this.adObject = adObject;
        this.expressAd = expressAd;
    }

    public static NativeAdsResponse create(Context context, TTNativeExpressAd ad, AdLoopRequestInfo.AdSourceItem channel) {
        return new NativeAdsResponse(context, channel, ad, true);
    }

    public static NativeAdsResponse create(Context context, TTFeedAd ad, AdLoopRequestInfo.AdSourceItem channel) {
        return new NativeAdsResponse(context, channel, ad, false);
    }

    public static NativeAdsResponse create(Context context, AdRequestConfig config, NativeExpressADView ad, AdLoopRequestInfo.AdSourceItem channel) {
        NativeAdsResponse response = new NativeAdsResponse(context, channel, ad, true);
        response.config = config;
        return response;
    }

    public static NativeAdsResponse create(Context context, AdRequestConfig config, NativeUnifiedADData ad, VideoOption option, AdLoopRequestInfo.AdSourceItem channel) {
        NativeAdsResponse response = new NativeAdsResponse(context, channel, ad, false);
        response.config = config;
        response.playConfig = option;
        return response;
    }

    public static NativeAdsResponse create(Context context, KsFeedAd ad, AdLoopRequestInfo.AdSourceItem channel) {
        return new NativeAdsResponse(context, channel, ad, true);
    }

    public static NativeAdsResponse create(Context context, KsNativeAd ad, KsAdVideoPlayConfig playConfig, AdLoopRequestInfo.AdSourceItem channel) {
        NativeAdsResponse response = new NativeAdsResponse(context, channel, ad, false);
        response.playConfig = playConfig;
        return response;
    }

    public static NativeAdsResponse create(Context context, NativeResponse ad, AdLoopRequestInfo.AdSourceItem channel, AdRequestConfig config) {
        NativeAdsResponse response = new NativeAdsResponse(context, channel, ad, false);
        response.config = config;
        return response;
    }

    public static NativeAdsResponse create(Context context, ExpressResponse ad, AdLoopRequestInfo.AdSourceItem channel, AdRequestConfig config) {
        NativeAdsResponse response = new NativeAdsResponse(context, channel, ad, true);
        response.config = config;
        return response;
    }

    public static NativeAdsResponse create(Context context, ITanxFeedAd ad, AdLoopRequestInfo.AdSourceItem channel, AdRequestConfig config) {
        NativeAdsResponse response = new NativeAdsResponse(context, channel, ad, false);
        response.config = config;
        return response;
    }

    public static NativeAdsResponse create(Context context, ITanxFeedExpressAd ad, AdLoopRequestInfo.AdSourceItem channel, AdRequestConfig config) {
        NativeAdsResponse response = new NativeAdsResponse(context, channel, ad, true);
        response.config = config;
        return response;
    }

    public static NativeAdsResponse create(Context context, NativeVideoResponse ad, AdLoopRequestInfo.AdSourceItem channel) {
        return new NativeAdsResponse(context, channel, ad, false);
    }

    public static NativeAdsResponse create(Context context, GoodsItem ad, AdLoopRequestInfo.AdSourceItem channel) {
        return new NativeAdsResponse(context, channel, ad, false);
    }

    /**
     * AdJsonHelper is called once per instance; later calls reuse the same object.
     */
    private JSONObject description() {
        if (description == null) {
            description = AdJsonHelper.buildAdJson(currentChannel, adObject);
        }
        return description;
    }

    public AdSource getAdSource() {
        // A response made with a null channel reports no source.
        return currentChannel == null ? null : currentChannel.getAdSource();
    }

    public AdLoopRequestInfo.AdSourceItem getCurrentChannel() {
        return currentChannel;
    }

    public Object getAdObject() {
        return adObject;
    }

    public boolean isExpressAd() {
        return expressAd;
    }

    public String getTitle() {
        // org.json's optString gives "" for a missing key, so absent text is "" rather than null.
        // The same holds for the getters below.
        return description().optString("title");
    }

    public String getDesc() {
        return description().optString("desc");
    }

    public String getLogoUrl() {
        return description().optString("logo");
    }

    public String getPackageName() {
        return description().optString("app_pkg");
    }

    /** The action of the ad as AdJsonHelper names it (2 is an app download). */
    public int getInteractionType() {
        // optInt gives 0 when the key is missing or not a number.
        return description().optInt("action");
    }

    /** 2 for a video, 1 for pictures, as AdJsonHelper names the media type. */
    public int getAdPatternType() {
        return description().optInt("media_type");
    }

    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        // img_list wins. The single img is used only when that list is missing or empty. For
        // example, no list and img "a" gives ["a"], while neither gives an empty list.
        JSONArray list = description().optJSONArray("img_list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                urls.add(list.optString(i));
            }
        }
        String img = description().optString("img");
        if (urls.isEmpty() && !img.isEmpty()) {
            urls.add(img);
        }
        return urls;
    }

    /** The rendered view of an express ad; null for a self-rendered one. */
    public View getExpressAdView(Activity activity) {
        // A NativeExpressADView is itself the view. A KsFeedAd builds its view with the context
        // given at creation, not with the activity passed here.
        if (adObject instanceof TTNativeExpressAd) {
            return ((TTNativeExpressAd) adObject).getExpressAdView();
        }
        if (adObject instanceof NativeExpressADView) {
            return (NativeExpressADView) adObject;
        }
        if (adObject instanceof KsFeedAd) {
            return ((KsFeedAd) adObject).getFeedView(context);
        }
        if (adObject instanceof ExpressResponse) {
            return ((ExpressResponse) adObject).getExpressAdView();
        }
        if (adObject instanceof ITanxFeedExpressAd) {
            return ((ITanxFeedExpressAd) adObject).getAdView();
        }
        return null;
    }

    /** Has an express ad draw itself; the outcome comes back through the action listener. */
    public void render() {
        // Self-rendered types match no branch, so render does nothing for them.
        if (adObject instanceof TTNativeExpressAd) {
            // The interaction listener is set before render so the render outcome reaches it.
            TTNativeExpressAd ttAd = (TTNativeExpressAd) adObject;
            ttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    // The field is read when the event fires, so a listener set after render, or
                    // dropped by onDestroy, is respected.
                    if (actionListener != null) {
                        actionListener.onAdClick("");
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (actionListener != null) {
                        actionListener.onAdShow();
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (actionListener != null) {
                        actionListener.onExpressRenderFail(msg);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (actionListener != null) {
                        actionListener.onExpressRenderSuccess(view, width, height);
                    }
                }
            });
            ttAd.render();
        } else if (adObject instanceof NativeExpressADView) {
            ((NativeExpressADView) adObject).render();
        } else if (adObject instanceof ExpressResponse) {
            // Same order as above: the listener is attached before render is called.
            ExpressResponse baiduAd = (ExpressResponse) adObject;
            baiduAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                @Override
                public void onAdClick() {
                    if (actionListener != null) {
                        actionListener.onAdClick("");
                    }
                }

                @Override
                public void onAdExposed() {
                    if (actionListener != null) {
                        actionListener.onAdShow();
                    }
                }

                @Override
                public void onAdRenderFail(View view, String msg, int code) {
                    if (actionListener != null) {
                        actionListener.onExpressRenderFail(msg);
                    }
                }

                @Override
                public void onAdRenderSuccess(View view, float width, float height) {
                    if (actionListener != null) {
                        actionListener.onExpressRenderSuccess(view, width, height);
                    }
                }
            });
            baiduAd.render();
        } else if (adObject instanceof KsFeedAd || adObject instanceof ITanxFeedExpressAd) {
            // Kuaishou and Tanx hand their view drawn, with no render step: success is told once the
            // caller's turn is over, with no view, so the caller uses the one it asked for.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The field is checked when the posted task runs, so a listener set right after
                // render still hears of success.
                if (actionListener != null) {
                    actionListener.onExpressRenderSuccess(null, 0, 0);
                }
            });
        }
    }

    public void setNativeActionListener(NativeActionListener listener) {
        // May be set before or after render, since every callback reads this field when it fires.
        this.actionListener = listener;
    }

    /** Lets the app's own view take the clicks of a self-rendered ad. */
    public void registerNativeClickableView(ViewGroup container) {
        // The container itself takes the clicks, and the response's own context is passed along.
        registerNativeClickableView(container, context, container);
    }

    public void registerNativeClickableView(ViewGroup container, Context context, View clickView) {
        if (clickView != null) {
            // Replaces any click listener the view had. Each click is reported to the action
            // listener as onAdClick with an empty message.
            clickView.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onAdClick("");
                }
            });
        }
    }

    /** Follows the download of a download-type ad's app. */
    public void setAppDownloadListener(FenveZoAppDownloadListener listener) {
        this.appDownloadListener = listener;
    }

    /** The separate video view of a self-rendered video ad; the networks here hand none. */
    public View getVideoView() {
        return null;
    }

    public void setTTDefaultDislikeDialog(Activity activity) {
    }

    public void setGDTDownloadConfirmDialogDismissListener(int scene) {
    }

    /**
     * Must be called with the NativeExpressADView's own render event. The sizes are the view's
     * current width and height, which are 0 if it has not been laid out.
     */
    public void onRenderSuccess(NativeExpressADView view) {
        if (actionListener != null) {
            actionListener.onExpressRenderSuccess(view, view.getWidth(), view.getHeight());
        }
    }

    public void onRenderFail(NativeExpressADView view) {
        if (actionListener != null) {
            // The message is fixed, so the network's reason is not passed on.
            actionListener.onExpressRenderFail("render fail");
        }
    }

    public void onADClicked(NativeExpressADView view) {
        if (actionListener != null) {
            actionListener.onAdClick("");
        }
    }

    public void onADExposure(NativeExpressADView view) {
        if (actionListener != null) {
            actionListener.onAdShow();
        }
    }

    public void onADClosed(NativeExpressADView view) {
        if (actionListener != null) {
            // The only place onAdClose is reported.
            actionListener.onAdClose("");
        }
    }

    public void onResume() {
    }

    public void onDestroy() {
        // Clearing the listener stops forwarding, since every callback checks it for null.
        actionListener = null;
    }

    public TTNativeExpressAd getmTTExpressResponse() {
        // Each typed getter returns the ad object only when it has that exact network type, and
        // null otherwise.
        return adObject instanceof TTNativeExpressAd ? (TTNativeExpressAd) adObject : null;
    }

    public TTFeedAd getmTTResponse() {
        return adObject instanceof TTFeedAd ? (TTFeedAd) adObject : null;
    }

    public NativeExpressADView getmGdtResponse() {
        return adObject instanceof NativeExpressADView ? (NativeExpressADView) adObject : null;
    }

    public NativeUnifiedADData getGDTSelfRenderAdResponse() {
        return adObject instanceof NativeUnifiedADData ? (NativeUnifiedADData) adObject : null;
    }

    public KsFeedAd getmKsResponse() {
        return adObject instanceof KsFeedAd ? (KsFeedAd) adObject : null;
    }

    public KsNativeAd getmKsSelfRenderResponse() {
        return adObject instanceof KsNativeAd ? (KsNativeAd) adObject : null;
    }

    public NativeResponse getmBaiduResponse() {
        return adObject instanceof NativeResponse ? (NativeResponse) adObject : null;
    }

    public ExpressResponse getmBaiduExpressResponse() {
        return adObject instanceof ExpressResponse ? (ExpressResponse) adObject : null;
    }

    public ITanxFeedAd getiTanxFeedAd() {
        return adObject instanceof ITanxFeedAd ? (ITanxFeedAd) adObject : null;
    }

    public ITanxFeedExpressAd getTanxExpressADView() {
        return adObject instanceof ITanxFeedExpressAd ? (ITanxFeedExpressAd) adObject : null;
    }

    public NativeVideoResponse getFenveZoResponse() {
        return adObject instanceof NativeVideoResponse ? (NativeVideoResponse) adObject : null;
    }

    public GoodsItem getmEcNativeResponse() {
        return adObject instanceof GoodsItem ? (GoodsItem) adObject : null;
    }
}
