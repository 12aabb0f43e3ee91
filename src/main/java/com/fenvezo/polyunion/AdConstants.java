package com.fenvezo.polyunion;

/** Shared values: app download states reported per network, report flags and bidding prices. */
public class AdConstants {
    // download state of an advertised app, as the banner follows it
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_INSTALLED = 5;

    // download status of an advertised app, as the splash and interstitial follow it
    public static final int STATUS_NONE = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_INSTALLED = 5;

    // app status sent in the ad json
    public static final int APP_STATUS_DEFAULT = 0;
    public static final int APP_STATUS_DOWNLOADING = 1;
    public static final int APP_STATUS_PAUSED = 2;
    public static final int APP_STATUS_FAILED = 3;
    public static final int APP_STATUS_DOWNLOADED = 4;
    public static final int APP_STATUS_INSTALLED = 5;

    public static final String VALUE_TRUE = "1";
    public static final String VALUE_FALSE = "0";

    /** Bidding prices the app sets through AdView.setBiddingPrice / setKSBiddingPrice. */
    public static int biddingPrice;
    public static int ksBiddingPrice;
}
