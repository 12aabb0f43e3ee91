/*
 * Checks JumpRouter's result codes for three links after CmGameSdk.init points the SDK at the
 * MiniGameServer. It then waits for the accepted game link to start H5GameActivity with
 * fruit_cut's page URL. That start comes only after the lookup on the server, so the test polls
 * for it.
 */
package com.cmcm.cmgame.uri.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cmcm.cmgame.activity.H5GameActivity;

import app.config.AppConfig;
import app.jump.JumpRouter;
import cmgame.sdk.CmGameSdk;
import minigameserver.MiniGameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A game link of the SDK's router opens the game's page, looked up on the server by its id. */
@RunWith(RobolectricTestRunner.class)
public class GameUriHandlerTest {

    private MiniGameServer server;

    @Before
    public void setUp() throws Exception {
        server = MiniGameServer.shared();
        AppConfig config = new AppConfig();
        config.setAppId("stand-in-app");
        config.setAppHost(server.url());
        CmGameSdk.init(RuntimeEnvironment.getApplication(), config, null);
    }


    @Test
    public void gameLinkOpensTheGamePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(200, JumpRouter.routeUrl(app, "cfgame://game?game_id=fruit_cut"));
        // A cfgame link without game_id gives 801, and another scheme with the same path and id
        // gives 800.
        assertEquals(801, JumpRouter.routeUrl(app, "cfgame://game"));
        assertEquals(800, JumpRouter.routeUrl(app, "https://example.org/game?game_id=fruit_cut"));

        Intent started = null;
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds: idling runs whatever was posted to the main looper, and the
        // short sleep lets real time pass between checks.
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(started);
        assertEquals(H5GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.url() + "/h5/fruit_cut/index.html", started.getStringExtra(H5GameActivity.EXTRA_GAME_URL));
    }
}
