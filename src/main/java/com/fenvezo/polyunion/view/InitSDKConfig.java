/*
 * Builder writes straight into one private instance, and build returns that instance, so one
 * Builder yields one shared config. String fields default to empty strings, not null, so an unset
 * name reads as "". The two network-type arrays are returned as the same array objects, so a
 * caller that changes an element changes the config.
 */
package com.fenvezo.polyunion.view;

import com.fenvezo.union.OaidProvider;

/**
 * The aggregator's start-up settings (app id, names shown by the networks, network types allowed
 * for downloads, OAID source), made through Builder and read once by SdkConfig2.init.
 */
public class InitSDKConfig {
    private String appId = "";
    private String ttAppName = "";
    private String ksAppName = "";
    private String hwAppName = "";
    private String tanxAppKey = "";
    private int ttAdLoadingPageTheme;
    /**
     * Defaults to the one-element array {4}. TTAllowDownloadNetworkTypes replaces the whole array,
     * and calling it with no arguments leaves an empty array.
     */
    private int[] ttAllowedNetworkTypes = {4};
    /**
     * Defaults to {1}, and the getter returns this same array, not a copy.
     */
    private int[] apiDirectDownloadNetworkTypes = {1};
    /**
     * Defaults to 1; RewardVideoScreenDirection stores any int without a check.
     */
    private int rewardVideoScreenDirection = 1;
    /**
     * Null unless setOaidProvider is called, so anything reading it must handle null.
     */
    private OaidProvider<String> oaidProvider;
    private String clientId = "";
    private String channelId = "";
    private boolean debug;
    private boolean logSwitchOn;

    private InitSDKConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public String getTtAppName() {
        return ttAppName;
    }

    public String getKsAppName() {
        return ksAppName;
    }

    public String getHwAppName() {
        return hwAppName;
    }

    public String getTanxAppKey() {
        return tanxAppKey;
    }

    public int getTtAdLoadingPageTheme() {
        return ttAdLoadingPageTheme;
    }

    public int[] getTtAllowedNetworkTypes() {
        return ttAllowedNetworkTypes;
    }

    public int[] getAPIDirectDownloadNetworkTypes() {
        return apiDirectDownloadNetworkTypes;
    }

    public int getRewardVideoScreenDirection() {
        return rewardVideoScreenDirection;
    }

    public OaidProvider<String> getOaidProvider() {
        return oaidProvider;
    }

    public String getClientId() {
        return clientId;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogSwitchOn() {
        return logSwitchOn;
    }

    public static class Builder {
        private final InitSDKConfig config = new InitSDKConfig();

        public Builder AppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder TTAppName(String name) {
            config.ttAppName = name;
            return this;
        }

        public Builder RewardVideoScreenDirection(int direction) {
            config.rewardVideoScreenDirection = direction;
            return this;
        }

        public Builder TTAdLoadingPageTheme(int theme) {
            config.ttAdLoadingPageTheme = theme;
            return this;
        }

        public Builder TTAllowDownloadNetworkTypes(int... types) {
            // Keeps the caller's array itself when one is passed, so later changes to that array
            // show up in the config.
            config.ttAllowedNetworkTypes = types;
            return this;
        }

        public Builder setOaidProvider(OaidProvider<String> provider) {
            config.oaidProvider = provider;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public InitSDKConfig build() {
            return config;
        }
    }
}
