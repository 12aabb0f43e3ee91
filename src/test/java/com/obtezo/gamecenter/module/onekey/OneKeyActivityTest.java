package com.obtezo.gamecenter.module.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.evnotix.gamecenter.R;
import com.evnotix.gamecenter.Screens;
import com.obtezo.gamecenter.common.download.service.DownloadServices;
import com.obtezo.gamecenter.module.main.MainActivity;
import com.obtezo.gamecenter.utils.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.download3.DownloadTask;
import app.download5.DownloadManager;
import marketserver.DownloadGate;

/**
 * One-key install on a phone without the security app: the home shell opens the page with the market's picks and
 * their sizes, 全部下载 queues every selected app, says so, and each package reaches the system installer; a network
 * loss pauses them all, and they go on when the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyActivityTest {

    @Rule
    public final DownloadServices services = new DownloadServices();

    @Test
    public void everySelectedAppReachesTheInstaller() throws Exception {
        downloadAll();
        awaitInstaller();
    }

    @Test
    public void aNetworkLossPausesEveryDownloadUntilTheNetworkIsBack() throws Exception {
        DownloadGate.hold();
        downloadAll();
        assertTrue(services.await(() -> DownloadGate.waiting() >= 1, 20));

        // The phone loses its network while the market holds the downloads.
        ConnectivityManager connectivity = (ConnectivityManager) services.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        services.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(services.await(() -> allPaused(), 10));
        // None of them starts while the network is away (a pause takes up to 2 s to settle).
        services.await(() -> false, 3);
        assertTrue(allPaused());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        services.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        DownloadGate.release();
        awaitInstaller();
    }

    /** Every download the app holds is paused (downloadState 2). */
    private static boolean allPaused() {
        List<DownloadTask> tasks = DownloadManager.getInstance().getAllTasks();
        return !tasks.isEmpty() && tasks.stream().allMatch(task -> task.getState2() == 2);
    }

    /** From the home shell: the one-key page's 全部下载 queues the nine picks. */
    private void downloadAll() throws Exception {
        // A fresh install: the page shows until its choice is kept (preferences are cached for the JVM).
        AppPreferences.instances.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] page = new Intent[1];
        assertTrue(services.await(() -> (page[0] = Screens.started(OneKeyActivity.class)) != null, 10));
        OneKeyActivity oneKey = Robolectric.buildActivity(OneKeyActivity.class, page[0]).setup().get();
        TextView all = oneKey.findViewById(R.id.zy_one_key_install);
        assertEquals("全部下载(9)", all.getText().toString());
        // 方块消消乐's 61440 bytes, in the largest unit with two decimals.
        assertNotNull(Screens.findText(oneKey, "60.00KB"));
        // The page has bound the download service, as it has long before a user taps.
        assertTrue(services.await(() -> oneKey.getMDownloadService() != null, 10));
        all.performClick();
        assertEquals("已将所选应用加入下载队列", ShadowToast.getTextOfLatestToast());
    }

    private void awaitInstaller() throws Exception {
        Set<String> installed = new HashSet<>();
        assertTrue(services.await(() -> {
            Intent started;
            while ((started = shadowOf(services.context).getNextStartedActivity()) != null) {
                // The home shell's own self-update goes to the installer too; the picks are the market's games.
                if (Intent.ACTION_VIEW.equals(started.getAction()) && started.getData().getLastPathSegment().startsWith("com.example.")) {
                    installed.add(started.getData().getLastPathSegment());
                }
            }
            return installed.size() == 9;
        }, 30));
        assertTrue(installed.contains("com.example.gc.blocks_12.apk"));
    }
}
