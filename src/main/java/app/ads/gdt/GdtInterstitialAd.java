/*
 * Wraps a loaded unified interstitial ad for the shared ad base: show asks the ad itself to
 * display, destroy calls the ad's own destroy after the base class cleanup, and no view is
 * returned because this ad is not placed into a container.
 */
package app.ads.gdt;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import adbase.BaseAd;
import adconfig.AdContainer;
import adconfig.AdParams;
import adsource.AdSourceBase;
import app.ad.callback.AdStateListener;

public class GdtInterstitialAd extends BaseAd<UnifiedInterstitialAD> {

    public GdtInterstitialAd(@NonNull UnifiedInterstitialAD ad, @NonNull AdParams params, @NonNull AdSourceBase adSource) {
        super(ad, params, adSource);
    }

    @Override
    public void destroy2() {
        super.destroy2();
        if (null != ad) ad.destroy();
    }

    @Override
    public void show2(Activity activity) {
        if (null != ad) ad.show();
    }

    @Nullable
    @Override
    public View getAdView() {
        return null;
    }

    /**
     * Left empty, so nothing is rendered into a container for this ad type.
     */
    @Override
    public void render(@NonNull Activity activity, @Nullable AdContainer container, @Nullable AdStateListener listener) {

    }

}
