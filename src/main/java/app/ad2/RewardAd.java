/*
 * Wraps the SDK's RewardVideoAD. load builds a new SDK object whose listener reports each video
 * event through ListUtils2 and forwards it to the AdEventListener from the latest show call. It
 * keeps no load state; show asks the SDK object whether its ad is unshown and still valid. On any
 * failed show, and after every close, it reloads with the saved parameters, so a failed call
 * returns false but prepares the next attempt. release only drops the Activity reference.
 */
package app.ad2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import app.ad.AdEventListener;
import app.report.ListUtils2;

public class RewardAd {
    public Activity activity;

    public RewardVideoAD rewardAd;

    public String appId;
    public String codeId;
    public String postId;
    public String reportId;

    /**
     * Set by show and read by the SDK callbacks. Events therefore go to whichever listener the
     * latest show call supplied, and a null listener is skipped.
     */
    public AdEventListener listener;

    public RewardAd(Activity activity) {
        this.activity = activity;
    }

    public final void report(byte adEvent) {
        new ListUtils2().report(postId, codeId, "", adEvent, "游戏激励视频", postId, "激励视频", "优量汇");
    }

    public void release() {
        activity = null;
    }

    public final void reload() {
        load(appId, codeId, postId, reportId);
    }

    public void load(String appId, String codeId, String postId, String reportId) {
        this.appId = appId;
        this.codeId = codeId;
        this.postId = postId;
        this.reportId = reportId;

        // Unlike the other wrappers, missing ids are reported, as event 28, before returning. The
        // previous SDK object stays in place.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(this.codeId)) {
            new StringBuilder().append("loadAd param error and mAppId: ").append(this.appId)
                    .append(" mCodeId: ").append(this.codeId);
            report((byte) 28);
            return;
        }

        // rewardAd is replaced on every load, so show only checks the newest request.
        rewardAd = new RewardVideoAD(this.activity, this.codeId, new RewardVideoADListener() {
            @Override
            public void onADClick() {
                report((byte) 2);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onADExpose() {
                report((byte) 6);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                report((byte) 23);
                if (listener != null) {
                    listener.onAdReward();
                }
            }

            @Override
            public void onADShow() {
                report((byte) 1);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onADLoad() {

            }

            @Override
            public void onADClose() {
                report((byte) 20);
                if (listener != null) {
                    listener.onAdClose();
                }
                // Reloading on close swaps in a fresh SDK object; the closed one would fail show's
                // hasShown check.
                reload();
            }

            @Override
            public void onVideoComplete() {
                report((byte) 22);
                if (listener != null) {
                    listener.onAdVideoComplete();
                }
            }

            @Override
            public void onError(AdError adError) {
                String.format("Reward onNoAD，adPostId = %s, eCode = %d, eMsg = %s", RewardAd.this.codeId, adError.getErrorCode(), adError.getErrorMsg());
                report((byte) 21);
                // No reload happens on error. The next show call falls through to report and
                // reload when the ad is not showable.
                if (listener != null) {
                    listener.onAdError();
                }
            }

        });
        rewardAd.loadAD();
    }

    public boolean show(AdEventListener listener) {
        // The listener is stored before any check, so even after a failed show it receives
        // callbacks from the load that show triggers.
        this.listener = listener;
        if (listener != null) {
            listener.setAdPlatform("优量汇");
        }
        // A null, already shown or invalid ad falls through to the report and reload below.
        if (rewardAd != null && !rewardAd.hasShown() && rewardAd.isValid()) {
            try {
                rewardAd.showAD();
                return true;
            } catch (Exception e) {
                // 展示失败则上报并重新加载
            }
        }
        // Reached on every failure, including an exception from showAD: reports event 4, starts a
        // new load and returns false.
        report((byte) 4);
        reload();
        return false;
    }
}
