package com.evnotix.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.obtezo.gamecenter.common.download.service.RuntimeService;
import com.obtezo.gamecenter.downloader.service.DownloaderService;

import org.robolectric.Robolectric;

/**
 * Robolectric starts no service for bindService: this creates the app's download services and
 * hands their binders to whoever binds them, as the system does (the download engine first, since
 * RuntimeService binds it when created).
 */
public final class ServiceBindings {

    private ServiceBindings() {
    }

    public static void registerDownloadServices(Application app) {
        register(app, DownloaderService.class);
        register(app, RuntimeService.class);
    }

    private static <T extends Service> void register(Application app, Class<T> serviceClass) {
        Intent intent = new Intent(app, serviceClass);
        T service = Robolectric.buildService(serviceClass, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, serviceClass), service.onBind(intent));
    }
}
