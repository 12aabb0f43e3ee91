/*
 * Loads template-rendered feed ads through TTAdNative. loadAd builds an AdSlot from the slot
 * config and layout, and the SDK answers through nativeExpressListener. Each returned ad is
 * wrapped in an ExpressAdWrapper with the slot config and ad source before the list goes to the
 * listener.
 */
package adloader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import app.ad.callback.AdEventListener;
import adconfig.AdLayoutConfig;
import adconfig.AdSlotConfig;
import adsource.AdSourceBase;
import adwrapper.ExpressAdWrapper;

public class ExpressFeedAdLoader extends AdLoader {

    public ExpressFeedAdLoader(@NonNull Activity activity, @NonNull AdSlotConfig adSlotConfig, AdSourceBase adSource,
                               @Nullable AdEventListener adEventListener, @Nullable AdLayoutConfig layoutConfig) {
        super(activity, adSlotConfig, adSource, adEventListener, layoutConfig);
    }

    /**
     * 拉模版信息流广告
     */
    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot();
        getAdNative().loadNativeExpressAd(adSlot, nativeExpressListener);
    }

    /**
     * An instance field, so it reads adListener and slotConfig when the SDK calls back, not when
     * loadAd runs.
     */
    public TTAdNative.NativeExpressAdListener nativeExpressListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            logError("TTExpressFeedAdLoader  onError - code: " + code + " message: " + message);
            if (adListener != null) {
                adListener.onAdError("onError", code, message);
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list goes to notifyEmptyResult instead of onAdLoaded; both error and
            // load results are dropped when no listener is set.
            if (ads == null || ads.isEmpty()) {
                notifyEmptyResult();
                return;
            }
            List list = new ArrayList<>(ads.size());
            for (TTNativeExpressAd ttNativeExpressAd : ads) {
                list.add(new ExpressAdWrapper(ttNativeExpressAd, slotConfig, adSource));
            }
            if (adListener != null) {
                adListener.onAdLoaded(list);
            }
        }
    };

    @VisibleForTesting
    public AdSlot buildAdSlot() {
        // Width defaults to 330 and is replaced only by a positive layout width: layout width 0
        // keeps 330, and 360 gives 360. The height is passed as 0, and images are requested at 640
        // by 330.
        int width = 330;
        if (layoutConfig != null && layoutConfig.getWidth() > 0) {
            width = layoutConfig.getWidth();
        }
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(getAdCount())
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 330)
                .build();
    }
}
