/*
 * Shows an in-game native interstitial ad inside a container view supplied by the caller, using
 * the TTAdNative loader. setAdParams stores the ids and calls reset, which clears the queue and
 * calls loadAd. loadAd builds the loader and slot, then requests ads; each successful load is
 * appended to loadedAds and showNextAd binds the oldest one into the views. The visible flag is
 * set by the load and queue paths and read by showAdIfReady to decide whether the container is
 * shown. Closing the ad hides the container and immediately asks for the next one.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.utils.a_2;
import com.cmcm.cmgame.utils.DeviceInfoUtils;
import com.cmcm.cmgame.utils.GameAdUtils;
import com.cmcm.cmgame.utils.SdkGlobals;
import app.log3.Log2;
import ui.image.ImageLoaderHelper;
import report.ErrorReporter;
import report.ListUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NativeInterstitialAd {

    private static final String TAG = "gamesdk_InterAD";

    /**
     * Extra load attempts after a failed request: one first request plus up to three retries, so
     * four failures in a row end the cycle.
     */
    private static final int DEFAULT_LOAD_RETRY_COUNT = 3;

    public ViewGroup container;
    public String gameName;
    public ImageView adImageView;
    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;
    public Button downloadButton;
    public Button detailButton;
    public ImageView adLogoView;

    /**
     * True only while a queued ad has been bound; showAdIfReady turns this into the container's
     * visibility.
     */
    public boolean visible = false;

    public String gameId;
    public String posId;

    /**
     * Only "key_ad_tt" is ever added here, and showAd refuses to show when this list is empty.
     */
    public List<String> adPriorities = new ArrayList<>();

    public AdSlot adSlot;
    public TTAdNative.NativeAdListener adListener;
    public TTAdNative adNative;

    /**
     * Guards against reporting the same bound ad's show event more than once; reset on each bind.
     */
    public boolean adShown = false;
    /**
     * Shared by the error callback, showNextAd and loadAd; it counts consecutive failed requests
     * only.
     */
    public int loadRetryCount = 0;
    /**
     * First-in, first-out queue of loaded ads; the head is removed once it is bound.
     */
    public List<TTNativeAd> loadedAds = new ArrayList<>();

    /**
     * Views are looked up here, but no ad is requested until setAdParams supplies a posId.
     */
    public NativeInterstitialAd(ViewGroup container) {
        this.container = container;
        Log2.debug(TAG, "mGameName - " + gameName);

        initAdPriority();
        initViews();
    }


    /**
     * Adds the default only when the list is empty, so repeated calls never create duplicates.
     */
    public final void initAdPriority(){
        if (adPriorities.isEmpty()) {
            adPriorities.add("key_ad_tt"); // 穿山甲
            Log2.debug(TAG,
                "initAdPriority default ad：key_ad_tt");
        }
    }

    /**
     * Image height is the width from DeviceInfoUtils.getScreenWidth times 0.527, close to the 720x380 image size requested
     * in loadAd. A width of 1080 gives 569.
     */
    public final void adjustLayout() {
        int width = DeviceInfoUtils.getScreenWidth(SdkGlobals.getContext());

        // 相对于窗口宽度
        int imageHeight = (int)(width * 0.527);

        // 调整图片高度
        RelativeLayout.LayoutParams imageLinearLayout = (RelativeLayout.LayoutParams)adImageView.getLayoutParams();
        // The image view must sit in a RelativeLayout, otherwise this cast throws.
        imageLinearLayout.height = imageHeight;
        adImageView.setLayoutParams(imageLinearLayout);

        // 调整Logo的topMargin
        int logoTopmargin = imageHeight - a_2.a(SdkGlobals.getContext(), 30f);
        // Places the logo relative to the computed image height so it stays over the image's lower
        // area when the width changes.
        RelativeLayout.LayoutParams logoLayout = (RelativeLayout.LayoutParams)adLogoView.getLayoutParams();
        logoLayout.topMargin = logoTopmargin;
        adLogoView.setLayoutParams(logoLayout);
    }

    /**
     * All view ids must exist in the container's layout; the close area must be a RelativeLayout
     * for the cast to succeed.
     */
    public final void initViews() {
        adImageView = container.findViewById(R.id.cmgame_sdk_image_view_ad);
        iconView = container.findViewById(R.id.cmgame_sdk_icon_ad);
        titleView = container.findViewById(R.id.cmgame_sdk_ad_title);
        descriptionView = container.findViewById(R.id.cmgame_sdk_text_ad);
        downloadButton = container.findViewById(R.id.cmgame_sdk_button_ad_download);
        detailButton = container.findViewById(R.id.cmgame_sdk_button_ad_detail);
        adLogoView = container.findViewById(R.id.cmgame_sdk_old_interaction_ad_logo);

        ((RelativeLayout) container.findViewById(R.id.cmgame_sdk_close_button_area)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Closing the ad does not leave it blank: the container is hidden first, then the
                // next queued ad is bound or a new load starts.
                if (container != null) {
                    container.setVisibility(View.INVISIBLE);
                    // 点击隐藏后，立即展示下一条信息流
                    showNextAd();
                }
            }
        });

        // Runs after the lookups above because it changes adImageView's and adLogoView's layout
        // params.
        adjustLayout();
    }

    public final boolean hasAdPriorities() {
        return adPriorities != null && !adPriorities.isEmpty();
    }

    /**
     * Drops any queued ads and the slot, so loadAd rebuilds the slot with the current posId.
     */
    public final void reset() {
        loadedAds.clear();
        adSlot = null;
        loadAd();
    }

    public final void showNextAd() {
        try {
            // With an empty queue, a request is reissued with the existing slot and listener when
            // all three exist; otherwise loadAd builds them first.
            if (loadedAds == null || loadedAds.size() <= 0) {
                visible = false;
                if (adNative != null && adSlot != null &&  adListener != null) {
                    adNative.loadNativeAd(adSlot, adListener);
                    // A request made here starts a fresh retry cycle.
                    loadRetryCount = 0;
                } else {
                    loadAd();
                }
            } else {
                visible = true;

                // 显示第一条，并将其移除，先进先出
                TTNativeAd ttAd = loadedAds.get(0);
                // Text and images are filled before the views are registered for interaction, so
                // callbacks fire for the ad now shown.
                bindAdContent(ttAd);
                bindNativeAd(ttAd);

                // Removal after binding means an exception during binding leaves the ad at the
                // head of the queue.
                loadedAds.remove(ttAd);
                loadRetryCount = 0;
            }
        } catch (Exception e) {
            // ignore to avoid crash
        }
    }

    /**
     * Reports with an empty title, used for events that have no specific ad.
     */
    public final void reportEvent(byte bid) {
        reportEventWithTitle(bid, "");
    }

    /**
     * The byte code is passed through unchanged; 1 is sent for a show, 2 for a click, 4 when there
     * is nothing to show and 21 after the final failed retry.
     */
    public final void reportEventWithTitle(byte bid, String title) {
        new ListUtils2().reportAd4Interaction(gameName, posId, title,
            bid, "游戏内插屏", gameName, "插屏", "穿山甲");
    }

    public final void bindNativeAd(TTNativeAd ttNativeAd) {
        // 重置绑定标志位
        adShown = false;

        // The same list is passed as both click and creative views, so any of these views can
        // trigger either click callback.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adImageView);
        clickViews.add(downloadButton);
        clickViews.add(detailButton);
        clickViews.add(iconView);
        clickViews.add(titleView);
        clickViews.add(descriptionView);

        // Both click callbacks report on every click, while the show callback reports once per
        // bound ad.
        ttNativeAd.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log2.debug(TAG, "onAdClicked");
                String title = ad != null ? ad.getTitle() : "";
                reportEventWithTitle((byte) 2, title);
                // Report ad click event.
                GameAdUtils.reportAdStep(gameId, 5, 2);
            }
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log2.debug(TAG, "onAdCreativeClick");
                String title = ad != null ? ad.getTitle() : "";
                reportEventWithTitle((byte) 2, title);
                // Report ad click event.
                GameAdUtils.reportAdStep(gameId, 5, 2);
            }
            @Override
            public void onAdShow(TTNativeAd ad) {
                String title = ad != null ? ad.getTitle() : "";
                // The first onAdShow after binding reports; later calls for the same binding are
                // only logged.
                if (!adShown) {
                    adShown = true;
                    Log2.debug(TAG, "onAdShow mTTPosId: "+ posId);
                    reportEventWithTitle((byte) 1, title);
                    // Report ad show event.
                    GameAdUtils.reportAdStep(gameId, 5, 1);
                } else {
                    Log2.debug(TAG, "onAdShow and not report");
                }
            }
        });
    }

    /**
     * Must be called before any load, since loadAd reads posId and reset starts a load right away.
     */
    public void setAdParams(String posId, String gameName, String gameId) {
        this.posId = posId;
        this.gameName = gameName;
        this.gameId = gameId;

        reset();
    }

    // 当前有没有展示广告
    public boolean hideAd() {
        // Returns true only when the container was actually visible and has now been hidden.
        if (container == null) {
            return false;
        }

        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.INVISIBLE);
            // 点击隐藏后，立即展示下一条信息流
            showNextAd();
            return true;
        }
        return false;
    }

    /**
     * Returns whether the container was made visible.
     */
    public boolean showAd(Activity activity) {
        if (hasAdPriorities()) {
            return showAdIfReady(activity);
        } else {
            // do nothing
            return false;
        }
    }

    public final void loadAd() {
        // An empty posId stops the load before any loader or listener is created.
        if (posId.isEmpty()) {
            return;
        }

        // The loader and slot are built once and reused. If either was cleared by reset or
        // release, both are rebuilt.
        if (adNative == null || adSlot == null) {
            try {
                adNative =  TTAdSdk.getAdManager().createAdNative(SdkGlobals.getContext());
            } catch (Exception e) {
                ErrorReporter.reportError("createAdNative-游戏内插屏", 0, e.getMessage());
            }
            // If createAdNative failed, the slot is still built but adNative stays null, so no
            // request is sent below.
            adSlot = new AdSlot.Builder().setCodeId(posId)
                .setSupportDeepLink(true)
                .setNativeAdType(2)
                .setImageAcceptedSize(720, 380)
                .setAdCount(1)
                .setUserID("user123")
                .build();

            Log2.debug(TAG, "initAd mTTPosId: " + posId);
        }

        // A new listener is made on every call; it closes over the shared queue, flag and retry
        // counter.
        adListener = new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                Log2.debug(TAG, "loadH5Interaction onError - code: " + i + " message: " + s);
                // Example: with the count at 0, three errors raise it to 3 and each triggers a
                // retry; the fourth error gives up.
                if (loadRetryCount < DEFAULT_LOAD_RETRY_COUNT) {
                    ++loadRetryCount;
                    if (adNative != null) {
                        adNative.loadNativeAd(adSlot, adListener);
                    }
                } else {
                    // Giving up resets the counter, hides the ad and reports the failure.
                    loadRetryCount = 0;
                    visible = false;
                    reportEvent((byte) 21);
                    ErrorReporter.reportError("onError-游戏内插屏", i, s);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // New ads are appended behind any still queued; an empty or null result only
                // clears visible.
                if (list != null && list.size() > 0) {
                    loadedAds.addAll(list);

                    Iterator<TTNativeAd> iterator = loadedAds.iterator();
                    while (iterator.hasNext()) {
                        TTNativeAd ttAd = iterator.next();
                        Log2.debug(TAG, "loadH5Interaction onNativeAdLoad mTTPosId: "+ posId +" size: " + ttAd.getTitle());
                    }

                    // Binds the oldest queued ad, which may not be the one just loaded.
                    showNextAd();
                } else {
                    visible = false;
                }
            }
        };

        if (adNative != null) {
            adNative.loadNativeAd(adSlot, adListener);
        }
        // Resets the counter after the request is issued, so each loadAd call starts its own retry
        // budget.
        loadRetryCount = 0;
    }

    /**
     * Queued ads are kept; the next showNextAd with an empty queue goes through loadAd, which
     * builds new objects.
     */
    public void release() {
        adSlot = null;
        adNative = null;
        adListener = null;
    }

    /**
     * Views are reused between ads, so an ad without an icon or image URL leaves the previous ad's
     * picture in place.
     */
    public final void bindAdContent(TTNativeAd ttNativeAd) {
        if (ttNativeAd == null) {
            return;
        }
        try {
            Log2.debug(TAG, "bindTouTiaoAd mTTPosId: "+ posId);

            if (ttNativeAd.getIcon() != null && !TextUtils.isEmpty(ttNativeAd.getIcon().getImageUrl())) {
                ImageLoaderHelper.loadImage(SdkGlobals.getContext(), ttNativeAd.getIcon().getImageUrl(), iconView);
            }

            if (ttNativeAd.getImageList() != null && ttNativeAd.getImageList().size() > 0 && !TextUtils.isEmpty(ttNativeAd.getImageList().get(0).getImageUrl())) {
                ImageLoaderHelper.loadImage(SdkGlobals.getContext(), ttNativeAd.getImageList().get(0).getImageUrl(), adImageView);
            }

            descriptionView.setText(ttNativeAd.getDescription());
            titleView.setText(ttNativeAd.getTitle());
            adLogoView.setImageBitmap(ttNativeAd.getAdLogo());

            // Exactly one action button is visible: download for download-type ads, detail for all
            // others.
            if(ttNativeAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                downloadButton.setVisibility(View.VISIBLE);
                detailButton.setVisibility(View.GONE);
            }else{
                downloadButton.setVisibility(View.GONE);
                detailButton.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // ignore to avoid crash
        }
    }

    /**
     * Sets visibility from the flag only and does not load or bind anything. When nothing is
     * ready, the container is set to GONE and the event is reported.
     */
    public final boolean showAdIfReady(Activity activity) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            reportEvent((byte) 4);
        }
        return visible;
    }

}
