package com.obtezo.gamecenter.module.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evnotix.gamecenter.R;
import com.evnotix.gamecenter.Screens;
import com.obtezo.gamecenter.common.download.service.DownloadServices;
import com.obtezo.gamecenter.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/**
 * One-key install on a phone without the security app: the home shell opens the page with the market's picks and
 * their sizes, 全部下载 queues every selected app, says so, and each package reaches the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyActivityTest {

    @Rule
    public final DownloadServices services = new DownloadServices();

    @Test
    public void everySelectedAppReachesTheInstaller() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] page = new Intent[1];
        assertTrue(services.await(() -> (page[0] = Screens.started(OneKeyActivity.class)) != null, 10));
        OneKeyActivity oneKey = Robolectric.buildActivity(OneKeyActivity.class, page[0]).setup().get();
        TextView all = oneKey.findViewById(R.id.zy_one_key_install);
        assertEquals("全部下载(9)", all.getText().toString());
        // 方块消消乐's 61440 bytes, in the largest unit with two decimals.
        assertNotNull(Screens.findText(oneKey, "60.00KB"));
        all.performClick();
        assertEquals("已将所选应用加入下载队列", ShadowToast.getTextOfLatestToast());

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
