/*
 * Loads express feed ads for one ad code through the ad SDK, queues them and shows them one at a
 * time inside a container the caller supplies. loadAd builds the slot and the native loader once,
 * then fills adList through a callback. showAd takes the head of the list, inflates the ad frame
 * on first use, wires the dislike dialog and interaction callbacks, and starts rendering. A
 * successful render puts the ad view into the frame and preloads the next ad. release removes the
 * frame from the container.
 */
package com.cmcm.cmgame.feedad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.utils.AdStats;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.config.RemoteConfigs;
import app.log3.Log2;

import report.ErrorReport;
import report.AdActionReport;

public class FeedAdLoader {

    public String codeId;

    public TTAdNative adNative;
    public AdSlot adSlot;
    /**
     * Holds ads that are loaded but not yet shown. Each non-empty load replaces its contents, and
     * showAd takes from the front.
     */
    public List<TTNativeExpressAd> adList = new ArrayList<>();

    public String sceneCode;
    public String sceneTitle;
    /**
     * Set by every showAd call and read back later by loadAd(true), the dislike callback and
     * release.
     */
    public ViewGroup container;

    /**
     * The inflated ad frame, created on the first showAd and then reused. adContainer is the
     * FrameLayout inside it that receives rendered ad views.
     */
    public View adView;
    public FrameLayout adContainer;

    public FeedAdLoader(String codeId) {
        this.codeId = codeId;
    }

    /**
     * Does nothing unless a frame was inflated. Otherwise it hides and detaches the frame and
     * clears the view fields, so the next showAd inflates a new frame.
     */
    public void release() {
        if (adView != null) {
            Log2.debug("gamesdk_ttExpressFeedAd", "dismissAd");
            adView.setVisibility(View.GONE);

            container.setVisibility(View.GONE);
            container.removeView(adView);

            adContainer.removeAllViews();
            adContainer = null;
            container = null;
            adView = null;
        }
    }

    /**
     * adStatus is 1 on show, 2 on click and 21 on load error in this class. The other arguments
     * are fixed labels for this placement.
     */
    public final void reportEvent(byte adStatus) {
        new AdActionReport()
            .report("", codeId, "", adStatus, "游戏退出模板信息流", sceneCode, "模板信息流", "穿山甲");
    }

    public void loadAd(final boolean showOnLoad) {
        Log2.debug("gamesdk_ttExpressFeedAd", "loadAd mCodeId:" + codeId);

        // The slot is built once per loader. Its width is 82% of the screen width in dp minus 5: a
        // 360dp screen gives 360 × 0.82 − 5 = 290.2. A result of 0 or less falls back to 290.
        if (adSlot == null) {
            float adWidth = ScreenUtils.getScreenWidthDp(AppEnv.getAppContext()) * 0.82f - 5;
            if (adWidth <= 0) {
                adWidth = 290;
            }

            RemoteConfigs.getTtGameQuitExpressFeedConfig();

            adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, 235)
                .setImageAcceptedSize(600, 150)
                .build();
        }
        if (adNative == null) {
            // A creation failure is reported, not thrown, and leaves adNative null. The method
            // then returns without loading, and a later call tries again.
            try {
                adNative = TTAdSdk.getAdManager()
                    .createAdNative(AppEnv.getAppContext());
            } catch (Exception e) {
                ErrorReport.report(
                    "createAdNative-" + "游戏退出模板信息流",
                    0,
                    e.getMessage());
            }
        }

        if (adNative == null) {
            return;
        }

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log2.debug("gamesdk_ttExpressFeedAd",
                    "loadAd onError code: " + code + " message: " + message);
                reportEvent((byte) 21);
                ErrorReport.report("onError-" + "游戏退出模板信息流", code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result leaves the existing queue untouched.
                if (!list.isEmpty()) {

                    for (TTNativeExpressAd ad : list) {
                        Log2.debug("gamesdk_ttExpressFeedAd",
                            "loadAd onNativeAdLoad imageMode: "
                                + ad.getImageMode() + " type:" + ad.getInteractionType());
                    }

                    adList.clear();
                    adList.addAll(list);

                    // Shows into the container and scene remembered from the last showAd, so
                    // loadAd(true) needs showAd to have run first.
                    if (showOnLoad) {
                        showAd(container, sceneCode, sceneTitle);
                    }
                }
            }
        });
    }

    public boolean showAd(final ViewGroup container, final String sceneCode,
        final String sceneTitle) {

        this.container = container;
        this.sceneCode = sceneCode;
        this.sceneTitle = sceneTitle;

        // With nothing queued, the container is hidden and a refill load is started, so a later
        // call can succeed.
        if (adList.isEmpty()) {
            Log2.info("gamesdk_ttExpressFeedAd",
                "showAd error ad is empty and mCodeId: " + codeId);

            this.container.setVisibility(View.GONE);
            preloadAd();
            return false;
        }

        // createAdView reads the container field, so it must run after the assignments above.
        if (adView == null) {
            createAdView();
        }

        try {
            // Removing the head means each loaded ad is shown at most once.
            TTNativeExpressAd ad = adList.get(0);
            adList.remove(0);

            adView.setVisibility(View.VISIBLE);

            // Detaching first lets the frame be re-added to this same container, because addView
            // throws when a view already has a parent.
            this.container.removeView(adView);
            this.container.addView(adView);
            this.container.setVisibility(View.VISIBLE);

            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null) {
                return false;
            }

            List<FilterWord> list = dislikeInfo
                .getFilterWords();
            if (list == null || list.isEmpty()) {
                return false;
            }
            // Picking a word clears and hides whatever container is current at that moment, which
            // need not be the one used here.
            DislikeDialog dislikeDialog = new DislikeDialog(
                this.container.getContext(), list);
            dislikeDialog.setListener(new DislikeDialog.DislikeListener() {
                @Override
                public void onFilterSelected(FilterWord filterword) {
                    if (FeedAdLoader.this.container != null) {
                        FeedAdLoader.this.container.removeAllViews();
                        FeedAdLoader.this.container.setVisibility(
                            View.GONE);
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);

            ad.setExpressInteractionListener(
                new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log2.debug("gamesdk_ttExpressFeedAd",
                            "onAdClicked and mCodeId: " + codeId);
                        // Clicks and shows are each reported twice: once to the ad-action report
                        // with status 2 or 1, and once to AdStats under the current scene title.
                        reportEvent((byte) 2);
                        AdStats.report(
                            FeedAdLoader.this.sceneTitle,
                            14,
                            2);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log2.debug("gamesdk_ttExpressFeedAd",
                            "onAdShow and mCodeId: " + codeId);
                        reportEvent((byte) 1);
                        AdStats.report(
                            FeedAdLoader.this.sceneTitle,
                            14,
                            1);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log2.debug("gamesdk_ttExpressFeedAd",
                            "onRenderSuccess and mCodeId: " + codeId);
                        // 渲染成功后，添加到自定义广告容器中
                        if (adContainer != null) {
                            // The rendered view replaces any earlier one in the frame, and a
                            // preload refills the queue for the next showAd. If release has
                            // already run, adContainer is null and both steps are skipped.
                            adContainer.removeAllViews();
                            adContainer
                                .addView(view);

                            preloadAd();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {

                    }
                });
            // The result of rendering arrives through onRenderSuccess or onRenderFail above.
            ad.render();

            Log2.debug("gamesdk_ttExpressFeedAd", "showAd and type: "
                + ad.getInteractionType() + " mCodeId: " + codeId);

            // true means rendering was started, not that the ad is already visible.
            return true;

        } catch (Exception e) {
            // Any exception in the steps above, such as the frame still being attached to another
            // parent, hides the container and returns false.
            this.container.setVisibility(View.GONE);
            Log2.verbose("gamesdk_ttExpressFeedAd",
                "showAd error and mCodeId: " + codeId + " message: " + e.getMessage());
        }
        return false;

    }

    /**
     * Needs container to be set, because its context inflates the layout. The item's bottom-line
     * view is hidden.
     */
    public final void createAdView() {
        adView = LayoutInflater
            .from(container.getContext()).inflate(
                R.layout.cmgame_sdk_feed_ad_item, null, false);
        adView.findViewById(
            R.id.cmgame_sdk_ad_bottom_line).setVisibility(View.GONE);
        adContainer = (FrameLayout) adView
            .findViewById(R.id.cmgame_sdk_ad_container);
    }

    /**
     * A load that only refills the queue and does not show anything.
     */
    public void preloadAd() {
        loadAd(false);
    }

}
