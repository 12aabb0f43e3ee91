/*
 * Checks that clicking a game through GameClickHelper starts H5GameActivity with the game's page
 * URL, and that a game without one starts nothing. The tapping test posts to the shared
 * MiniGameServer, parses the reply with JsonUtils and clicks the first game. It then builds the
 * started activity and checks both its WebView's loaded URL and the page the server serves. setUp
 * gives SdkGlobals the Robolectric application, which is also the one whose started-activity queue
 * each test reads. The post, get and read helpers do plain HttpURLConnection round trips.
 */
package com.cmcm.cmgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.response.GetGameInfoRes;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.GameClickHelper;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.SdkGlobals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import minigameserver.MiniGameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tap on a game of the stand-in's list opens the game's page in the SDK's game activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5GameActivityTest {

    private MiniGameServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MiniGameServer.shared();
        app = RuntimeEnvironment.getApplication();
        SdkGlobals.setContext(app);
        SdkGlobals.setApplication(app);
    }


    @Test
    public void tapOpensTheGamePageOfTheStandIn() throws Exception {
        // Only one id is asked for, so the first data entry is expected to be snake_run; an empty
        // list would make get(0) throw.
        String reply = post(server.url() + "/operate/layout/games", "{\"game_ids\":[\"snake_run\"]}");
        GetGameInfoRes res = JsonUtils.fromJson(GetGameInfoRes.class, reply);
        GameInfo game = res.getData().get(0).getInfo();

        GameClickHelper.handleClick(game, new ReportManager.ReportEntry("hp_list", "", "v4", 1, 0));

        // Pops the oldest intent started on the application; null would mean the click opened
        // nothing.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(H5GameActivity.class.getName(), started.getComponent().getClassName());
        String pageUrl = server.url() + "/h5/snake_run/index.html";
        assertEquals(pageUrl, started.getStringExtra(H5GameActivity.EXTRA_GAME_URL));

        H5GameActivity activity = Robolectric.buildActivity(H5GameActivity.class, started).setup().get();
        // The shadow WebView records what loadUrl got without fetching it, so the page itself is
        // checked over HTTP next.
        assertEquals(pageUrl, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(get(pageUrl).contains("贪吃蛇"));
    }

    @Test
    public void gameWithoutPageOpensNothing() {
        // The JSON carries no page URL, so the click has nothing to open; a null report entry goes
        // through as well.
        GameInfo game = JsonUtils.fromJson(GameInfo.class, "{\"game_id\":\"x\",\"name\":\"x\"}");
        GameClickHelper.handleClick(game, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    static String post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    static String get(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    /**
     * getInputStream throws for an error status, which fails the test, and finally disconnects
     * even then. Bytes are gathered whole before decoding, so a UTF-8 character split across two
     * reads is decoded intact.
     */
    private static String read(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
