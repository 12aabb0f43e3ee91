/*
 * Exposes flat static getters over the SDK's current AppConfig, mostly ad slot ids for two ad
 * networks plus the ad probability values.
 */
package app.config;

import androidx.annotation.Nullable;

import cmgame.sdk.CmGameSdk;

/**
 * 远程配置
 */
public class RemoteConfigs {
    /**
     * Every getter reads CmGameSdk.getConfig() afresh, so a replaced config is seen on the
     * next call and nothing is cached here.
     */
    @Nullable
    public static String getTtGamelistExpressFeedId(){
        // Each chain dereferences getConfig() and the nested info object without checks, so both
        // must be non-null when a getter is called.
        return CmGameSdk.getConfig().getTtInfo().getGamelistExpressFeedId();
    }

    @Nullable
    public static String getGdtAppId(){
        return CmGameSdk.getConfig().getGdtInfo().getAppId();
    }

    @Nullable
    public static String getGdtBannerId(){
        return CmGameSdk.getConfig().getGdtInfo().getBannerId();
    }

    @Nullable
    public static String getTtGamelistFeedId(){
        return CmGameSdk.getConfig().getTtInfo().getGamelistFeedId();
    }

    @Nullable
    public static String getGdtInterId(){
        return CmGameSdk.getConfig().getGdtInfo().getInterId();
    }

    @Nullable
    public static String getGdtGameListExpressFeedId(){
        // Unlike the other GDT ids, this one defaults to null when not configured, because
        // GdtInfo's constructor leaves it unset.
        return CmGameSdk.getConfig().getGdtInfo().getGameListExpressFeedId();
    }

    @Nullable
    public static String getTtGameloadExadId(){
        return CmGameSdk.getConfig().getTtInfo().getGameloadExadId();
    }

    @Nullable
    public static int getBannerAdProbability(){
        // This returns -1 when the JSON had no bn_ad_p key, because of AppConfig's default.
        return CmGameSdk.getConfig().getBannerAdProbability();
    }

    @Nullable
    public static String getTtLoadingNativeId(){
        return CmGameSdk.getConfig().getTtInfo().getLoadingNativeId();
    }

    @Nullable
    public static int getRewardAdProbability(){
        // This returns -1 when rv_ad_p is absent from the config.
        return CmGameSdk.getConfig().getRewardAdProbability();
    }

    public static int getTtNativeProbability() {
        ProbabilityConfig probabilityConfig = getLoadingAdProbability();
        // loadingAdProbability has no default in AppConfig, so a missing object is turned into 0
        // here instead of null. The two other percentage getters below use the same rule.
        return probabilityConfig == null ? 0 : probabilityConfig.getTtNativeProbability();
    }

    @Nullable
    public static String getTtRewardVideoId(){
        return CmGameSdk.getConfig().getTtInfo().getRewardVideoId();
    }

    @Nullable
    public static String getGdtGameLoadInterId(){
        return CmGameSdk.getConfig().getGdtInfo().getGameLoadInterId();
    }

    public static int getGdtInteractionProbability() {
        ProbabilityConfig probabilityConfig = getLoadingAdProbability();
        return probabilityConfig == null ? 0 : probabilityConfig.getGdtInteractionProbability();
    }

    public static int getTtInteractionProbability() {
        ProbabilityConfig probabilityConfig = getLoadingAdProbability();
        return probabilityConfig == null ? 0 : probabilityConfig.getTtInteractionProbability();
    }

    @Nullable
    public static AppConfig.ExpressConfig getTtExpressBannerConfig(){
        // The ExpressConfig getters return null whenever the matching JSON object is missing.
        return CmGameSdk.getConfig().getTtInfo().getExpressBannerConfig();
    }

    @Nullable
    public static String getGdtRewardVideoId(){
        return CmGameSdk.getConfig().getGdtInfo().getRewardVideoId();
    }

    @Nullable
    public static int getInterstitialAdProbability(){
        // This returns -1 when exi_ad_p is absent.
        return CmGameSdk.getConfig().getInterstitialAdProbability();
    }

    @Nullable
    public static String getTtNativeBannerId(){
        return CmGameSdk.getConfig().getTtInfo().getNativeBannerId();
    }

    @Nullable
    public static String getTtExpressBannerId(){
        return CmGameSdk.getConfig().getTtInfo().getExpressBannerId();
    }

    @Nullable
    public static String getTtGameEndExpressFeedAdId(){
        return CmGameSdk.getConfig().getTtInfo().getGameEndExpressFeedAdId();
    }

    @Nullable
    public static AppConfig.ExpressConfig getTtNewExpressInteractionConfig(){
        return CmGameSdk.getConfig().getTtInfo().getNewExpressInteractionConfig();
    }

    @Nullable
    public static String getTtExpressInteractionId(){
        return CmGameSdk.getConfig().getTtInfo().getExpressInteractionId();
    }

    @Nullable
    public static String getTtNewExpressInteractionId(){
        return CmGameSdk.getConfig().getTtInfo().getNewExpressInteractionId();
    }

    @Nullable
    public static String getTtGameEndFeedAdId(){
        return CmGameSdk.getConfig().getTtInfo().getGameEndFeedAdId();
    }

    @Nullable
    public static AppConfig.ExpressConfig getTtGameQuitExpressFeedConfig(){
        return CmGameSdk.getConfig().getTtInfo().getGameQuitExpressFeedConfig();
    }

    @Nullable
    public static String getTtInterId(){
        return CmGameSdk.getConfig().getTtInfo().getInterId();
    }

    @Nullable
    public static String getTtFullVideoId(){
        return CmGameSdk.getConfig().getTtInfo().getFullVideoId();
    }

    public static int getGameListAdProbability(){
        // This returns 0 when the key is missing, because this field has no -1 default.
        return CmGameSdk.getConfig().getGameListAdProbability();
    }

    @Nullable
    public static ProbabilityConfig getLoadingAdProbability(){
        return CmGameSdk.getConfig().getLoadingAdProbability();
    }
}
