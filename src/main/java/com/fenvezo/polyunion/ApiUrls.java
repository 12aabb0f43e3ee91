package com.fenvezo.polyunion;

/**
 * The setting "polyunion.server" (the system property, e.g. http://127.0.0.1:9081), when given,
 * is the server of every URL: runs and tests point it at this machine. Without it, each URL
 * depends on SdkConfig2.isDebug(), which is false until init sets it, so production hosts are
 * used until then.
 */
public class ApiUrls {

    private static String server() {
        return System.getProperty("polyunion.server");
    }

    public static String getBiddingUrl() {
        if (server() != null) {
            return server() + "/strategy/bidding/v2";
        }
        if (SdkConfig2.isDebug()) {
            return "http://203.0.113.10:9081/strategy/bidding/v2";
        } else {
            return "https://ads.example/strategy/bidding/v2";
        }
    }

    public static String getTrackingUrl() {
        if (server() != null) {
            return server() + "/track/bidding/v2";
        }
        if (SdkConfig2.isDebug()) {
            return "http://203.0.113.10:9081/track/bidding/v2";
        } else {
            return "https://ads.example/track/bidding/v2";
        }
    }

    public static String getGoodsSearchUrl() {
        if (server() != null) {
            return server() + "/sdk/goods/search/v2";
        }
        if (SdkConfig2.isDebug()) {
            return "http://203.0.113.10:9082/sdk/goods/search/v2";
        } else {
            return "https://shop.example/sdk/goods/search/v2";
        }
    }
}
