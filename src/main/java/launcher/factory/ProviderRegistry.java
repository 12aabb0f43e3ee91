/*
 * Maps ad source names to the factories that build their providers, and fills the map once when
 * the class loads. getProvider looks up the slot's source name and falls back to DefaultAdProvider
 * when no factory is registered or the factory returns null, so it never returns null.
 */
package launcher.factory;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmgame.gdtfit.loader.GdtLoaderFactory;

import java.util.HashMap;
import java.util.Map;

import adloader.AdLoaderFactory;
import app.ad.callback.AdEventListener;
import app.ads.model.AdExtras;
import app.ads.model.AdSlot;
import app.ads.provider.AdProvider;
import app.ads.provider.DefaultAdProvider;
import app.ads.source.AdSourceBase;

public class ProviderRegistry {

    /**
     * The map is public and mutable. Its keys are matched against AdSlot.getSourceName exactly.
     */
    public static Map<String, ProviderFactory> providers = new HashMap<>();

    static {
        registerProviders();
    }

    public static AdProvider getProvider(@NonNull Activity activity,
                                   @NonNull AdSlot slot,
                                   @Nullable AdSourceBase adSourceBase,
                                   @Nullable AdEventListener adEventListener,
                                   @Nullable AdExtras extras) {

        ProviderFactory factory = providers.get(slot.getSourceName());
        AdProvider provider = null;
        if (factory != null) {
             provider = factory.create(activity, slot, adSourceBase, adEventListener, extras);
        }
        return (provider == null) ? new DefaultAdProvider(activity, slot, adSourceBase, adEventListener, extras) : provider;
    }

    public static void registerProviders() {
        providers.put("穿山甲", new AdLoaderFactory());
        try {
            // This factory is created reflectively inside a try, so any failure to create or cast
            // it leaves that source unregistered and its slots get the default provider.
            ProviderFactory gdt = (ProviderFactory) GdtLoaderFactory.class.newInstance();
            providers.put("优量汇", gdt);
        } catch (Exception ignored) {
        }
    }
}
