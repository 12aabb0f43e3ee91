/*
 * Holds the app-level settings that Gson fills from JSON, using the @SerializedName keys, which
 * differ from several Java names (rv_ad_p maps to rewardAdProbability, and
 * quitGameConfirmRecommand keeps that spelling). Gson runs the no-arg constructor when a class has
 * one, so any key missing from the JSON keeps the constructor default. Nested TtInfo and GdtInfo
 * hold per-network ad slot ids, and ProbabilityConfig holds loading-ad percentages. The
 * RemoteConfigs getters read these values through the SDK's current config.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

/**
 * App 级配置
 */
public class AppConfig {
    @SerializedName("appid")
    public String appId;

    @SerializedName("apphost")
    public String appHost;

    @SerializedName("tt_info")
    public TtInfo ttInfo;

    @SerializedName("gdt_info")
    public GdtInfo gdtInfo;

    /**
     * This value has no constructor default, so it stays 0 when the JSON omits it.
     */
    @SerializedName("gameListAdProbability")
    public int gameListAdProbability;
    /**
     * This value is not set in the constructor and stays null unless supplied; RemoteConfigs
     * treats null as 0 for every percentage.
     */
    @SerializedName("loadingAdProbability")
    public ProbabilityConfig loadingAdProbability;

    @SerializedName("defaultGameList")
    public boolean defaultGameList;

    @SerializedName("mute")
    public boolean mute;

    @SerializedName("screenOn")
    public boolean screenOn;

    @SerializedName("quitGameConfirmFlag")
    public boolean quitGameConfirmFlag;
    @SerializedName("quitGameConfirmTip")
    public String quitGameConfirmTip;
    /**
     * The JSON key is spelled "Recommand" and must stay that way to keep matching incoming data.
     */
    @SerializedName("quitGameConfirmRecommand")
    public boolean quitGameConfirmRecommend;

    @SerializedName("showVip")
    public boolean showVip;

    /**
     * The three ad probabilities default to -1 in the constructor, so a value of -1 means the JSON
     * left them out.
     */
    @SerializedName("rv_ad_p")
    public int rewardAdProbability;
    @SerializedName("bn_ad_p")
    public int bannerAdProbability;
    @SerializedName("exi_ad_p")
    public int interstitialAdProbability;

    @SerializedName("showBaoQuLogo")
    public boolean showBaoQuLogo;

    @SerializedName("showGameMenu")
    public boolean showGameMenu;

    /**
     * This field is missing from the constructor, so it defaults to false while most other feature
     * flags default to true.
     */
    @SerializedName("enableMobileRecovery")
    public boolean enableMobileRecovery;

    @SerializedName("h5_pay")
    public boolean h5Pay;

    @SerializedName("show_login")
    public boolean showLogin;

    @SerializedName("firstPackageSwitch")
    public boolean firstPackageSwitch;

    @SerializedName("showSearch")
    public boolean showSearch;

    @SerializedName("showRewardChallenge")
    public boolean showRewardChallenge;

    /**
     * These defaults apply both to configs built in code and to Gson-parsed configs whenever a key
     * is absent.
     */
    public AppConfig() {
        this.appId = "";
        this.appHost = "";
        this.defaultGameList = true;
        new PlaceholderConfig();
        // Creating both nested objects here keeps getTtInfo() and getGdtInfo() non-null unless the
        // JSON sets them to null or a setter passes null.
        this.ttInfo = new TtInfo();
        this.gdtInfo = new GdtInfo();
        this.mute = false;
        this.screenOn = false;
        this.quitGameConfirmFlag = true;
        this.quitGameConfirmRecommend = true;
        this.quitGameConfirmTip = "";
        this.showVip = false;
        // A value of -1 tells callers that no probability was configured, as opposed to a real 0.
        this.rewardAdProbability = -1;
        this.bannerAdProbability = -1;
        this.interstitialAdProbability = -1;
        this.showBaoQuLogo = true;
        this.showGameMenu = true;
        this.h5Pay = true;
        this.showLogin = true;
        this.firstPackageSwitch = true;
        this.showSearch = true;
        this.showRewardChallenge = true;
    }

    public AppConfig bindPlaceholderConfig(PlaceholderConfig placeholderConfig) {
        return this;
    }

    /**
     * Setters that return this can be chained, for example new
     * AppConfig().setAppId(id).setAppHost(host); the void setters cannot be chained.
     */
    public AppConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public void setGameListAdProbability(int gameListAdProbability) {
        this.gameListAdProbability = gameListAdProbability;
    }

    public void setLoadingAdProbability(ProbabilityConfig loadingAdProbability) {
        this.loadingAdProbability = loadingAdProbability;
    }

    public void setGdtInfo(GdtInfo gdtInfo) {
        this.gdtInfo = gdtInfo;
    }

    public AppConfig setRewardAdProbability(int rewardAdProbability) {
        this.rewardAdProbability = rewardAdProbability;
        return this;
    }

    public AppConfig setShowRewardChallenge(boolean showRewardChallenge) {
        this.showRewardChallenge = showRewardChallenge;
        return this;
    }

    public AppConfig setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
        return this;
    }

    public AppConfig setTtInfo(TtInfo ttInfo) {
        this.ttInfo = ttInfo;
        return this;
    }

    public String getAppHost() {
        return appHost;
    }

    public String getAppId() {
        return appId;
    }

    public int getBannerAdProbability() {
        return bannerAdProbability;
    }

    public int getInterstitialAdProbability() {
        return interstitialAdProbability;
    }

    public int getGameListAdProbability() {
        return gameListAdProbability;
    }

    public ProbabilityConfig getLoadingAdProbability() {
        return loadingAdProbability;
    }

    public GdtInfo getGdtInfo() {
        return gdtInfo;
    }

    public String getQuitGameConfirmTip() {
        return quitGameConfirmTip;
    }

    public int getRewardAdProbability() {
        return rewardAdProbability;
    }

    public TtInfo getTtInfo() {
        return ttInfo;
    }

    public boolean isDefaultGameList() {
        return defaultGameList;
    }

    public boolean isMobileRecoveryEnabled() {
        return this.enableMobileRecovery;
    }

    public boolean isFirstPackageSwitch() {
        return firstPackageSwitch;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isH5Pay() {
        return h5Pay;
    }

    public boolean isQuitGameConfirmFlag() {
        return quitGameConfirmFlag;
    }

    public boolean isQuitGameConfirmRecommend() {
        return this.quitGameConfirmRecommend;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public boolean isShowBaoQuLogo() {
        return this.showBaoQuLogo;
    }

    public boolean isShowGameMenu() {
        return this.showGameMenu;
    }

    public boolean isShowLogin() {
        return showLogin;
    }

    public boolean isShowRewardChallenge() {
        return showRewardChallenge;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    public boolean isShowVip() {
        return this.showVip;
    }

    public AppConfig setAppHost(String appHost) {
        this.appHost = appHost;
        return this;
    }

    /**
     * Holds the ad slot ids for one ad network, keyed by the snake_case names found in the JSON.
     */
    public static final class TtInfo {
        @SerializedName("reward_video_id")
        public String rewardVideoId;

        @SerializedName("inter_id")
        public String interId;

        @SerializedName("full_video_id")
        public String fullVideoId;

        @SerializedName("native_banner_id")
        public String nativeBannerId;

        @SerializedName("loading_native_id")
        public String loadingNativeId;

        @SerializedName("express_banner_id")
        public String expressBannerId;

        @SerializedName("express_interaction_id")
        public String expressInteractionId;

        @SerializedName("new_express_interaction_id")
        public String newExpressInteractionId;

        /**
         * The ExpressConfig fields are not set in the constructor, so they stay null unless the
         * JSON supplies an object.
         */
        @SerializedName("express_banner_config")
        public ExpressConfig expressBannerConfig;

        @SerializedName("new_express_interaction_config")
        public ExpressConfig newExpressInteractionConfig;

        @SerializedName("gamelist_feed_id")
        public String gamelistFeedId;

        @SerializedName("gamelist_express_feed_id")
        public String gamelistExpressFeedId;

        @SerializedName("gameload_exadid")
        public String gameloadExadId;

        @SerializedName("game_end_feed_ad_id")
        public String gameEndFeedAdId;

        @SerializedName("game_end_express_feed_ad_id")
        public String gameEndExpressFeedAdId;

        @SerializedName("game_quit_express_feed_config")
        public ExpressConfig gameQuitExpressFeedConfig;

        /**
         * Every String id except the two *_config style objects starts as "", so callers should
         * test for emptiness as well as for null.
         */
        public TtInfo() {
            rewardVideoId = "";
            interId = "";
            fullVideoId = "";
            nativeBannerId = "";
            loadingNativeId = "";
            expressBannerId = "";
            expressInteractionId = "";
            newExpressInteractionId = "";
            gamelistFeedId = "";
            gamelistExpressFeedId = "";
            gameloadExadId = "";
            gameEndFeedAdId = "";
            gameEndExpressFeedAdId = "";
        }

        public ExpressConfig getExpressBannerConfig() {
            return expressBannerConfig;
        }

        public String getExpressBannerId() {
            return expressBannerId;
        }

        public String getExpressInteractionId() {
            return expressInteractionId;
        }

        public String getFullVideoId() {
            return fullVideoId;
        }

        public String getGameEndExpressFeedAdId() {
            return gameEndExpressFeedAdId;
        }

        public String getGameEndFeedAdId() {
            return gameEndFeedAdId;
        }

        public String getGamelistExpressFeedId() {
            return gamelistExpressFeedId;
        }

        public String getGamelistFeedId() {
            return gamelistFeedId;
        }

        public String getGameloadExadId() {
            return gameloadExadId;
        }

        public ExpressConfig getGameQuitExpressFeedConfig() {
            return gameQuitExpressFeedConfig;
        }

        public String getInterId() {
            return interId;
        }

        public String getLoadingNativeId() {
            return loadingNativeId;
        }

        public String getNativeBannerId() {
            return nativeBannerId;
        }

        public ExpressConfig getNewExpressInteractionConfig() {
            return newExpressInteractionConfig;
        }

        public String getNewExpressInteractionId() {
            return newExpressInteractionId;
        }

        public String getRewardVideoId() {
            return rewardVideoId;
        }
    }

    /**
     * Holds the app id and ad slot ids for a second ad network.
     */
    public static final class GdtInfo {
        @SerializedName("app_id")
        public String appId;

        @SerializedName("reward_video_id")
        public String rewardVideoId;

        @SerializedName("banner_id")
        public String bannerId;

        @SerializedName("inter_id")
        public String interId;

        @SerializedName("game_load_inter_id")
        public String gameLoadInterId;

        @SerializedName("play_game_inter_id")
        public String playGameInterId;

        /**
         * Unlike this class's other ids, this key uses camelCase, and the constructor leaves it
         * null rather than "".
         */
        @SerializedName("gameListExpressFeedId")
        public String gameListExpressFeedId;

        /**
         * gameListExpressFeedId is not initialised here, so its getter returns null when the JSON
         * has no such key.
         */
        public GdtInfo() {
            this.appId = "";
            this.rewardVideoId = "";
            this.bannerId = "";
            this.interId = "";
            this.gameLoadInterId = "";
            this.playGameInterId = "";
        }

        public String getAppId() {
            return appId;
        }

        public String getBannerId() {
            return bannerId;
        }

        public String getGameListExpressFeedId() {
            return gameListExpressFeedId;
        }

        public String getGameLoadInterId() {
            return this.gameLoadInterId;
        }

        public String getInterId() {
            return interId;
        }

        public String getPlayGameInterId() {
            return this.playGameInterId;
        }

        public String getRewardVideoId() {
            return rewardVideoId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public void setGameListExpressFeedId(String gameListExpressFeedId) {
            this.gameListExpressFeedId = gameListExpressFeedId;
        }

        public void setGameLoadInterId(String gameLoadInterId) {
            this.gameLoadInterId = gameLoadInterId;
        }

        public void setPlayGameInterId(String playGameInterId) {
            this.playGameInterId = playGameInterId;
        }

        public void setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
        }
    }

    /**
     * This class has no fields, so any JSON object under its keys becomes an empty instance; only
     * whether it is present or null carries information.
     */
    public static final class ExpressConfig {
    }

    public static final class PlaceholderConfig {
    }
}
