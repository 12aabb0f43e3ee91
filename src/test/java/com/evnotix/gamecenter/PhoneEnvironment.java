package com.evnotix.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.obtezo.gamecenter.common.download.service.RuntimeService;
import com.obtezo.gamecenter.downloader.service.DownloaderService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * What a phone gives the app and Robolectric does not by itself: mounted external storage, file
 * provider roots in this test's folders, the app's own task among the running ones (a phone always
 * lists it), and the app's download services bound when asked (Robolectric starts no service for
 * bindService: they are created here and their binders handed to whoever binds them, the download
 * engine first, since RuntimeService binds it when created).
 */
public final class PhoneEnvironment {

    private PhoneEnvironment() {
    }

    public static void prepare(Application app) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        clearFileProviderRoots();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(app, SplashActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        bind(app, DownloaderService.class);
        bind(app, RuntimeService.class);
    }

    /**
     * FileProvider keeps the folders of its roots for the process. A phone's app keeps its folders;
     * Robolectric gives each test new ones in the same process, so the roots an earlier test kept
     * are dropped (else getUriForFile refuses this test's files).
     */
    public static void clearFileProviderRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the service and hands its binder to whoever binds it. */
    public static <T extends Service> ServiceController<T> bind(Application app, Class<T> serviceClass) {
        Intent intent = new Intent(app, serviceClass);
        ServiceController<T> service = Robolectric.buildService(serviceClass, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, serviceClass), service.get().onBind(intent));
        return service;
    }
}
