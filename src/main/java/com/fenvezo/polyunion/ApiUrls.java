package com.fenvezo.polyunion;

/**
 * Each URL depends on SdkConfig2.isDebug(), which is false until init sets it, so production hosts
 * are used until then.
 */
public class ApiUrls {

    public static String getBiddingUrl() {
        if (SdkConfig2.isDebug()) {
            return "http://203.0.113.10:9081/strategy/bidding/v2";
        } else {
            return "https://ads.example/strategy/bidding/v2";
        }
    }

    public static String getTrackingUrl() {
        if (SdkConfig2.isDebug()) {
            return "http://203.0.113.10:9081/track/bidding/v2";
        } else {
            return "https://ads.example/track/bidding/v2";
        }
    }

    public static String getGoodsSearchUrl() {
        if (SdkConfig2.isDebug()) {
            return "http://203.0.113.10:9082/sdk/goods/search/v2";
        } else {
            return "https://shop.example/sdk/goods/search/v2";
        }
    }
}
