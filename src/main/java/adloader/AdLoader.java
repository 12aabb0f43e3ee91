/*
 * Base for ad loaders built on TTAdSdk. It passes its arguments to AdLoaderBase, supplies a native
 * ad client for the stored activity and reports a fixed source label.
 */
package adloader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import adbase.AdLoaderBase;
import app.ad.callback.AdEventListener;
import adconfig.AdLayoutConfig;
import adconfig.AdSlotConfig;
import adsource.AdSourceBase;

public abstract class AdLoader extends AdLoaderBase {

    public AdLoader(@NonNull Activity activity, @NonNull AdSlotConfig adSlotConfig, AdSourceBase adSource,
                    @Nullable AdEventListener adEventListener, @Nullable AdLayoutConfig layoutConfig) {
        super(activity, adSlotConfig, adSource, adEventListener, layoutConfig);
    }

    public TTAdNative getAdNative() {
        // Creates a new TTAdNative on each call; no client is kept between loads.
        return TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public String getSourceName() {
        return "穿山甲";
    }
}
