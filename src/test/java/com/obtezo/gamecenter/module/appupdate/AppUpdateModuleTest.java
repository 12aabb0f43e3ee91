package com.obtezo.gamecenter.module.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.evnotix.gamecenter.R;
import com.obtezo.gamecenter.common.download.service.DownloadServices;
import com.obtezo.gamecenter.module.appupdate.activity.MarketUpdateActivity;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.download3.DownloadServiceLauncher;
import app.download3.DownloadTask;
import app.update2.UpdateAppInfo;
import app.update2.UpdateManager;
import marketserver.DownloadGate;

/**
 * The update check: the periodic check (UpdateChecker, the app going to the background) sends the installed apps'
 * versions to the market through RuntimeService, and the apps it has a newer version code of become the update list
 * that the update screen (opened from the Mine tab) shows by name, a tapped row unfolding its notes with 忽略 and 卸载;
 * a row's 更新 downloads the new version, its button following the task, and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateModuleTest {

    @Rule
    public final DownloadServices services = new DownloadServices();

    @Test
    public void showsTheInstalledAppsWithANewerVersionCode() throws Exception {
        // The catalog has blocks at version 12 and chess at version 7.
        install("com.example.gc.blocks", 10);
        install("com.example.gc.chess", 7);

        DownloadServiceLauncher.checkUpdateSelf(services.context);

        List<String> updates = new ArrayList<>();
        assertTrue(services.await(() -> !names(updates).isEmpty(), 20));
        assertEquals(List.of("com.example.gc.blocks"), updates);

        Activity screen = Robolectric.buildActivity(MarketUpdateActivity.class).setup().get();
        assertTrue(services.await(() -> DownloadServices.shows(screen.getWindow().getDecorView(), "方块消消乐"), 20));
        View row = screen.getWindow().getDecorView().findViewWithTag("com.example.gc.blocks_item");
        View ignore = screen.getWindow().getDecorView().findViewWithTag("com.example.gc.blocks_expand").findViewById(R.id.zy_update_expand_ignore);
        assertFalse(ignore.isShown());
        row.performClick();
        assertTrue(ignore.isShown());
        row.performClick();
        assertFalse(ignore.isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRowFollowsItsDownloadToTheInstaller() throws Exception {
        install("com.example.gc.blocks", 10);
        install("com.example.gc.racer", 30);
        DownloadServiceLauncher.checkUpdateSelf(services.context);
        assertTrue(services.await(() -> !AppUpdateModule.Companion.getInstance().filterInstalledUpdateApps().isEmpty(), 20));
        Activity screen = Robolectric.buildActivity(MarketUpdateActivity.class).setup().get();
        View list = screen.getWindow().getDecorView();
        DownLoadProgressButton[] row = new DownLoadProgressButton[1];
        assertTrue(services.await(() -> (row[0] = list.findViewWithTag("com.example.gc.blocks_btn")) != null, 20));
        assertEquals("更新", row[0].getLabelText());
        Bitmap racer = drawn(list, "com.example.gc.racer_btn");

        DownloadGate.hold();
        try {
            row[0].performClick();
            assertTrue(services.await(() -> DownloadGate.waiting() >= 1, 10));
            DownloadGate.letThrough(4096);
            assertTrue(services.await(() -> list.<DownLoadProgressButton>findViewWithTag("com.example.gc.blocks_btn").getLabelText().matches("\\d+%"), 10));
        } finally {
            DownloadGate.release();
        }
        Intent[] installer = new Intent[1];
        assertTrue(services.await(() -> (installer[0] = shadowOf(services.context).getNextStartedActivity()) != null, 20));
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertTrue(installer[0].getData().toString().endsWith("com.example.gc.blocks_12.apk"));
        assertTrue(services.await(() -> "安装".equals(list.<DownLoadProgressButton>findViewWithTag("com.example.gc.blocks_btn").getLabelText()), 10));
        drawn(list, "com.example.gc.blocks_btn"); // The screen shows 安装.

        // Installed, the app leaves the update list.
        install("com.example.gc.blocks", 12);
        services.context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.gc.blocks")));
        assertTrue(services.await(() -> list.findViewWithTag("com.example.gc.blocks_btn") == null, 10));
        // The other update moves up into the row that showed 安装 and draws its own 更新 there.
        assertTrue(racer.sameAs(drawn(list, "com.example.gc.racer_btn")));
    }

    @Test
    public void aRowPausedFromTheListIsPausedAndAStartedOneWaits() throws Exception {
        // The download services finish binding (the client's callback is registered), as on opening the screen.
        assertTrue(services.await(() -> services.downloader.get().callback != null, 20));
        UpdateManager list = new UpdateManager(services.context);
        DownloadTask task = task();
        list.updateTask(task);
        DownloadTask pausedByTheService = task();
        pausedByTheService.markPaused();

        list.pauseTask("com.example.gc.blocks");
        assertEquals(2, task.getState2()); // The row reads paused,
        assertEquals(pausedByTheService.getState(), task.getState()); // and the task is paused, as the service's own pause leaves it.
        list.startTask("com.example.gc.blocks");
        assertEquals(0, task.getState2()); // Started again, the row waits for the download.
    }

    private static DownloadTask task() {
        return new DownloadTask("com.example.gc.blocks", "方块消消乐", "md5", "", false, true, 12, 1, 4096,
                "", 0, "", 18, null, 0, "", "");
    }

    /** The screen as drawn, cut to the tagged view. */
    private static Bitmap drawn(View screen, String tag) {
        Bitmap all = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(all));
        View view = screen.findViewWithTag(tag);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return Bitmap.createBitmap(all, at[0], at[1], view.getWidth(), view.getHeight());
    }

    private static List<String> names(List<String> into) {
        into.clear();
        for (UpdateAppInfo info : AppUpdateModule.Companion.getInstance().filterInstalledUpdateApps()) {
            into.add(info.getPkgName());
        }
        return into;
    }

    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(services.context.getPackageManager()).installPackage(info);
    }
}
