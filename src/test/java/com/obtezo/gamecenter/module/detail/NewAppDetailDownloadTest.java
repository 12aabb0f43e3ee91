/*
 * Drives the app detail screen's download button from start to finish under Robolectric. The
 * DownloadServices rule supplies the context, the await helper and the service wiring, and
 * DownloadGate controls when the market server hands out bytes. setUp opens the detail page for
 * one package and waits for the 安装 label, so no test taps before the detail has loaded. Tests read
 * the outcome from three places: the button's label and state, the shadowed PackageManager and
 * context (installer sessions, started activities, broadcasts), and the download process's task
 * table reached through DownloadManager.instance. The finished file is checked against the MD5
 * that the bundled catalog lists for the package.
 */
package com.obtezo.gamecenter.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.evnotix.gamecenter.R;
import com.obtezo.gamecenter.common.download.service.DownloadServices;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;

import app.download6.BaseDownloadTask;
import app.download6.DownloadTask2;
import config.AppConfig;
import marketserver.DownloadGate;

/**
 * The detail screen's download button against the market stand-in, through DownloadServiceLauncher, RuntimeService
 * and the download process: the file reaches the storage path with the catalog's MD5 and is installed through a
 * PackageInstaller session; a paused download goes on from its saved ranges; a server error fails it and is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAppDetailDownloadTest {

    /**
     * The APK path used throughout is this name followed by _12.apk, and the installs below
     * register the package with version code 12.
     */
    private static final String PACKAGE = "com.example.gc.blocks";

    @Rule
    public final DownloadServices services = new DownloadServices();
    private NewAppDetailActivity activity;
    private DownLoadProgressButton button;

    /**
     * Granting INSTALL_PACKAGES alongside the security app makes the finished download go to a
     * PackageInstaller session; the test that deletes the security app gets the system installer
     * activity instead.
     */
    @Before
    public void setUp() throws Exception {
        // A device whose security app lets the market install without asking.
        shadowOf(services.context.getPackageManager()).installPackage(packageInfo("com.freeme.secureguard", 300035));
        shadowOf(services.context).grantPermissions("android.permission.INSTALL_PACKAGES");
        activity = services.openDetail(PACKAGE);
        button = activity.findViewById(R.id.zy_app_detail_download_btn);
        assertTrue(services.await(() -> "安装".equals(button.getLabelText()), 10));
    }

    @Test
    public void downloadsTheFileInstallsItAndOpens() throws Exception {
        button.performClick();
        PackageInstaller installer = services.context.getPackageManager().getPackageInstaller();
        // FLAG_NO_CREATE yields a PendingIntent only after the install code has created it, so
        // both checks together mean the download finished and a session was committed with that
        // result intent.
        assertTrue(services.await(() -> installer.getAllSessions().size() == 1 && installResult() != null, 20));
        assertEquals(PACKAGE, installer.getAllSessions().get(0).getAppPackageName());
        // catalogMd5 returns null for a package missing from the catalog, which would fail this
        // comparison just as a truncated or altered file would.
        assertEquals(catalogMd5(), md5(new File(AppConfig.downloadPath, PACKAGE + "_12.apk")));

        // The system installs the package, answers the session and tells the apps.
        shadowOf(services.context.getPackageManager()).installPackage(packageInfo(PACKAGE, 12));
        Intent result = new Intent().putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, PACKAGE)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS);
        // Sending STATUS_SUCCESS through the same PendingIntent plays the system's answer to the
        // session. The ACTION_PACKAGE_ADDED broadcast then lets the page see the installed
        // package, after which the button must reach state 7 with the 打开 label.
        installResult().send(services.context, 0, result);
        services.context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        assertTrue(services.await(() -> button.getDownLoadState() == 7, 10));
        assertEquals("打开", button.getLabelText());
    }

    @Test
    public void onAPhoneWithoutTheSecurityAppTheSystemInstallerGetsItAndTheButtonOpensIt() throws Exception {
        // Without the security app, the same click ends in an ACTION_VIEW activity start. The
        // expected Uri is built up front through the app's FileProvider authority.
        shadowOf(services.context.getPackageManager()).deletePackage("com.freeme.secureguard");
        Uri apk = FileProvider.getUriForFile(services.context, "com.evnotix.gamecenter.provider",
                new File(AppConfig.downloadPath, PACKAGE + "_12.apk"));
        button.performClick();
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it popped. getNextStartedActivity
        // removes the intent from the queue, so a second call would return a later one or null.
        assertTrue(services.await(() -> (install[0] = shadowOf(services.context).getNextStartedActivity()) != null, 20));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(apk, install[0].getData());
        // The user left the installer: 立即安装 opens it again.
        assertTrue(services.await(() -> "立即安装".equals(button.getLabelText()), 10));
        // A tap on the relabelled button must start the installer again with the same APK Uri.
        button.performClick();
        assertTrue(services.await(() -> (install[0] = shadowOf(services.context).getNextStartedActivity()) != null, 10));
        assertEquals(apk, install[0].getData());

        // The phone installs it (an app with a launcher activity) and tells the apps.
        shadowOf(services.context.getPackageManager()).installPackage(packageInfo(PACKAGE, 12));
        // Registering an activity with a MAIN/LAUNCHER filter gives the package a launch intent.
        // The last tap is checked to start exactly that component.
        ComponentName launcher = new ComponentName(PACKAGE, PACKAGE + ".MainActivity");
        shadowOf(services.context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(services.context.getPackageManager()).addIntentFilterForActivity(launcher, main);
        services.context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        assertTrue(services.await(() -> "打开".equals(button.getLabelText()), 10));
        button.performClick();
        assertEquals(launcher, shadowOf(services.context).getNextStartedActivity().getComponent());
    }

    @Test
    public void aPausedDownloadGoesOnFromItsSavedRanges() throws Exception {
        // While held, the gate keeps the server's range data back. letThrough then lets bytes
        // through in measured amounts, so the test decides how far each range gets.
        DownloadGate.hold();
        button.performClick();
        // The three ranges take their first bytes; then, a second on each time, the next ones bring the progress
        // out (less than the rest of a range).
        assertTrue(services.await(() -> DownloadGate.waiting() >= 4, 10));
        DownloadGate.letThrough(4096);
        // With 4096 bytes let through for each of the three ranges, the sum of their finished
        // counts must be exactly 3 × 4096 = 12288 before any progress is looked for.
        assertTrue(services.await(() -> rangesFinished() == 3 * 4096, 10));
        boolean progressShown = false;
        // Each step moves the shadowed clock one second and lets 2048 more bytes through. Up to
        // five steps allow for rounds that leave the label unchanged. The regex accepts a nonzero
        // percentage such as 7% and rejects 0% or any other label.
        for (int step = 0; step < 5 && !progressShown; step++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            DownloadGate.letThrough(2048);
            progressShown = services.await(() -> button.getLabelText().matches("[1-9]\\d*%"), 3);
        }
        assertTrue(progressShown);

        button.performClick();
        // Paused (a final state for the download process), the task leaves its table.
        assertTrue(services.await(() -> download() == null || download().getStatus() == 106, 10));
        // The gate is released only after the pause, so the parked reads can end without the task
        // going on. The button must still settle on paused, and the partial file keeps its .tmp
        // name.
        DownloadGate.release();
        assertTrue(services.await(() -> button.getDownLoadState() == DownLoadProgressButton.STATE_PAUSED, 10));
        assertEquals("继续", button.getLabelText());
        assertTrue(new File(AppConfig.downloadPath, PACKAGE + "_12.apk.tmp").exists());

        // Held again, the resumed ranges start from what they had saved.
        DownloadGate.hold();
        // Resuming creates a task again, so download() is checked for null first. With the gate
        // still held, at least 12288 finished bytes can only come from the saved range counts, not
        // from new data.
        button.performClick();
        assertTrue(services.await(() -> download() != null && rangesFinished() >= 3 * 4096, 10));
        DownloadGate.release();
        File apk = new File(AppConfig.downloadPath, PACKAGE + "_12.apk");
        assertTrue(services.await(apk::exists, 20));
        // The resumed file must still match the catalog MD5, which would fail if a resumed range
        // rewrote or skipped bytes.
        assertEquals(catalogMd5(), md5(apk));
    }

    @Test
    public void aTurnedScreenLeavesTheDownloadALinkStartedGoing() throws Exception {
        // EXTRA_KEY_AUTO_DOWNLOAD starts the download with no tap. The gated progress steps then
        // repeat those of the paused-download test, this time on the linked page's button.
        DownloadGate.hold();
        Intent link = new Intent(services.context, NewAppDetailActivity.class)
                .putExtra(NewAppDetailActivity.EXTRA_KEY_PACKAGE_NAME, PACKAGE)
                .putExtra(NewAppDetailActivity.EXTRA_KEY_AUTO_DOWNLOAD, true);
        NewAppDetailActivity linked = Robolectric.buildActivity(NewAppDetailActivity.class, link).setup().get();
        DownLoadProgressButton linkedButton = linked.findViewById(R.id.zy_app_detail_download_btn);
        assertTrue(services.await(() -> DownloadGate.waiting() >= 4, 20));
        DownloadGate.letThrough(4096);
        assertTrue(services.await(() -> rangesFinished() == 3 * 4096, 10));
        boolean progressShown = false;
        for (int step = 0; step < 5 && !progressShown; step++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            DownloadGate.letThrough(2048);
            progressShown = services.await(() -> linkedButton.getLabelText().matches("[1-9]\\d*%"), 3);
        }
        assertTrue(progressShown);

        // The user turns the phone: the page starts itself again.
        linked.onConfigurationChanged(new Configuration(linked.getResources().getConfiguration()));
        // The restarted page is built from the intent the old one started, so it carries the old
        // intent's extras. Waiting for the app's name means it has loaded its detail before the
        // pause check runs.
        NewAppDetailActivity turned = Robolectric.buildActivity(NewAppDetailActivity.class,
                shadowOf(linked).getNextStartedActivity()).setup().get();
        assertTrue(services.await(() -> DownloadServices.shows(turned.getWindow().getDecorView(), "方块消消乐"), 10));
        // The restarted page doesn't tap the button again: the download isn't paused.
        assertFalse(services.await(() -> download() == null || download().getStatus() == 106, 3));
    }

    @Test
    public void aLinkDownloadsAlsoWhenTheDetailComesBeforeTheDownloadServiceIsBound() throws Exception {
        DownloadGate.hold();
        Intent link = new Intent(services.context, NewAppDetailActivity.class)
                .putExtra(NewAppDetailActivity.EXTRA_KEY_PACKAGE_NAME, PACKAGE)
                .putExtra(NewAppDetailActivity.EXTRA_KEY_AUTO_DOWNLOAD, true);
        // Not yet resumed, the page has the app's detail but hasn't bound the download service.
        ActivityController<NewAppDetailActivity> linked = Robolectric.buildActivity(NewAppDetailActivity.class, link).create().start();
        DownLoadProgressButton linkedButton = linked.get().findViewById(R.id.zy_app_detail_download_btn);
        assertTrue(services.await(() -> "安装".equals(linkedButton.getLabelText()), 10));
        linked.resume();
        // One waiting read at the held gate is enough to show the auto-download went ahead after
        // the late binding.
        assertTrue(services.await(() -> DownloadGate.waiting() >= 1, 20));
    }

    @Test
    public void aServerErrorFailsTheDownloadAndIsReported() throws Exception {
        // The server answers the download with HTTP 503 instead of data.
        DownloadGate.fail(503);
        button.performClick();
        // The failure report is an analytics broadcast carrying the package name in p_name.
        assertTrue(services.await(this::failureReported, 20));
        // A failed download stands paused in the registry: the button offers to go on.
        assertTrue(services.await(() -> button.getDownLoadState() == DownLoadProgressButton.STATE_PAUSED
                && "继续".equals(button.getLabelText()), 10));
    }

    /** The PendingIntent the committed session answers through. */
    private PendingIntent installResult() {
        // Request code 1 and this action must match what the install code used, or FLAG_NO_CREATE
        // finds nothing and returns null.
        return PendingIntent.getBroadcast(services.context, 1, new Intent("com.evnotix.gamecenter.install.action.PACKAGE_INSTALL_COMPLETE"),
                PendingIntent.FLAG_NO_CREATE);
    }

    private boolean failureReported() {
        // Scans every broadcast the shadow context has recorded, so a report sent at any point in
        // the test counts.
        for (Intent sent : shadowOf(services.context).getBroadcastIntents()) {
            if ("com.obtezo.gamecenter.action.downloader_analytics".equals(sent.getAction())
                    && PACKAGE.equals(sent.getStringExtra("p_name"))) {
                return true;
            }
        }
        return false;
    }

    /** The download process's task. */
    private static DownloadTask2 download() {
        com.obtezo.gamecenter.downloader.DownloadManager manager = com.obtezo.gamecenter.downloader.DownloadManager.instance;
        // An instance not yet created or an empty table both read as no task. With several
        // entries, only the first value in the map's iteration order is returned.
        return manager == null || manager.tasks.isEmpty() ? null : manager.tasks.values().iterator().next();
    }

    private static long rangesFinished() {
        long finished = 0;
        // A task whose segments are not created yet counts as zero finished bytes; otherwise each
        // range's downloadInfo finished count is added.
        if (download().segments == null) {
            return 0;
        }
        for (BaseDownloadTask range : download().segments) {
            finished += range.downloadInfo.getFinished();
        }
        return finished;
    }

    private static String catalogMd5() throws Exception {
        // Reads the bundled catalog resource and returns the md5 of the first entry whose pName is
        // the package, or null if there is none.
        try (InputStream in = NewAppDetailDownloadTest.class.getResourceAsStream("/marketserver/catalog.json")) {
            JSONArray apps = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                if (PACKAGE.equals(apps.getJSONObject(i).getString("pName"))) {
                    return apps.getJSONObject(i).getString("md5");
                }
            }
        }
        return null;
    }

    private static String md5(File file) throws Exception {
        // Signum 1 treats the digest as unsigned, and %032x pads with leading zeros, so a digest
        // that starts with a zero byte still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))));
    }

    private static PackageInfo packageInfo(String name, int versionCode) {
        // Only the package name and the int versionCode are filled in.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = versionCode;
        return info;
    }
}
