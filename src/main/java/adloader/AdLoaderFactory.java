/*
 * Chooses an ad loader by the slot's ad type string: the feed type gets FeedAdLoader and the
 * template feed type gets ExpressFeedAdLoader.
 */
package adloader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adbase.AdLoaderBase;
import app.ad.callback.AdEventListener;
import adconfig.AdLayoutConfig;
import adconfig.AdSlotConfig;
import launcher.factory.ProviderFactory;
import adsource.AdSourceBase;

public class AdLoaderFactory extends ProviderFactory {

    @Override
    public AdLoaderBase create(@NonNull Activity activity, @NonNull AdSlotConfig adSlotConfig,
                               @Nullable AdSourceBase adSource,
                               @Nullable AdEventListener adEventListener, @Nullable AdLayoutConfig layoutConfig) {
        // Any other type returns null, so callers must check the result; a null type string throws
        // NullPointerException in this switch.
        switch (adSlotConfig.getAdType()) {
            case "信息流":
                return new FeedAdLoader(activity, adSlotConfig, adSource, adEventListener, layoutConfig);

            case "模板信息流":
                return new ExpressFeedAdLoader(activity, adSlotConfig, adSource, adEventListener, layoutConfig);

            default:
                return null;
        }
    }
}
