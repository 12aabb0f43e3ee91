/*
 * Shared base for this package's loaders: it passes every constructor argument unchanged to
 * AdLoader and fixes the name that getAdName reports.
 */
package ad.loader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adconfig.AdInfoProvider;
import adconfig.AdParams;
import adcore.AdLoader;
import app.ad.callback.AdEventListener;
import adsource.AdSourceBase;

public abstract class BaseAdLoader extends AdLoader {

    public BaseAdLoader(@NonNull Activity activity, @NonNull AdParams adParams, AdSourceBase adSource, @Nullable AdEventListener adEventListener, @Nullable AdInfoProvider adInfoProvider) {
        super(activity, adParams, adSource, adEventListener, adInfoProvider);
    }

    @Override
    public String getAdName() {
        // A fixed literal, so every subclass reports the same ad-source name.
        return "优量汇";
    }

}
