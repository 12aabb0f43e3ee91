/*
 * Coordinates three ad formats for a game screen behind the GdtAdProvider interface: interstitial,
 * rewarded video and banner. It creates one wrapper per format on first load and passes each load
 * and show call on to it. initAd must run first, because it stores the Activity, the game name and
 * id, the banner container, and the app and slot ids read from AdConfigManager's account info.
 * Every load and show call first checks isActivityGone, so nothing is created or shown for a
 * missing, finishing or destroyed Activity. destroyAd tears down and clears all three wrappers.
 */
package app.ad2;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import app.ad.AdEventListener;
import app.ad.GdtAdProvider;
import app.config.AdConfigManager;

public class AdManager2 implements GdtAdProvider {
    // 顶层Activity
    public Activity activity;

    // 游戏名称
    public String gameName;
    // 游戏ID
    public String gameId;
    // 广告应用id
    public String appId;
    // 插屏广告id
    public String interstitialCodeId;
    // 激励视频广告id
    public String rewardCodeId;
    // Banner广告id
    public String bannerCodeId;

    // 横幅广告容器
    public ViewGroup container;

    // 插屏广告
    public InterstitialAd interstitialAd;
    // 激励广告
    public RewardAd rewardAd;
    // 横幅广告
    public BannerAd bannerAd;

    @Override
    public boolean showInteractionAd() {
        // With no usable Activity, any attached banner is hidden and the call fails without
        // touching the interstitial.
        if (isActivityGone()) {
            pauseAd();
            return false;
        }
        // This is false when loadInteractionAd never ran. Otherwise InterstitialAd.show decides,
        // and it also returns true when it only defers display until a pending load finishes.
        boolean isReady = interstitialAd != null && interstitialAd.show();
        new StringBuilder().append("showInteractionAd and showRes: ").append(isReady);
        return isReady;
    }

    @Override
    public void initAd(Activity activity, GameInfo gameInfo, ViewGroup mineContainer, ViewGroup insertContainer) {
        this.activity = activity;
        // If the Activity is already gone, the ids stay unset. Later loads still do nothing,
        // because isActivityGone keeps returning true.
        if (!isActivityGone()) {
            this.gameName = gameInfo.getName();
            this.gameId = gameInfo.getGameId();
            this.appId = AdConfigManager.getInstance().getAccountInfo().getAppId();
            this.rewardCodeId = AdConfigManager.getInstance().getAccountInfo().getRewardCodeId();
            this.bannerCodeId = AdConfigManager.getInstance().getAccountInfo().getBannerCodeId();
            AdConfigManager.getInstance().getAccountInfo().getExtraCodeId();
            this.interstitialCodeId = AdConfigManager.getInstance().getAccountInfo().getInterstitialCodeId();
            // Only mineContainer is kept; loadBannerAd hands it to the banner wrapper as its host
            // view.
            this.container = mineContainer;
        }
    }

    @Override
    public boolean showRewardAd(AdEventListener listener) {
        // The Activity check comes first. A gone Activity or a missing wrapper therefore returns
        // false before the listener is given to RewardAd.show.
        boolean isReady = !isActivityGone() && rewardAd != null && rewardAd.show(listener);
        new StringBuilder().append("showRewardAd and showRes: ").append(isReady);
        return isReady;
    }

    @Override
    public void loadBannerAd() {
        if (!isActivityGone()) {
            // The wrapper is built once and reused. A container passed to a later initAd is
            // ignored until destroyAd clears bannerAd.
            if (bannerAd == null) {
                bannerAd = new BannerAd(activity, container);
            }
            bannerAd.load(appId, bannerCodeId, gameName, gameId);
        }
    }

    @Override
    public void destroyAd() {
        // Clearing the Activity first makes isActivityGone true. Every load and show becomes a
        // no-op until initAd supplies a new Activity.
        activity = null;
        if (rewardAd != null) {
            rewardAd.release();
            rewardAd = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public boolean showBannerAd() {
        if (isActivityGone()) {
            pauseAd();
            return false;
        }
        boolean isReady = bannerAd != null && bannerAd.show();
        new StringBuilder().append("showBannerAd and showRes: ").append(isReady);
        return isReady;
    }

    @Override
    public void pauseAd() {
        if (bannerAd != null) {
            bannerAd.hide();
        }
    }

    @Override
    public void loadRewardAd() {
        if (!isActivityGone()) {
            // Reused like the banner wrapper, but load is passed the current ids, so values from a
            // later initAd do take effect here.
            if (rewardAd == null) {
                rewardAd = new RewardAd(activity);
            }
            rewardAd.load(appId, rewardCodeId, gameName, gameId);
        }
    }

    @Override
    public void loadInteractionAd() {
        if (!isActivityGone()) {
            if (interstitialAd == null) {
                // The ids and game name are fixed at construction. Unlike the banner and reward
                // paths, later initAd values never reach an existing interstitial wrapper.
                interstitialAd = new InterstitialAd(activity, appId, interstitialCodeId, gameName);
            }
            interstitialAd.load();
        }
    }

    public final boolean isActivityGone() {
        boolean isGone = false;
        // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= 17) {
            isGone = activity == null || activity.isDestroyed() || activity.isFinishing();
        } else {
            isGone = activity == null || activity.isFinishing();
        }
        return isGone;
    }
}
