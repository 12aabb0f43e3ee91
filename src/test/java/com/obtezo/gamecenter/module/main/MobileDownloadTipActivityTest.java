package com.obtezo.gamecenter.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evnotix.gamecenter.R;
import com.evnotix.gamecenter.Screens;
import com.obtezo.gamecenter.common.download.service.DownloadServices;
import com.obtezo.gamecenter.utils.AppPreferences;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import marketserver.DownloadGate;

/**
 * The phone switches from Wi-Fi to mobile data while a download runs: the home shell stops the download and opens the
 * mobile-download tip with the number of downloads it paused.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileDownloadTipActivityTest {

    @Rule
    public final DownloadServices services = new DownloadServices();

    @Test
    public void switchingToMobileDataMidDownloadOpensTheTip() throws Exception {
        // The user has turned off the market's own update on Wi-Fi (settings), so the game is the one download.
        AppPreferences.getSelfUpdatingPrefs().putBoolean("selfUpdateWifiAuto", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        DownLoadProgressButton button = services.openDetail("com.example.gc.blocks").findViewById(R.id.zy_app_detail_download_btn);
        assertTrue(services.await(() -> "安装".equals(button.getLabelText()), 10));
        DownloadGate.hold();
        button.performClick();
        assertTrue(services.await(() -> DownloadGate.waiting() >= 1 && button.getDownLoadState() == DownLoadProgressButton.STATE_DOWNLOADING, 10));

        // The phone tells of its Wi-Fi, then of mobile data in its place.
        ConnectivityManager connectivity = (ConnectivityManager) services.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        services.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        services.await(() -> false, 1);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        services.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        Intent[] tip = new Intent[1];
        assertTrue(services.await(() -> (tip[0] = Screens.started(MobileDownloadTipActivity.class)) != null, 10));
        assertEquals(1, tip[0].getIntExtra("DOWNLOADING_NUMBER", 0));
        MobileDownloadTipActivity screen = Robolectric.buildActivity(MobileDownloadTipActivity.class, tip[0]).setup().get();
        assertEquals("1个任务已暂停", screen.getBinding().tvTitle.getText().toString());
        // The tip lies over the screen the user was on: the theme Android opens it with is a floating window, not a page.
        ActivityInfo info = services.context.getPackageManager().getActivityInfo(new ComponentName(services.context, MobileDownloadTipActivity.class), 0);
        TypedArray window = services.context.obtainStyledAttributes(info.getThemeResource(), new int[] {android.R.attr.windowIsFloating});
        assertTrue(window.getBoolean(0, false));
        window.recycle();
    }
}
