package adlistener;

/** Events of an interstitial ad. */
public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdLoadFail(String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose(String msg);
}
