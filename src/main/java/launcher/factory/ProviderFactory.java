/*
 * Defines the one method that builds an ad provider for an activity and slot, which
 * ProviderRegistry looks up by source name.
 */
package launcher.factory;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.callback.AdEventListener;
import app.ads.model.AdExtras;
import app.ads.model.AdSlot;
import app.ads.provider.AdProvider;
import app.ads.source.AdSourceBase;

public abstract class ProviderFactory {

    /**
     * ProviderRegistry treats a null return as no provider and substitutes DefaultAdProvider.
     */
    public abstract AdProvider create(@NonNull Activity activity,
                                      @NonNull AdSlot slot,
                                      @Nullable AdSourceBase adSourceBase,
                                      @Nullable AdEventListener adEventListener,
                                      @Nullable AdExtras extras);
}
