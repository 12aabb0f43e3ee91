/*
 * Requests native express ads through the SDK's NativeExpressAD, sized full width with automatic
 * height and with muted autoplay video. Each view the SDK returns becomes a GdtNativeExpressAd;
 * the resulting list replaces adList and goes to loadCallback. Exposure, click and close events
 * arrive with a view, which findAdForView matches against adList to reach that wrapper's listener.
 * Events for views not in the latest list are dropped, and no-fill errors are reported and passed
 * to onAdError.
 */
package ad.loader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adconfig.AdInfoProvider;
import adconfig.AdParams;
import app.ad.callback.AdEventListener;
import adsource.AdSourceBase;
import adwrap.AdWrapper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import app.ads.gdt.GdtNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAdLoader extends BaseAdLoader {

    /**
     * Wrappers from the most recent successful load, replaced rather than merged; findAdForView
     * reads it to route view events.
     */
    public List<AdWrapper<?>> adList;

    public NativeExpressAdLoader(@NonNull Activity activity,
                                 @NonNull AdParams adParams,
                                 AdSourceBase adSourceBase,
                                 @Nullable AdEventListener adEventListener,
                                 @Nullable AdInfoProvider adInfoProvider) {
        super(activity, adParams, adSourceBase, adEventListener, adInfoProvider);
    }

    @Override
    public void load() {
        NativeExpressAD adManager = new NativeExpressAD(activity,
                new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), posId, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError adError) {
                // Reported before the null check, so the failure is logged even with no callback.
                reportError(String.format("GdtInteractionLoader onNoAD, eCode = %s, eMsg = %s", adError.getErrorCode(), adError.getErrorMsg()));
                if (loadCallback == null) {
                    return;
                }
                loadCallback.onAdError("onNoAD", adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AdWrapper<?> ad = findAdForView(nativeExpressADView);
                if (ad == null) {
                    return;
                }
                ad.getListener().onAdExposure();

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AdWrapper<?> ad = findAdForView(nativeExpressADView);
                if (ad == null) {
                    return;
                }
                ad.getListener().onAdClicked();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                AdWrapper<?> ad = findAdForView(nativeExpressADView);
                if (ad == null) {
                    return;
                }
                ad.getListener().onAdClosed();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty result goes to handleNoAd and leaves adList from the previous
                // load unchanged.
                if (list == null || list.isEmpty()) {
                    handleNoAd();
                    return;
                }
                List<AdWrapper<?>> adWrapperList = new ArrayList<>();
                for (NativeExpressADView nativeExpressADView : list) {
                    adWrapperList.add(new GdtNativeExpressAd(nativeExpressADView, adParams, adSource));
                }
                // Stored even without a callback so view events can still be matched; a second
                // load drops earlier views from lookup.
                adList = adWrapperList;
                if (loadCallback != null) {
                    loadCallback.onAdLoaded(adWrapperList);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        });
        // The policy value 0 is passed through as is; setAutoPlayMuted(true) makes autoplaying
        // video start muted.
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // The request uses getPosId(), while the constructor above received the posId field.
        adManager.loadAD(getPosId());
    }

    @Nullable
    public final AdWrapper<?> findAdForView(NativeExpressADView nativeExpressADView) {
        // Null before the first successful load; a null result makes each event handler skip the
        // event.
        if (adList == null || adList.isEmpty()) {
            return null;
        }

        for (AdWrapper<?> adWrapper : adList) {
            // Reference comparison, so the event's view must be the very object the wrapper
            // returns from getNativeView; an equal-looking view never matches.
            if (adWrapper.getNativeView() == nativeExpressADView) {
                return adWrapper;
            }
        }
        return null;
    }
}
