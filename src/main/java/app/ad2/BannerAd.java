/*
 * Wraps one SDK UnifiedBannerView, shows it in a caller-supplied container, and serves as its
 * listener. loadState is 1 while a request is in flight, 2 after onADReceive and 3 after onNoAD.
 * displayState is 1 when attached, 2 when show came before the ad arrived, and 3 when hidden or
 * not shown. onADReceive completes a deferred show, and a show after a failed load calls reload
 * with the last saved parameters. Callbacks pass exposure, click, close and no-ad events to
 * AdActionReport and GameAdUtils.
 */
package app.ad2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.cmgame.utils.GameAdUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import report.AdActionReport;

public class BannerAd implements UnifiedBannerADListener {
    /**
     * Starts at 3, so no deferred show is pending before the first show call.
     */
    public int displayState = 3;
    public int loadState;

    public Activity activity;
    public ViewGroup container;
    public UnifiedBannerView bannerView;

    public String appId;
    public String codeId;
    public String postId;
    public String reportId;

    public BannerAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * AdManager2 passes the game name as postId; it fills two slots of the report, with codeId as
     * the slot id.
     */
    public final void reportEvent(byte adEvent) {
        new AdActionReport().report(postId, codeId, "", adEvent, "模板banner", postId, "模板banner", "优量汇");
    }

    public void destroy() {
        activity = null;
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * Resetting displayState to 3 also cancels a deferred show, so a later onADReceive will not
     * attach the view.
     */
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
            container.removeAllViews();
            displayState = 3;
        }
    }

    /**
     * Repeats the last load with its saved parameters, so it only makes sense after load has run
     * once.
     */
    public final void reload() {
        load(appId, codeId, postId, reportId);
    }

    public void load(String appId, String codeId, String postId, String reportId) {
        this.appId = appId;
        this.codeId = codeId;
        this.postId = postId;
        this.reportId = reportId;

        // Without an app or slot id no request is made, and loadState keeps its previous value.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(this.codeId)) {
            new StringBuilder().append("loadAd param error and mAppId: ").append(this.appId)
                    .append(" mCodeId: ").append(this.codeId);
            return;
        }
        loadState = 1;
        // The previous view is destroyed before being replaced, so each wrapper owns at most one
        // live banner view.
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(activity, this.codeId, this);
        bannerView.loadAD();
    }

    public boolean show() {
        if (container == null) {
            displayState = 3;
            return false;
        }
        // Example: show during loading sets displayState 2 and returns true with nothing visible
        // yet. When onADReceive sets loadState to 2, it calls show again and the view is attached.
        if (loadState == 1) {
            // 广告尚未加载完毕，延时显示
            displayState = 2;
            return true;
        } else if (loadState == 3) {
            // 加载已完成，但未收到广告
            displayState = 3;
            // The new request sets loadState back to 1, but this call still returns false. The
            // next show call then defers instead of reloading again.
            reload();
            return false;
        }
        try {
            displayState = 1;
            container.removeAllViews();
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            container.addView(bannerView, -1, -2);
            container.setVisibility(View.VISIBLE);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onADReceive() {
        loadState = 2;
        // 如果已经收到了展示广告指令，则立即展示
        if (displayState == 2) {
            show();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        String.format("Banner onNoAD，eCode = %d, eMsg = %s", adError.getErrorCode(), adError.getErrorMsg());
        loadState = 3;
        reportEvent((byte) 21);
    }

    @Override
    public void onADExposure() {
        reportEvent((byte) 1);
        GameAdUtils.reportNetworkAdStep(reportId, 2, 1, "优量汇");
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        GameAdUtils.reportNetworkAdStep(reportId, 2, 3, "优量汇");
    }

    @Override
    public void onADClicked() {
        reportEvent((byte) 2);
        GameAdUtils.reportNetworkAdStep(reportId, 2, 2, "优量汇");
    }
}
