package adlistener;

/** Events of a reward video ad. */
public interface RewardVideoAdListener {
    void onAdReady();

    void onAdFailed(String msg);

    void onVideoCached();

    void onAdShow();

    void onVideoComplete();

    void onAdReward();

    void onAdClick();

    void onAdClose();
}
