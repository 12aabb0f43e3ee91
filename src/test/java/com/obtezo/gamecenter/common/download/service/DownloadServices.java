package com.obtezo.gamecenter.common.download.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotix.gamecenter.PhoneEnvironment;
import com.obtezo.gamecenter.config.SelectModeConfig;
import com.obtezo.gamecenter.downloader.service.DownloaderService;
import com.obtezo.gamecenter.module.appupdate.AppUpdateModule;
import com.obtezo.gamecenter.module.detail.NewAppDetailActivity;
import com.obtezo.gamecenter.network.SenderDataProvider;
import com.obtezo.gamecenter.utils.AppPackageInstaller;
import com.obtezo.gamecenter.utils.SelectModeManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.download3.DownloadServiceLauncher;
import config.AppConfig;
import marketserver.DownloadGate;
import marketserver.MarketServer;

/**
 * For tests, as a rule: the download services run as Android runs them for the context, on a device that is set up, on Wi-Fi,
 * with mounted storage, in the full mode the user chose on the first run (teen mode not set). RuntimeService and the download process's DownloaderService answer bindService with their
 * binders, the intents that start them reach onStartCommand, and each test begins with the services' state of a
 * fresh process; the market stand-in runs.
 */
public final class DownloadServices extends ExternalResource {

    public Application context;
    public ServiceController<RuntimeService> runtime;
    public ServiceController<DownloaderService> downloader;
    private int startId;

    @Override
    protected void before() throws Exception {
        begin();
    }

    /** Sets the device up and starts the services (what the rule does before each test). */
    public DownloadServices begin() throws Exception {
        MarketServer.ensureRunning();
        context = RuntimeEnvironment.getApplication();
        freshProcess();
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi is the one connected network (Robolectric lists a connected mobile network by default).
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppConfig.init(context);
        SelectModeManager.INSTANCE.setCurrentMode(SelectModeConfig.FULL_MODE);
        SelectModeManager.INSTANCE.clearTeenMode();
        SenderDataProvider.initFullModeItialize();
        for (String path : new String[] {AppConfig.downloadDir, AppConfig.downloadPath,
                Environment.getExternalStorageDirectory().getPath()}) {
            new File(path).mkdirs();
            ShadowStatFs.registerStats(path, 1 << 20, 1 << 19, 1 << 19);
        }
        start();
        return this;
    }

    /** Creates both services (RuntimeService binds the download process as it starts). */
    public void start() {
        downloader = PhoneEnvironment.bind(context, DownloaderService.class);
        runtime = PhoneEnvironment.bind(context, RuntimeService.class);
    }

    /** Delivers the service starts asked for so far and runs the main thread's due work (time goes on 100 ms). */
    public void pump() {
        deliverStarts();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void deliverStarts() {
        Intent started;
        while ((started = shadowOf(context).getNextStartedService()) != null) {
            String name = started.getComponent() == null ? "" : started.getComponent().getClassName();
            if (name.equals(RuntimeService.class.getName())) {
                if (runtime == null) {
                    start();
                }
                runtime.get().onStartCommand(started, 0, ++startId);
            } else if (name.equals(DownloaderService.class.getName()) && downloader != null) {
                downloader.get().onStartCommand(started, 0, ++startId);
            }
        }
    }

    /** Opens an app's detail page by package name, as the home shell's cards open it. */
    public NewAppDetailActivity openDetail(String packageName) {
        Intent intent = new Intent(context, NewAppDetailActivity.class)
                .putExtra(NewAppDetailActivity.EXTRA_KEY_PACKAGE_NAME, packageName);
        return Robolectric.buildActivity(NewAppDetailActivity.class, intent).setup().get();
    }

    /** Pumps until the condition holds; false when it doesn't within the seconds given. */
    public boolean await(BooleanSupplier condition, int seconds) throws InterruptedException {
        return await(this::pump, condition, seconds);
    }

    /** As await, but the clock stands still: only the main thread's work that is due now runs. */
    public boolean awaitClockStill(BooleanSupplier condition, int seconds) throws InterruptedException {
        return await(() -> {
            deliverStarts();
            shadowOf(Looper.getMainLooper()).idle();
        }, condition, seconds);
    }

    private static boolean await(Runnable pump, BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            pump.run();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Whether a shown TextView under the view holds exactly this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void after() {
        stop();
    }

    /**
     * Ends the services once the downloads the test left going have ended in both processes, so no work of this process
     * reaches the next test's; the mode chosen for the test and the singletons it filled (its download database among
     * them) don't outlive it (the test JVM is one process for all).
     */
    public void stop() {
        DownloadGate.release();
        BooleanSupplier ended = () -> DownloadServiceLauncher.getRunningCount() == 0 && !downloadProcessRunsATask()
                && downloadThreadsIdle() && installsDone();
        try {
            await(ended, 20);
            // The installer's coroutine may not have begun when its job left the queue: asked again a moment later.
            Thread.sleep(100);
            await(ended, 20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        SelectModeManager.INSTANCE.resetMode();
        if (runtime != null) {
            runtime.destroy();
        }
        if (downloader != null) {
            downloader.destroy();
        }
        try {
            freshProcess();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the download process still has a task connecting or fetching its ranges (statuses 103 to 105). */
    private static boolean downloadProcessRunsATask() {
        com.obtezo.gamecenter.downloader.DownloadManager manager = com.obtezo.gamecenter.downloader.DownloadManager.instance;
        if (manager == null) {
            return false;
        }
        synchronized (manager) {
            for (app.download6.DownloadTask2 task : manager.tasks.values()) {
                if (task.getStatus() >= 103 && task.getStatus() <= 105) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the download process's threads have run out their work: a finished download's last state reaches the app
     * on the thread that fetched its last range, which then goes on with the app's handling of it (the installer).
     */
    private boolean downloadThreadsIdle() {
        return downloader == null || ((ThreadPoolExecutor) downloader.get().handler.executorService).getActiveCount() == 0;
    }

    /**
     * Whether the app's install of a finished download has run out too: the security app's install queue holds no job
     * and no thread is in the installer, whose session work goes on in a coroutine of its own.
     */
    private static boolean installsDone() {
        download.DownloadManager queue = download.DownloadManager.instance;
        if (queue != null && !queue.activeTasks.isEmpty()) {
            return false;
        }
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(AppPackageInstaller.class.getName())) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Drops what the app's and the download process's singletons kept from an earlier test's process. */
    private static void freshProcess() throws Exception {
        PhoneEnvironment.clearFileProviderRoots();
        app.download5.DownloadManager.instance = null;
        app.download3.DownloadMessenger.INSTANCE = null;
        app.download7.DownloadManager.INSTANCE = null;
        com.obtezo.gamecenter.downloader.DownloadManager.instance = null;
        download.DownloadManager.instance = null;
        clear(com.obtezo.gamecenter.common.download.db.DownloadDbManager.class, "instance");
        clear(com.obtezo.gamecenter.utils.AppPackageInstaller.class, "instance");
        clear(AppUpdateModule.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
