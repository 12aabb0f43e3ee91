/*
 * Wraps a native express ad view for the shared ad base: render asks the view to render itself,
 * and show inserts that same view into the view group of the container held by the base class.
 */
package app.ads.gdt;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.nativ.NativeExpressADView;

import adbase.BaseAd;
import adconfig.AdContainer;
import adconfig.AdParams;
import adsource.AdSourceBase;
import app.ad.callback.AdStateListener;

public class GdtNativeExpressAd extends BaseAd<NativeExpressADView> {

    public GdtNativeExpressAd(@NonNull NativeExpressADView adView, @NonNull AdParams params, @NonNull AdSourceBase adSource) {
        super(adView, params, adSource);
    }

    @Nullable
    @Override
    public View getAdView() {
        return ad;
    }

    @Override
    public void render(@NonNull Activity activity, @Nullable AdContainer container, @Nullable AdStateListener listener) {
        ad.render();
    }

    @Override
    public void show2(Activity activity) {
        View adView = getAdView();
        // The parent check keeps an already attached view from being added again, which
        // ViewGroup.addView would reject with an IllegalStateException.
        if (adView != null && adView.getParent() == null) {
            if (this.container != null && this.container.getViewGroup() != null) {
                this.container.getViewGroup().addView(adView);
            }
        }
    }
}
