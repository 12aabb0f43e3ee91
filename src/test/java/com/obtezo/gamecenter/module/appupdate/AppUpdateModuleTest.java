package com.obtezo.gamecenter.module.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.obtezo.gamecenter.common.download.service.DownloadServices;
import com.obtezo.gamecenter.module.appupdate.activity.MarketUpdateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.download3.DownloadServiceLauncher;
import app.update2.UpdateAppInfo;

/**
 * The update check: the periodic check (UpdateChecker, the app going to the background) sends the installed apps'
 * versions to the market through RuntimeService, and the apps it has a newer version code of become the update list
 * that the update screen (opened from the Mine tab) shows by name.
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
