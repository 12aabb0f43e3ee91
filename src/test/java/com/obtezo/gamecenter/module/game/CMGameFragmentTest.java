/*
 * Starts the app from the splash screen into the home shell with the market server and mini-game
 * server running. It then opens the mini-game tab and checks that its CMGameFragment shows the
 * game list. Preferences set before the splash (full mode, a recent permission time) send the
 * splash straight on to MainActivity. settle and the polling loop pump the main looper while
 * server responses come back on other threads. findText walks the view tree to find the tab by its
 * label.
 */
package com.obtezo.gamecenter.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cmcm.cmgame.GameView;
import com.evnotix.gamecenter.R;
import com.evnotix.gamecenter.PhoneEnvironment;
import com.evnotix.gamecenter.SplashActivity;
import com.obtezo.gamecenter.config.SelectModeConfig;
import com.obtezo.gamecenter.module.main.MainActivity;
import com.obtezo.gamecenter.utils.AppPreferences;
import com.obtezo.gamecenter.utils.SelectModeManager;

import java.time.Duration;

import marketserver.MarketServer;
import minigameserver.MiniGameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home shell's mini-game tab: with the market config switching the mini-game SDK on, the home
 * page has a "小游戏" tab whose page is CMGameFragment, showing the stand-in's game list.
 */
@RunWith(RobolectricTestRunner.class)
public class CMGameFragmentTest {

    @Test
    public void miniGameTabOfTheHomeShellShowsTheStandInList() throws Exception {
        MarketServer.ensureRunning();
        // The shared instance records the requests that are checked at the end.
        MiniGameServer games = MiniGameServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        PhoneEnvironment.prepare(app);
        // Full mode chosen on an earlier run, permissions asked less than 48 h ago.
        SelectModeManager.INSTANCE.setCurrentMode(SelectModeConfig.FULL_MODE);
        AppPreferences.getAppConfigPrefs().putLong("last_splash_permission_time", System.currentTimeMillis());
        // The splash only starts MainActivity, so the test builds that activity itself from the
        // intent the splash started.
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        settle();
        // The config's switch reached the setting the tab is kept by.
        assertEquals(1, AppPreferences.getLocalSettingPrefs().getInt("baoQuGameSdkInit", 0));

        TextView tab = findText(main.getWindow().getDecorView(), "小游戏");
        assertNotNull(tab);
        tab.performClick();
        settle();
        CMGameFragment page = null;
        // The tab's page is a child of a home fragment, so both fragment managers are walked. Only
        // a CMGameFragment that is resumed counts.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : home.getChildFragmentManager().getFragments()) {
                if (child instanceof CMGameFragment && child.isResumed()) {
                    page = (CMGameFragment) child;
                }
            }
        }
        assertNotNull(page);
        GameView gameView = page.requireView().findViewById(R.id.gameView);
        // Polls for up to ten seconds of wall time until six games are present, idling the main
        // looper each round so results that have arrived reach the view.
        long end = System.currentTimeMillis() + 10000;
        while (gameView.getGames().size() < 6 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(6, gameView.getGames().size());
        assertTrue(games.requests().contains("POST /operate/layout/config"));
    }

    /** Runs the main looper for about eight seconds of app time while background requests come back. */
    private static void settle() throws InterruptedException {
        // 80 rounds of 100 ms of looper time add up to the eight seconds. The 20 ms real sleeps
        // give the background threads time to deliver.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares against a CharSequence, so styled text matches too. The search is
        // depth-first and returns the first match in child order, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
