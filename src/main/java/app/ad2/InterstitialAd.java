/*
 * Wraps one SDK UnifiedInterstitialAD, keeping the ids from construction and building a new SDK
 * object on every load. loadState follows the banner's scheme: 1 requesting, 2 received, 3 no ad.
 * showState 2 marks a show requested during loading, which onADReceive carries out. Closing the ad
 * restores full-screen mode and starts loading the next one. Clicks, no-ad results and each
 * successful show call are reported through AdActionReport.
 */
package app.ad2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.cmcm.cmgame.utils.DeviceInfoUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import report.AdActionReport;

public class InterstitialAd {
    /**
     * 3 means no show is pending. The listener checks for 2 when an ad arrives.
     */
    public int showState = 3;
    public int loadState;

    public Activity activity;
    public UnifiedInterstitialAD interstitialAd;

    public String appId;
    public String codeId;
    public String postId;

    public InterstitialAd(Activity activity, String appId, String codeId, String postId) {
        this.activity = activity;
        this.appId = appId;
        this.codeId = codeId;
        this.postId = postId;
    }

    /**
     * Exposure is reported from show itself with event 1, because the SDK's onADExposure callback
     * below sends nothing.
     */
    public final void report(byte adEvent) {
        new AdActionReport().report(postId, codeId, "", adEvent, "游戏内插屏", postId, "模板插屏", "优量汇");
    }

    public void destroy() {
        activity = null;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    public void load() {
        // Without both ids nothing is requested. interstitialAd may stay null, so each show keeps
        // calling load and returning false.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(codeId)) {
            new StringBuilder().append("loadAd param error and mAppId: ").append(appId)
                    .append(" mCodeId: ").append(codeId);
            return;
        }

        // Each load destroys the previous SDK object, even one still holding an unshown ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new UnifiedInterstitialAD(this.activity, codeId,
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        loadState = 2;
                        // Displays an ad that was requested while still loading; otherwise it
                        // waits for show.
                        if (showState == 2) {
                            show();
                        }
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onNoAD(AdError adError) {
                        String.format("Inter2 onNoAD，adPostId = %s, eCode = %d, eMsg = %s", codeId, adError.getErrorCode(), adError.getErrorMsg());
                        report((byte) 21);
                        loadState = 3;
                    }

                    @Override
                    public void onADOpened() {

                    }

                    @Override
                    public void onADExposure() {

                    }

                    @Override
                    public void onADClicked() {
                        report((byte) 2);
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {
                        // Restores full-screen mode and hides the navigation bar, then requests
                        // the next ad. showState is still 1, so that ad waits for an explicit
                        // show.
                        DeviceInfoUtils.setFullScreen(activity);
                        DeviceInfoUtils.hideNavigationBar(activity);
                        load();
                    }

                    @Override
                    public void onRenderSuccess() {

                    }

                    @Override
                    public void onRenderFail() {

                    }

                });
        loadState = 1;
        interstitialAd.loadAD();
    }

    public boolean show() {
        // The loading check comes first, so a show during a request defers and returns true.
        // Example: loadState 0 with no SDK object falls to the next branch, which loads and
        // returns false.
        if (loadState == 1) {
            showState = 2;
            return true;
        } else if (interstitialAd == null) {
            showState = 3;
            load();
            return false;
        } else if (loadState == 3) {
            // After a no-ad result this call starts a fresh request and fails. A retry during that
            // request defers instead.
            showState = 3;
            load();
            return false;
        }
        try {
            // Reached only with loadState 2. The SDK show and the report run in order; an
            // exception makes the call fail.
            showState = 1;
            interstitialAd.show(activity);
            report((byte) 1);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
