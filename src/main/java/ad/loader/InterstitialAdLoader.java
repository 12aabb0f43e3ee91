/*
 * Loads one interstitial ad through the SDK's UnifiedInterstitialAD and relays its lifecycle. load
 * builds the SDK object with a listener and then starts the request. When the ad arrives, it is
 * wrapped as a GdtInterstitialAd, kept in currentAd and delivered to loadCallback as a one-element
 * list. No-fill errors go to reportError and to loadCallback.onAdError. Later exposure, click and
 * close events reach the wrapper's listener only once a receipt has set currentAd.
 */
package ad.loader;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adconfig.AdInfoProvider;
import adconfig.AdParams;
import app.ad.callback.AdEventListener;
import adsource.AdSourceBase;
import adwrap.AdWrapper;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import app.ads.gdt.GdtInterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdLoader extends BaseAdLoader {


    /**
     * Held in a field because the listener reads it when the ad arrives, to build the wrapper.
     */
    public UnifiedInterstitialAD unifiedAd;

    public AdWrapper<?> currentAd;

    public InterstitialAdLoader(@NonNull Activity activity,
                                @NonNull AdParams adParams,
                                AdSourceBase adSourceBase,
                                @Nullable AdEventListener adEventListener,
                                @Nullable AdInfoProvider adInfoProvider) {
        super(activity, adParams, adSourceBase, adEventListener, adInfoProvider);
    }

    @Override
    public void load() {
        unifiedAd = new UnifiedInterstitialAD(activity, this.posId, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                // Returning here skips setting currentAd, so later exposure, click and close
                // events are forwarded only if an earlier load left a wrapper there.
                if (loadCallback == null) {
                    return;
                }
                List<AdWrapper<?>> list = new ArrayList<>();
                currentAd = new GdtInterstitialAd(unifiedAd, adParams, adSource);
                list.add(currentAd);
                loadCallback.onAdLoaded(list);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            @SuppressLint("DefaultLocale")
            public void onNoAD(AdError adError) {
                // Reported before the null check, so the failure is logged even when no callback
                // is registered.
                reportError(String.format("GdtInteractionLoader onNoAD, eCode = %d, eMsg = %s", adError.getErrorCode(), adError.getErrorMsg()));
                if (loadCallback == null) {
                    return;
                }
                loadCallback.onAdError("onNoAD", adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                if (currentAd == null) {
                    return;
                }
                currentAd.getListener().onAdExposure();
            }

            @Override
            public void onADClicked() {
                if (currentAd == null) {
                    return;
                }
                currentAd.getListener().onAdClicked();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (currentAd == null) {
                    return;
                }
                currentAd.getListener().onAdClosed();
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        });
        // Must follow the assignment above, because the receive callback dereferences unifiedAd.
        unifiedAd.loadAD();
    }
}
