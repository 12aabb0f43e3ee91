package com.obtezo.gamecenter.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.net.Uri;

import com.evnotix.gamecenter.R;
import com.obtezo.gamecenter.common.download.service.DownloadServices;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.download6.BaseDownloadTask;
import app.download6.DownloadTask2;
import config.AppConfig;
import marketserver.DownloadGate;
import marketserver.MarketServer;

/**
 * The detail screen's download button against the market stand-in: the download runs with its progress shown,
 * pauses, goes on from where it stopped, is installed through a PackageInstaller session and, once the system
 * reports the package added, the button opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAppDetailDownloadTest {

    private static final String PACKAGE = "com.example.gc.blocks";

    private DownloadServices services;

    @BeforeClass
    public static void server() throws Exception {
        MarketServer.ensureRunning();
    }

    @Before
    public void setUp() throws Exception {
        services = new DownloadServices().start();
    }

    @After
    public void tearDown() {
        DownloadGate.release();
        services.stop();
    }

    @Test
    public void downloadsPausesGoesOnInstallsAndOpens() throws Exception {
        // A device whose security app lets the market install without asking.
        shadowOf(services.context.getPackageManager()).installPackage(packageInfo("com.freeme.secureguard", 300035));
        shadowOf(services.context).grantPermissions("android.permission.INSTALL_PACKAGES");
        Intent intent = new Intent(services.context, NewAppDetailActivity.class)
                .putExtra(NewAppDetailActivity.EXTRA_KEY_PACKAGE_NAME, PACKAGE);
        NewAppDetailActivity activity = Robolectric.buildActivity(NewAppDetailActivity.class, intent).setup().get();
        DownLoadProgressButton button = activity.findViewById(R.id.zy_app_detail_download_btn);
        assertTrue(services.await(() -> "安装".equals(button.getLabelText()), 10));

        DownloadGate.hold();
        button.performClick();
        // The three ranges take their first bytes; then, a second on, the next ones bring the progress out.
        assertTrue(DownloadGate.awaitWaiting(4, 10000));
        DownloadGate.letThrough(4096);
        assertTrue(services.await(() -> rangesFinished() == 3 * 4096, 10));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        DownloadGate.letThrough(4096);
        assertTrue(services.await(() -> button.getLabelText().matches("[1-9]\\d*%"), 10));

        button.performClick();
        assertTrue(services.await(() -> download().getStatus() == 106, 10));
        DownloadGate.release();
        assertTrue(services.await(() -> button.getDownLoadState() == DownLoadProgressButton.STATE_PAUSED, 10));
        assertEquals("继续", button.getLabelText());
        File temp = new File(AppConfig.downloadPath, PACKAGE + "_12.apk.tmp");
        assertTrue(temp.exists());

        button.performClick();
        PackageInstaller installer = services.context.getPackageManager().getPackageInstaller();
        assertTrue(services.await(() -> installer.getAllSessions().size() == 1, 20));
        assertEquals(PACKAGE, installer.getAllSessions().get(0).getAppPackageName());

        // The system installs the package, answers the session and tells the apps.
        shadowOf(services.context.getPackageManager()).installPackage(packageInfo(PACKAGE, 12));
        Intent result = new Intent().putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, PACKAGE)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS);
        Intent complete = new Intent("com.evnotix.gamecenter.install.action.PACKAGE_INSTALL_COMPLETE");
        assertTrue(services.await(() -> PendingIntent.getBroadcast(services.context, 1, complete, PendingIntent.FLAG_NO_CREATE) != null, 20));
        PendingIntent.getBroadcast(services.context, 1, complete, PendingIntent.FLAG_NO_CREATE).send(services.context, 0, result);
        services.context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        assertTrue(services.await(() -> button.getDownLoadState() == 7, 10));
        assertEquals("打开", button.getLabelText());
    }

    /** The download process's task. */
    private static DownloadTask2 download() {
        return com.obtezo.gamecenter.downloader.DownloadManager.instance.tasks.values().iterator().next();
    }

    private static long rangesFinished() {
        long finished = 0;
        for (BaseDownloadTask range : download().segments) {
            finished += range.downloadInfo.getFinished();
        }
        return finished;
    }

    private static PackageInfo packageInfo(String name, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = versionCode;
        return info;
    }
}
