package com.obtezo.gamecenter.module.updateself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotix.gamecenter.R;
import com.obtezo.gamecenter.common.download.service.DownloadServices;
import com.obtezo.gamecenter.module.main.MainActivity;
import com.obtezo.gamecenter.module.mine.setting.SettingActivity;
import com.obtezo.gamecenter.module.updateself.view.HintUpdateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

/**
 * Self-update on a phone without the security app: the market has a newer version; the settings screen's hint dialog
 * downloads it, or the home shell does by itself on Wi-Fi; the finished package goes to the system installer through
 * the app's FileProvider, and the dialog's 立即安装 hands it over again.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateManagerTest {

    @Rule
    public final DownloadServices services = new DownloadServices();

    @Test
    public void theHintDialogDownloadsTheNewVersionThenInstallsIt() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The screen's own quiet check on opening comes back before the user taps "check for updates".
        services.await(() -> false, 2);
        TextView updateNow = checkForUpdates(activity, "下载");
        updateNow.performClick();
        File[] apk = new File[1];
        assertTrue(services.await(() -> (apk[0] = find(new File(AppConfig.downloadDir), ".apk")) != null, 20));
        assertEquals("f13b8028d48902a61d3b79a2f7d7500e", md5(apk[0]));

        // On this phone (no security app to install it silently) the finished package goes to the system installer.
        assertInstallerGets(apk[0]);
        // Checked again, the dialog offers the downloaded package and hands it to the system installer.
        services.await(() -> false, 1);
        checkForUpdates(activity, "立即安装").performClick();
        assertInstallerGets(apk[0]);
    }

    @Test
    public void onWifiTheHomeShellDownloadsItByItselfAndItsDialogInstallsIt() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        File apk = new File(AppConfig.downloadDir, "UpdateSelf/Update_f13b8028d48902a61d3b79a2f7d7500e_30.apk");
        assertTrue(services.await(apk::exists, 20));
        assertInstallerGets(apk);

        // Back on the home shell two days later, the dialog offers the package.
        home.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofHours(49));
        home.restart().start().resume();
        TextView[] button = new TextView[1];
        assertTrue(services.await(() -> (button[0] = hintButton(home.get())) != null && "立即安装".contentEquals(button[0].getText()), 10));
        button[0].performClick();
        assertInstallerGets(apk);
    }

    @Test
    public void aCheckAnsweredAfterItsScreenLeftStillTellsTheUpdate() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> told = new ArrayList<>();
        SelfUpdateManager manager = new SelfUpdateManager();
        manager.requestSelfUpdate(activity, "setting.in", told::add);
        // The screen is left (and the manager released) before the market answers.
        manager.release();
        // The answer is handled in one go, so what the listener is told is all there once it is told anything.
        assertTrue(services.await(() -> !told.isEmpty(), 10));
        assertEquals(List.of(2), told);
    }

    /** The next activity started is the system installer, given the package through the app's FileProvider. */
    private void assertInstallerGets(File apk) throws InterruptedException {
        Intent[] install = new Intent[1];
        assertTrue(services.await(() -> (install[0] = shadowOf(services.context).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()), 10));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(FileProvider.getUriForFile(services.context, "com.evnotix.gamecenter.provider", apk), install[0].getData());
    }

    /** Taps the settings row and returns the hint dialog's button once it shows the label. */
    private TextView checkForUpdates(SettingActivity activity, String label) throws InterruptedException {
        activity.findViewById(R.id.zy_setting_check_selfUpdate).performClick();
        TextView[] button = new TextView[1];
        assertTrue(services.await(() -> (button[0] = hintButton(activity)) != null && label.contentEquals(button[0].getText()), 10));
        return button[0];
    }

    private static TextView hintButton(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HintUpdateDialog && fragment.isAdded() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.dialog_self_update_tv_updateNow);
            }
        }
        return null;
    }

    private static File find(File dir, String suffix) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            File found = file.isDirectory() ? find(file, suffix) : file.getName().endsWith(suffix) ? file : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String md5(File file) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))));
    }
}
