package com.fenvezo.polyunion;

/**
 * The ad server's address is a setting, the system property "polyunion.server" (for example
 * http://127.0.0.1:9081); runs and tests point it at this machine, and so does its default. The
 * strategy, tracking and goods-search paths are the server's own.
 */
public class ApiUrls {

    private static String getServer() {
        return System.getProperty("polyunion.server", "http://127.0.0.1:9081");
    }

    public static String getBiddingUrl() {
        return getServer() + "/strategy/bidding/v2";
    }

    public static String getTrackingUrl() {
        return getServer() + "/track/bidding/v2";
    }

    public static String getGoodsSearchUrl() {
        return getServer() + "/sdk/goods/search/v2";
    }
}
