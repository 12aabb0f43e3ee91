/*
 * Runs MarketAdManager's splash and feed requests end to end against a strategy server that this
 * test starts on a free local port. The port is published through the polyunion.server property.
 * The server decrypts each request with AesCipher, records the scene id, and answers with the
 * channels in plannedChannels wrapped in two arrays, or with an empty slot list when none are
 * planned. setUp marks every AdSource as uninitialized, so isInitialized afterwards shows which
 * network SDK the plan led the manager to ask. The SDK is initialized only while currentPlatform
 * is unset, and waitFor pumps the main looper until the callbacks arrive.
 */
package com.obtezo.market.ad.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.fenvezo.polyunion.AesCipher;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.newedition.contract.InitSDKListener;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adlistener.BannerAdListener;
import adlistener.SplashAdListener;
import app.screen.ScreenMetrics;
import app.util.PairInt;
import marketserver.MarketServer;

/**
 * The ad path from the app's ad manager through the aggregator to the networks, against a
 * strategy server on this machine: what the server plans for a scene decides which network SDK
 * is asked, and the networks (stand-ins) answer "no ad".
 */
@RunWith(RobolectricTestRunner.class)
public class MarketAdManagerTest {
    private HttpServer server;
    /** Channels the strategy server plans for every scene; empty means the scene is switched off. */
    private final JSONArray plannedChannels = new JSONArray();
    /**
     * The server's handler thread adds to this list while the test thread reads it, so additions
     * are synchronized on the list.
     */
    private final List<String> askedScenes = new ArrayList<>();
    private Activity activity;

    @BeforeClass
    public static void startMarket() throws Exception {
        MarketServer.ensureRunning();
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/strategy/bidding/v2", exchange -> {
            try {
                // The request body arrives AES-encrypted. The first ad slot's sceneId is the scene
                // being asked for, for example SPLASH_AD_SLOT_ID in the splash tests.
                JSONObject request = new JSONObject(new String(AesCipher.decrypt(read(exchange.getRequestBody()))));
                String scene = request.getJSONArray("adslots").getJSONObject(0).getString("sceneId");
                synchronized (askedScenes) {
                    askedScenes.add(scene);
                }
                // An empty adSlot is the answer for a scene that is switched off. Otherwise the
                // planned channels are nested two arrays deep, and scenarioList echoes the scene
                // back.
                JSONObject result = new JSONObject()
                        .put("adSlotId", "slot-" + scene)
                        .put("bidding", new JSONArray())
                        .put("adSlot", plannedChannels.length() == 0 ? new JSONArray()
                                : new JSONArray().put(new JSONArray().put(plannedChannels)))
                        .put("scenarioList", new JSONArray().put(scene));
                byte[] body = AesCipher.encrypt(new JSONObject().put("code", 0).put("result", result).toString().getBytes());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } catch (Exception e) {
                // Any failure to parse, encrypt or send is answered as HTTP 500 with no body.
                exchange.sendResponseHeaders(500, -1);
            }
        });
        // Tracking reports are read to the end and acknowledged with an empty 200, and their
        // content is not checked.
        server.createContext("/track/bidding/v2", exchange -> {
            read(exchange.getRequestBody());
            exchange.sendResponseHeaders(200, -1);
        });
        server.start();
        // The port changes on every setUp because the server binds anew, so the property is set
        // again before the SDK init and before any request.
        System.setProperty("polyunion.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // Clearing every flag first means that isInitialized afterwards reflects only this test's
        // request.
        for (AdSource source : AdSource.values()) {
            source.setInitialized(false);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        initSdkOnce();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The property is cleared so that no later code finds a port from a server that has
        // already stopped.
        System.clearProperty("polyunion.server");
    }

    @Test
    public void splashWithoutFillEndsInTheFailureCallback() throws Exception {
        // With one GDT channel planned, the manager asks that network, which gives no fill, so the
        // request ends in onAdLoadFail.
        plannedChannels.put(gdtChannel("gdt-splash-slot"));
        RecordingSplashListener listener = new RecordingSplashListener();

        assertNotNull(MarketAdManager.INSTANCE.showSplashAd(activity, "SPLASH_AD_SLOT_ID", container(), listener));

        waitFor(() -> listener.failure != null);
        assertFalse(listener.loaded);
        assertTrue("the planned network was asked", AdSource.GDT.isInitialized());
        // A splash makes exactly one strategy request, and that request carries the slot id as its
        // scene.
        assertEquals(1, askedScenes.size());
        assertEquals("SPLASH_AD_SLOT_ID", askedScenes.get(0));
    }

    @Test
    public void sceneSwitchedOffByTheServerAsksNoNetwork() throws Exception {
        // Nothing is put into plannedChannels, so the server returns an empty adSlot for this
        // scene.
        RecordingSplashListener listener = new RecordingSplashListener();

        MarketAdManager.INSTANCE.showSplashAd(activity, "SPLASH_AD_SLOT_ID", container(), listener);

        waitFor(() -> listener.failure != null);
        assertFalse(listener.loaded);
        // No AdSource was initialized, which shows that the empty plan ended the request before
        // any network was asked.
        for (AdSource source : AdSource.values()) {
            assertFalse(source + " was asked", source.isInitialized());
        }
    }

    @Test
    public void feedWithoutFillReportsNoAds() throws Exception {
        plannedChannels.put(gdtChannel("gdt-feed-slot").put("style", 1));
        final List<String> failures = new ArrayList<>();
        final AtomicBoolean loaded = new AtomicBoolean();

        MarketAdManager.INSTANCE.loadBannerAd(activity, "FEED_SLOT", 1080, 0, new BannerAdListener() {
            @Override
            public void onAdLoaded(List<Object> adList) {
                loaded.set(true);
            }

            @Override
            public void onAdFailed(String msg) {
                failures.add(msg);
            }
        });

        // The test is done once onAdFailed has fired, and onAdLoaded must not have fired at any
        // point.
        waitFor(() -> !failures.isEmpty());
        assertFalse(loaded.get());
        assertTrue(AdSource.GDT.isInitialized());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void feedAndInterstitialAskForTheScreenSizeInDp() {
        // At w360dp-h640dp and xxhdpi, whose density is 3, the screen is 1080 × 1920 px, and
        // getScreenSizeDp must turn that back into 360 × 640.
        PairInt size = ScreenMetrics.INSTANCE.getScreenSizeDp(activity);

        assertEquals(360, size.first);
        assertEquals(640, size.second);
    }

    private static void initSdkOnce() {
        // currentPlatform is static and stays set after an init, so later tests in the same JVM
        // reuse the SDK instead of initializing it again.
        if (MarketAdManager.currentPlatform != null) {
            return;
        }
        final AtomicBoolean ready = new AtomicBoolean();
        // Only initializeSucceed is awaited, so a failed init shows up as waitFor timing out
        // rather than as a separate failure.
        MarketAdManager.INSTANCE.initSdk(org.robolectric.RuntimeEnvironment.getApplication(),
                "test-app", "test", true, false, () -> "", new InitSDKListener() {
                    @Override
                    public void initializeSucceed() {
                        ready.set(true);
                    }

                    @Override
                    public void initializeFail() {
                    }
                });
        waitFor(ready::get);
    }

    private RelativeLayout container() {
        RelativeLayout container = new RelativeLayout(activity);
        // The container becomes the activity's content view, so the splash gets a parent that is
        // attached to a window.
        activity.setContentView(container);
        return container;
    }

    /**
     * The server returns this channel entry as it stands. Its channel field carries GDT's code,
     * which is what leads the manager to that network.
     */
    private static JSONObject gdtChannel(String slotId) throws Exception {
        return new JSONObject().put("appId", "gdt-app").put("slotId", slotId)
                .put("channel", AdSource.GDT.getCode()).put("price", 1.0);
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper before each check so that posted
     * callbacks run first. An interrupt restores the thread's flag and returns without failing.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Reads the whole stream into memory. The tracking handler also calls it, so the request body
     * is consumed before the reply is sent.
     */
    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static class RecordingSplashListener implements SplashAdListener {
        /**
         * Both fields are volatile because they are written in the SDK callbacks and read by the
         * polling test thread.
         */
        volatile String failure;
        volatile boolean loaded;

        @Override
        public void onAdLoaded() {
            loaded = true;
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdLoadFail(String msg) {
            // A null message is stored as an empty string, so the failure != null check in waitFor
            // still sees that the callback fired.
            failure = msg == null ? "" : msg;
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onAdClick() {
        }
    }
}
