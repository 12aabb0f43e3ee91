package adlistener;

/** Events of a splash ad. */
public interface SplashAdListener {
    void onAdLoaded();

    void onAdShow();

    void onAdLoadFail(String msg);

    void onAdClose();

    void onAdClick();
}
