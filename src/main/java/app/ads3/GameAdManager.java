/*
 * Coordinates the ads shown around one H5 game activity: reward video, full-screen video,
 * interstitial and banner. Construction picks the ad slot ids from the game's H5 extension or
 * remote configs, reads the per-game switches, and creates the ad loader and one shared reward
 * interaction listener. Show methods return false and start a load when nothing is ready, and
 * loads fill the fields that later show calls use. Reward ads pass through RewardAdCache: a loaded
 * or cached ad is bound to the shared listener, and closing it clears the field and loads the next
 * one. destroy() nulls the activity, so the guarded show and load methods then return early.
 */
package app.ads3;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.c_2;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.GameAdUtils;
import com.cmcm.cmgame.utils.f0_2;
import com.cmcm.cmgame.utils.WebCoreUtils;

import app.ad.AdEventListener;
import app.cache.RewardAdCache;
import app.config.RemoteConfigs;
import app.log3.Log2;
import app.report.AdActionReport;
import app.report.AdErrorReport;

public class GameAdManager {
    public Activity activity;
    public String gameId;
    public String gameName;
    /**
     * Percentage from per-game config, default 0. At 100 or more only the interstitial path is
     * used; at 0 or less only the full-screen path is used; values in between split the two in
     * showInteractionAd and loadAds.
     */
    public int interactionProbability;
    public String rewardVideoId;
    public String fullScreenId;
    public String interactionId;
    /**
     * 支持穿山甲风格的banner
     */
    public int showExpressBanner;
    /**
     * Native banners load only when this equals 1; the per-game default is 1.
     */
    public int showNativeBanner;
    public TTAdNative adNative;
    /**
     * The reward ad currently bound to rewardInteractionListener, or null when none is ready.
     * showRewardAd plays it directly, and onAdClose and destroy clear it.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Built once in initAd and reused for every reward ad bound by bindAdListener, so its per-show
     * flags must be reset in onAdShow.
     */
    public TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    public ExpressInterstitialAd2 expressInteraction;
    public NativeInterstitialAd interactionAd;
    public ViewGroup interactionContainer; //插屏广告
    public ExpressBannerAd expressBanner;
    public c_2 nativeBanner;
    public ViewGroup bannerContainer;
    public FullScreenAd fullScreenAd;
    /**
     * 是否在X5上展示;
     */
    public boolean isX5ShowAd = false;
    /**
     * Replaced on each showRewardAd call; every reward callback forwards to whichever listener is
     * current at callback time.
     */
    public AdEventListener rewardListener;

    public GameAdManager(Activity activity, GameInfo gameInfo, ViewGroup bannerContainer, ViewGroup interactionContainer) {
        initAd(activity, gameInfo, bannerContainer, interactionContainer);
    }

    /**
     * Names, ids and containers are stored before the activity check, so they are set even when
     * the activity is already gone; in that case config, adNative and the reward listener are left
     * untouched.
     */
    public final void initAd(Activity activity, GameInfo info, ViewGroup bannerContainer, ViewGroup interContainer) {
        this.activity = activity;
        this.gameName = info.getName();
        this.gameId = info.getGameId();
        initAdIds(info);
        this.bannerContainer = bannerContainer;
        this.interactionContainer = interContainer;
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log2.info("gamesdk_TTGameAd", "initAd error activity is null");
            return;
        }
        // Config defaults apply per game: no interstitial share (0), with native and express
        // banners both enabled (1).
        interactionProbability = (int) GameAdUtils.getConfigValue(gameId, "interaction_ad_probability", 0, int.class);
        showNativeBanner = (int) GameAdUtils.getConfigValue(gameId, "show_native_banner", 1, int.class);
        showExpressBanner = (int) GameAdUtils.getConfigValue(gameId, "show_express_banner", 1, int.class);
        // X5 display needs both WebCoreUtils.isX5Core() and the per-game setting.
        isX5ShowAd = WebCoreUtils.isX5Core()
                && (boolean) GameAdUtils.getConfigValue(gameId, "isx5showad", true, boolean.class);
        Log2.info("gamesdk_TTGameAd", "initAd gameId: " + gameId + " mInteractionAdProbability: " + interactionProbability
                + " mShowNativeBanner: " + showNativeBanner + " mShowExpressBanner: " + showExpressBanner + " mIsX5ShowAD："+isX5ShowAd);
        // A failure here is reported and swallowed; adNative then stays null and loadRewardAd
        // stops at its null check without requesting an ad.
        try {
            TTAdManager manager = TTAdSdk.getAdManager();
            adNative = manager.createAdNative(activity);
        } catch (Exception e) {
            AdErrorReport.report("createAdNative-" + "游戏激励视频", 0, e.getMessage());
        }
        if (TextUtils.isEmpty(rewardVideoId)) {
            rewardVideoId = RemoteConfigs.getTtRewardVideoId();
        }
        // The listener is created only when a reward id exists and none was made before. Without
        // an id, loadRewardAd returns before binding, so a null listener is never attached.
        if (!TextUtils.isEmpty(rewardVideoId) && rewardInteractionListener == null) {
            rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                // Per-show state: rewardArrived drives the extra report in onAdClose, and
                // barClicked limits code 5 to the first click.
                private boolean rewardArrived = false;
                private boolean barClicked = false;

                @Override
                public void onRewardVerify(boolean verify, int amount, String info, int code, String name) {
                    // Marking the reward as arrived keeps onAdClose from taking the no-reward
                    // branch that reports code 27.
                    rewardArrived = true;
                    Log2.debug("gamesdk_TTGameAd", "rewardVideoAd onRewardVerify verify: " + verify
                            + " amount: " + amount + " name: " + name);
                    reportEvent((byte) 23);
                    if (rewardListener != null) {
                        rewardListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdShow() {
                    // Reset on each show because this single listener object serves every ad that
                    // bindAdListener attaches.
                    rewardArrived = false;
                    barClicked = false;
                    Log2.debug("gamesdk_TTGameAd", "rewardVideoAd show mRewardVideoADId: " + rewardVideoId);
                    reportEvent((byte) 1);
                    if (rewardListener != null) {
                        rewardListener.onAdShow();
                    }
                    // Lets the cache record that this ad has been shown.
                    RewardAdCache.getInstance().onAdShown(rewardVideoAd);
                }

                @Override
                public void onAdVideoBarClick() {
                    Log2.debug("gamesdk_TTGameAd", "rewardVideoAd onAdVideoBarClick");
                    // Code 5 is reported only for the first click in a show, code 2 for every
                    // click; two clicks give 5, 2, 2.
                    if (!barClicked) {
                        reportEvent((byte) 5);
                    }
                    barClicked = true;
                    reportEvent((byte) 2);
                    if (rewardListener != null) {
                        rewardListener.onAdClick();
                    }
                }

                @Override
                public void onAdClose() {
                    // The close path depends on the activity's clear flag. With an H5GameActivity
                    // whose flag is set, the flag is cleared, code 29 is reported and only
                    // onAdClose is forwarded. Otherwise code 20 and onAdClose go out, plus code 27
                    // and onAdLoaded if no reward, verify or complete callback came since the
                    // show.
                    boolean clearTTRewardFlag = false;
                    if (getActivity() instanceof H5GameActivity) {
                        H5GameActivity gameActivity = (H5GameActivity) getActivity();
                        clearTTRewardFlag = gameActivity.getClearTTRewardFlag();
                    }

                    Log2.debug("gamesdk_TTGameAd", "rewardVideoAd onAdClose clearTTRewardFlag: "
                            + clearTTRewardFlag);

                    if (clearTTRewardFlag) {
                        H5GameActivity gameActivity = (H5GameActivity) getActivity();
                        gameActivity.setClearTTRewardFlag(false);
                        reportEvent((byte) 29);
                        if (rewardListener != null) {
                            rewardListener.onAdClose();
                        }
                    } else {
                        reportEvent((byte) 20);
                        if (rewardListener != null) {
                            rewardListener.onAdClose();
                        }
                        if (!rewardArrived) {
                            reportEvent((byte) 27);
                            if (rewardListener != null) {
                                rewardListener.onAdLoaded();
                            }
                        }
                    }
                    // Detaching and clearing the ad keeps the next showRewardAd from replaying it;
                    // loadRewardAd then binds a cached ad or requests a new one.
                    if (rewardVideoAd != null) {
                        rewardVideoAd.setRewardAdInteractionListener(null);
                        rewardVideoAd = null;
                    }
                    loadRewardAd();
                }

                @Override
                public void onVideoComplete() {
                    // Finishing the video counts as the reward having arrived, so a later close
                    // skips the code 27 report.
                    rewardArrived = true;
                    Log2.debug("gamesdk_TTGameAd", "rewardVideoAd onVideoComplete");
                    reportEvent((byte) 22);
                    if (rewardListener != null) {
                        rewardListener.onAdLoaded();
                    }
                }

                @Override
                public void onVideoError() {
                    Log2.debug("gamesdk_TTGameAd", "rewardVideoAd onVideoError");
                    // Code 26 is reported and onAdRewarded forwarded; rewardArrived is left
                    // unchanged here.
                    reportEvent((byte) 26);
                    if (rewardListener != null) {
                        rewardListener.onAdRewarded();
                    }
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    // Same handling as onRewardVerify: marks the reward, reports code 23 and
                    // forwards onAdLoaded.
                    rewardArrived = true;
                    reportEvent((byte) 23);
                    if (rewardListener != null) {
                        rewardListener.onAdLoaded();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Log2.debug("gamesdk_TTGameAd", "rewardVideoAd has onSkippedVideo");
                    reportEvent((byte) 25);
                    if (rewardListener != null) {
                        rewardListener.onSkippedVideo();
                    }
                }
            };
        }
    }

    /**
     * Each id prefers the value from the H5 extension and falls back to remote config when the
     * extension is null or the value is empty. For example, an extension with a full-video id but
     * an empty reward id gives the extension's full-screen id and the remote reward id. A null
     * info takes every id from remote config.
     */
    public final void initAdIds(GameInfo info) {
        if (info == null) {
            rewardVideoId = RemoteConfigs.getTtRewardVideoId();
            fullScreenId = RemoteConfigs.getTtFullVideoId();
            RemoteConfigs.getTtExpressInteractionId();
            interactionId = RemoteConfigs.getTtNewExpressInteractionId();
            return;
        }

        String rewardADID = null;
        if (info.getH5Extend() != null) {
            rewardADID = info.getH5Extend().getRewardVideoID();
        }
        if (TextUtils.isEmpty(rewardADID)) {
            rewardVideoId = RemoteConfigs.getTtRewardVideoId();
        } else {
            rewardVideoId = rewardADID;
        }
        String fullScreenADID = null;
        if (info.getH5Extend() != null) {
            fullScreenADID = info.getH5Extend().getFullVideoID();
        }
        if (TextUtils.isEmpty(fullScreenADID)) {
            fullScreenId = RemoteConfigs.getTtFullVideoId();
        } else {
            fullScreenId = fullScreenADID;
        }

        String  expressInteractionADID = null;
        if (info.getH5Extend() != null) {
            expressInteractionADID = info.getH5Extend().getExpressInteractionID();
        }
        // The interstitial id uses the newer remote key when the extension gives none.
        if (TextUtils.isEmpty(expressInteractionADID)) {
            RemoteConfigs.getTtExpressInteractionId();
            interactionId = RemoteConfigs.getTtNewExpressInteractionId();
        } else {
            interactionId = expressInteractionADID;
        }
    }

    /**
     * An express banner takes priority over a native one, and the result comes from that banner's
     * own show call. With neither created, a load starts and false is returned, so a later call
     * can show it.
     */
    public boolean showBannerAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log2.info("gamesdk_TTGameAd", "showBannerAd activity destroyed");
            return false;
        }
        if (expressBanner != null) {
            return expressBanner.showIfReady();
        }
        if (nativeBanner != null) {
            return nativeBanner.i();
        }
        loadBannerAd();
        return false;
    }

    /**
     * With no banner object yet, the container is hidden directly so nothing stale stays on
     * screen.
     */
    public void hideBannerAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log2.info("gamesdk_TTGameAd", "hideBannerAd activity destroyed");
            return;
        }
        if (expressBanner != null) {
            expressBanner.hideBanner();
        } else if (nativeBanner != null) {
            nativeBanner.b();
        } else if (bannerContainer != null){
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * With a bound reward ad, it is played and true returned at once, whatever the ad does later.
     * Otherwise a full-screen ad may be shown in its place when the replace_rewardvideo switch is
     * on, code 4 is reported, and a reward load starts for the next call; the return value is then
     * whether the replacement showed.
     */
    public boolean showRewardAd(AdEventListener listener) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log2.info("gamesdk_TTGameAd", "showTTRewardAd activity destroyed");
            return false;
        }
        // Stored before the readiness check so callbacks from the ad about to play reach this
        // caller.
        rewardListener = listener;
        if (rewardListener != null) {
            rewardListener.setAdPlatform("穿山甲");
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
            return true;
        }
        boolean replaceRewardADSwitch = (boolean) GameAdUtils.getConfigValue("", "replace_rewardvideo", false, boolean.class);
        boolean showFullScreenAdRes = false;
        if (replaceRewardADSwitch) {
            // Forwards to whatever rewardListener holds at callback time. setAdPlatform is not
            // forwarded.
            showFullScreenAdRes = showFullScreenAd(true, new AdEventListener() {

                @Override
                public void setAdPlatform(String platform) {

                }

                @Override
                public void onAdLoaded() {
                    if (rewardListener != null) {
                        rewardListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdRewarded() {
                    if (rewardListener != null) {
                        rewardListener.onAdRewarded();
                    }
                }

                @Override
                public void onAdVideoEnd() {
                    if (rewardListener != null) {
                        rewardListener.onAdVideoEnd();
                    }
                }

                @Override
                public void onAdClick() {
                    if (rewardListener != null) {
                        rewardListener.onAdClick();
                    }
                }

                @Override
                public void onAdClose() {
                    if (rewardListener != null) {
                        rewardListener.onAdClose();
                    }
                }

                @Override
                public void onAdShow() {
                    if (rewardListener != null) {
                        rewardListener.onAdShow();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (rewardListener != null) {
                        rewardListener.onSkippedVideo();
                    }
                }

            });
        }
        Log2.info("gamesdk_TTGameAd", "showTTRewardAd replaceRewardADSwitch: "
                + replaceRewardADSwitch + " showFullScreenAdRes: " + showFullScreenAdRes);
        // Reached only when no reward ad was bound, whether or not the replacement showed.
        reportEvent((byte) 4);
        loadRewardAd();
        return showFullScreenAdRes;
    }

    /**
     * Delegates to the held FullScreenAd, passing the isReplaced flag and listener through. When
     * none exists, a load starts and false is returned, so the first call after startup or destroy
     * never shows.
     */
    public final boolean showFullScreenAd(boolean isReplaced, AdEventListener listener) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log2.info("gamesdk_TTGameAd", "showFullScreenAD activity destroyed");
            return false;
        }
        if (fullScreenAd != null) {
            boolean showAd = fullScreenAd.showAd(isReplaced, listener);
            Log2.info("gamesdk_TTGameAd", "showFullScreenAD showRes: " + showAd);
            return showAd;
        }
        Log2.info("gamesdk_TTGameAd", "showFullScreenAD fail to reload fullScreeAd");
        loadFullScreenAd();
        return false;
    }

    /**
     * Plain full-screen display: not a replacement for a reward ad and no listener.
     */
    public final boolean showFullScreenAdDefault() {
        return showFullScreenAd(false, null);
    }

    /**
     * The express interstitial is used whenever interactionId is non-empty; only otherwise is the
     * native interstitial set up, which needs both a container and a remote interstitial id. True
     * means a load or setup was started, not that an ad is ready; exceptions from setAdParams are
     * swallowed and still give true.
     */
    public final boolean loadInteractionAd() {
        Log2.debug("gamesdk_TTGameAd", "loadInteractionAd");
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log2.info("gamesdk_TTGameAd", "loadRealInteractionAd activity destroyed");
            return false;
        }
        if (!TextUtils.isEmpty(interactionId)) {
            if (expressInteraction == null) {
                expressInteraction = new ExpressInterstitialAd2(activity);
            }
            expressInteraction.loadAd(interactionId, gameName, gameId);
            return true;
        }
        if (interactionContainer == null) {
            Log2.info("gamesdk_TTGameAd", "loadInteractionAd error mInteractionAdContainer is null");
            return false;
        }
        String interId = RemoteConfigs.getTtInterId();
        if (TextUtils.isEmpty(interId)) {
            return false;
        }
        if (interactionAd == null) {
            interactionAd = new NativeInterstitialAd(interactionContainer);
        }
        try {
            interactionAd.setAdParams(interId, gameName, gameId);
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * 是否已经准备好了插屏广告
     */
    public boolean isInteractionReady() {
        // True only when a native interstitial exists and its hideAd call returns true.
        if (interactionAd != null && interactionAd.hideAd()) {
            return true;
        }
        return false;
    }

    /**
     * An existing express interstitial is shown and true is returned without checking readiness;
     * the native interstitial returns its own showAd result. With neither present, a load starts
     * and false is returned.
     */
    public final boolean showExpressInteractionAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log2.info("gamesdk_TTGameAd", "showRealInteractionAd activity destroyed");
            return false;
        }
        if (expressInteraction != null) {
            expressInteraction.show(null);
            return true;
        }

        if (interactionAd != null) {
            return interactionAd.showAd(activity);
        }
        Log2.info("gamesdk_TTGameAd", "showTrulyInteractionAd fail to reload InteractionAd");
        loadInteractionAd();
        return false;
    }

    /**
     * Both branches fall back to the other ad kind when the first one fails. With
     * interactionProbability 30, a value from f0_2.a(100) of 30 or less tries the interstitial
     * first and then full screen; a value above 30 tries full screen first and then the
     * interstitial.
     */
    public boolean showInteractionAd() {
        if (interactionProbability >= 100) {
            return showExpressInteractionAd();
        } else if (interactionProbability <= 0) {
            return showFullScreenAdDefault();
        } else {
            int value = f0_2.a(100);
            if (value <= interactionProbability) {
                boolean res = showExpressInteractionAd();
                if (!res) {
                    return showFullScreenAdDefault();
                }
                return true;
            } else {
                boolean res = showFullScreenAdDefault();
                if (!res) {
                    return showExpressInteractionAd();
                }
                return true;
            }
        }
    }

    /**
     * Mirrors the branches of showInteractionAd so that only the ad kinds it may show are
     * preloaded.
     */
    public void loadAds() {
        if (interactionProbability >= 100) {
            loadInteractionAd();
        } else if (interactionProbability <= 0) {
            loadFullScreenAd();
        } else {
            loadInteractionAd();
            loadFullScreenAd();
        }
    }

    /**
     * The express banner is chosen when its remote id is non-empty and either showExpressBanner is
     * 1 or isX5ShowAd is true; for example, showExpressBanner 0 on X5 with isx5showad still picks
     * express. Otherwise a native banner loads only when its id exists and showNativeBanner is 1,
     * and failing that nothing loads. The container is attached only when a banner object is first
     * created.
     */
    public void loadBannerAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log2.info("gamesdk_TTGameAd", "loadBannerAd activity destroyed");
            return;
        }
        String expressBannerId = RemoteConfigs.getTtExpressBannerId();
        if (!TextUtils.isEmpty(expressBannerId)
                && (showExpressBanner == 1 || isX5ShowAd)) {
            if (expressBanner == null) {
                expressBanner = new ExpressBannerAd(activity);
                expressBanner.setContainer(bannerContainer);
            }
            expressBanner.loadBanner(expressBannerId, gameName, gameId);
            return;
        }
        String bannerId = RemoteConfigs.getTtNativeBannerId();
        if (!TextUtils.isEmpty(bannerId)) {
            if (showNativeBanner == 1) {
                if (nativeBanner == null) {
                    nativeBanner = new c_2();
                    nativeBanner.e(bannerContainer);
                }
                nativeBanner.g(bannerId, gameName, gameId);
                return;
            }
        }
    }

    /**
     * One FullScreenAd is created lazily and reused; each call starts a new load on it with the
     * current id.
     */
    public final void loadFullScreenAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log2.info("gamesdk_TTGameAd", "loadFullScreenAD activity destroyed");
            return;
        }
        if (TextUtils.isEmpty(fullScreenId)) {
            Log2.info("gamesdk_TTGameAd", "loadFullScreenAD fullScreenAdID is null");
            return;
        }
        if (fullScreenAd == null) {
            fullScreenAd = new FullScreenAd(activity);
        }
        fullScreenAd.loadAd(fullScreenId, gameName, gameId);
    }

    /**
     * An empty reward id is reported as code 28 with no request made. An ad already in
     * RewardAdCache is bound without a network request; otherwise a slot is requested and the
     * loaded ad is cached and then bound.
     */
    public void loadRewardAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log2.info("gamesdk_TTGameAd", "loadRewardAd activity destroyed");
            return;
        }

        Log2.debug("gamesdk_TTGameAd", "loadRewardAd mRewardVideoADId: " + rewardVideoId);
        if (TextUtils.isEmpty(rewardVideoId)) {
            reportEvent((byte) 28);
            return;
        }

        TTRewardVideoAd ad = RewardAdCache.getInstance().peek();
        if (ad != null) {
            //说明已经在缓存池中
            Log2.debug("gamesdk_TTGameAd", "loadRewardAd peek return");
            bindAdListener(ad);
            return;
        }
        Log2.debug("gamesdk_TTGameAd", "loadRewardAd init ad slot and mRewardVideoADId: " + rewardVideoId);
        // 广告请求类别
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位ID
                .setCodeId(rewardVideoId)
                // 是否支持DeepLink
                .setSupportDeepLink(true)
                // 期望的图片宽高，单位为px
                .setImageAcceptedSize(1080, 1920)
                // 用户的id
                .setUserID("")
                .setMediaExtra("")
                // 竖屏
                .setOrientation(1)
                // 广告期望视图的宽高，单位dp
                .setExpressViewAcceptedSize(500, 500)
                .build();
        // The slot is built before this check, so a missing loader only skips the request.
        if (adNative == null) {
            Log2.verbose("gamesdk_TTGameAd", "loadRewardAd init mTTAdNative is null");
            return;
        }
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves rewardVideoAd as it was, so the next showRewardAd again
                // finds no ad and tries another load.
                Log2.verbose("gamesdk_TTGameAd", "loadRewardAd onError code: " + code + " message: " + message);
                reportEvent((byte) 21);
                AdErrorReport.report("onError-" + "游戏激励视频", code, message);
                // 如果激励视频加载失败，并且开启了补偿策略
                try {
                    boolean replaceRewardADSwitch = (boolean) GameAdUtils.getConfigValue("", "replace_rewardvideo", false, boolean.class);
                    // With the replacement switch on, a full-screen ad is preloaded so
                    // showRewardAd has a fallback ready.
                    if (replaceRewardADSwitch) {
                        // 加载全屏广告
                        loadFullScreenAd();
                    }
                } catch (Exception ex) {
                    Log2.verbose("gamesdk_TTGameAd", "loadRewardAd onError exception: " + ex.getMessage());
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log2.debug("gamesdk_TTGameAd", "loadRewardAd onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log2.debug("gamesdk_TTGameAd", "loadRewardAd onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log2.debug("gamesdk_TTGameAd", "loadRewardAd onRewardVideoAdLoad");
                // Cached first so later loadRewardAd calls can peek it instead of requesting
                // again, then bound so showRewardAd can play it.
                RewardAdCache.getInstance().put(ad);
                bindAdListener(ad);
            }

        });
    }

    /**
     * 1、取消引用
     * 2、清空激励视频、全屏、banner 广告资源
     * 3、清空插屏广告资源
     */
    public void destroy() {
        // Clearing the activity first makes every method with the activity guard a no-op from here
        // on. The listener is dropped too; only initAd recreates it.
        activity = null;
        adNative = null;
        rewardInteractionListener = null;
        if (rewardVideoAd != null) {
            rewardVideoAd.setRewardAdInteractionListener(null);
            rewardVideoAd = null;
        }
        if (fullScreenAd != null) {
            fullScreenAd.release();
            fullScreenAd = null;
        }
        if (expressBanner != null) {
            expressBanner.release();
            expressBanner = null;
        }
        if (expressInteraction != null) {
            expressInteraction.release();
            expressInteraction = null;
        }
        if (nativeBanner != null) {
            nativeBanner.l();
            nativeBanner = null;
        }
        if (interactionAd != null){
            interactionAd.release();
            interactionAd=null;
        }
    }

    /**
     * Overwrites rewardVideoAd and attaches the shared listener; ad must be non-null, since it is
     * dereferenced right away.
     */
    public final void bindAdListener(TTRewardVideoAd ad) {
        rewardVideoAd = ad;
        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
    }

    /**
     * Every reward event is tagged with the game name and current reward id, so reports after an
     * id change carry the new id.
     */
    public final void reportEvent(byte event) {
        AdActionReport report = new AdActionReport();
        report.report(gameName, rewardVideoId, "", event, "游戏激励视频", gameName, "激励视频", "穿山甲");
    }

    private Activity getActivity() {
        return activity;
    }

}
