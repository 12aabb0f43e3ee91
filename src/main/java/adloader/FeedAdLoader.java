/*
 * Loads self-rendered feed ads through TTAdNative in the same way as the express loader, wrapping
 * each TTFeedAd in a FeedAdWrapper with the slot config and ad source.
 */
package adloader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

import app.ad.callback.AdEventListener;
import adconfig.AdLayoutConfig;
import adconfig.AdSlotConfig;
import adsource.AdSourceBase;
import adwrapper.FeedAdWrapper;

public class FeedAdLoader extends AdLoader {

    public FeedAdLoader(@NonNull Activity activity, @NonNull AdSlotConfig adSlotConfig, AdSourceBase adSource,
                        @Nullable AdEventListener adEventListener, @Nullable AdLayoutConfig layoutConfig) {
        super(activity, adSlotConfig, adSource, adEventListener, layoutConfig);
    }

    /**
     * 拉信息流广告
     */
    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot();
        getAdNative().loadFeedAd(adSlot, feedListener);
    }

    public TTAdNative.FeedAdListener feedListener = new TTAdNative.FeedAdListener() {
        @Override
        public void onError(int code, String message) {
            // Errors are forwarded with the label onError plus the SDK code and message, but only
            // when a listener is set.
            logError("TTFeedAdLoader  onError - code: " + code + " message: " + message);
            if (adListener != null) {
                adListener.onAdError("onError", code, message);
            }
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> ads) {
            // A null or empty result goes to notifyEmptyResult and never reaches onAdLoaded.
            if (ads == null || ads.isEmpty()) {
                notifyEmptyResult();
                return;
            }
            List list = new ArrayList<>();
            for (TTFeedAd ad : ads) {
                list.add(new FeedAdWrapper(ad, slotConfig, adSource));
            }
            if (adListener != null) {
                adListener.onAdLoaded(list);
            }
        }
    };

    @VisibleForTesting
    public AdSlot buildAdSlot() {
        // Uses the same width rule as the express loader, 330 unless the layout gives a positive
        // width; this slot asks for images of 600 by 150.
        int width = 330;
        if (layoutConfig != null && layoutConfig.getWidth() > 0) {
            width = layoutConfig.getWidth();
        }
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(getAdCount())
                .setExpressViewAcceptedSize(width, 0)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 150)
                .build();
    }
}
