package com.obtezo.gamecenter.module.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.evnotix.gamecenter.R;
import com.evnotix.gamecenter.PhoneEnvironment;
import com.fenvezo.polyunion.newedition.contract.InitSDKListener;
import com.obtezo.gamecenter.module.detail.NewAppDetailActivity;
import com.obtezo.gamecenter.module.fenvezo.AdManager;
import com.obtezo.gamecenter.network.SenderDataProvider;
import com.obtezo.gamecenter.config.SelectModeConfig;
import com.obtezo.gamecenter.utils.AppPreferences;
import com.obtezo.gamecenter.utils.SelectModeManager;

import io.moquette.broker.Server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import marketserver.MarketServer;
import renranex.game.kit.GameBoxManager;

/**
 * Cloud play from an app's detail page, against the market stand-in, the cloud-play stand-in
 * (device service and game-list gateway) and an MQTT broker on this machine: the "cloud play"
 * button of a cloud-play app opens CustomGameActivity, which gets a cloud phone and plays it until
 * the user exits; with every phone taken it applies without queueing and ends with the failure
 * toast; teen mode keeps the button from opening it for an adult game.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomGameActivityTest {
    private static final String CLOUD_APP = "com.example.gc.sword";
    private static final List<Process> CLOUD_SERVERS = new ArrayList<>();
    private static String cloudUrl;
    private static Server broker;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // A fresh process: drop the kit singleton an earlier test's application left (its config
        // request may still be in flight), so this application's start initialises the kit anew.
        Field box = GameBoxManager.class.getDeclaredField("box");
        box.setAccessible(true);
        box.set(null, null);
        MarketServer.ensureRunning();
        cloudUrl = startCloudServer(2);
        System.setProperty("cloud.device.url", cloudUrl);
        System.setProperty("cloud.gateway.url", cloudUrl);

        int mqttPort = freePort();
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(mqttPort));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("data_path", Files.createTempDirectory("broker").toString());
        broker = new Server();
        broker.startServer(props);
        System.setProperty("cloud.mqtt.host", "127.0.0.1");
        System.setProperty("cloud.mqtt.port", String.valueOf(mqttPort));
    }

    @AfterClass
    public static void stopStandIns() {
        CLOUD_SERVERS.forEach(Process::destroy);
        broker.stopServer();
    }

    /** Starts the cloud-play stand-in with the given number of cloud phones (each leased for a minute); returns its URL. */
    private static String startCloudServer(int phones) throws Exception {
        return startServer("stubs/cloud-server/CloudServer.java", "cloud-server listening", String.valueOf(phones), "60000");
    }

    /** Starts a single-file stand-in on a free port, once it says the given words; returns its URL. */
    private static String startServer(String source, String started, String... args) throws Exception {
        int port = freePort();
        List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
                source, String.valueOf(port)));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        CLOUD_SERVERS.add(process);
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (line == null || !line.startsWith(started)) {
            throw new IllegalStateException("stand-in did not start: " + line);
        }
        return "http://127.0.0.1:" + port;
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper while background requests come back, until the condition holds. */
    private static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Before
    public void fullModeAndKitReady() throws Exception {
        // The user chose full mode at the start (as SplashActivity applies it).
        SelectModeManager.INSTANCE.setCurrentMode(SelectModeConfig.FULL_MODE);
        SelectModeManager.INSTANCE.clearTeenMode();
        SenderDataProvider.initFullModeItialize();
        // What a phone gives: storage, and the download services the detail page binds.
        PhoneEnvironment.prepare(RuntimeEnvironment.getApplication());
        // The application started the cloud-play kit (ZennoRioManager.init2).
        assertTrue(idleUntil(() -> GameBoxManager.getInstance().isInited()));
    }

    /** The detail page of the cloud-play app, loaded, with its "cloud play" button shown. */
    private static NewAppDetailActivity openDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAppDetailActivity.class)
                .putExtra(NewAppDetailActivity.EXTRA_KEY_PACKAGE_NAME, CLOUD_APP);
        NewAppDetailActivity detail = Robolectric.buildActivity(NewAppDetailActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> detail.findViewById(R.id.ll_playNow).getVisibility() == View.VISIBLE));
        return detail;
    }

    @Test
    public void cloudPlayOpensGameThatPlaysUntilExit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewAppDetailActivity detail = openDetail();
        detail.findViewById(R.id.ll_playNow).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CustomGameActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CustomGameActivity> controller = Robolectric.buildActivity(CustomGameActivity.class, started).setup();
        CustomGameActivity game = controller.get();

        // A cloud phone is granted and its session starts: the game's screen replaces the loading view.
        assertTrue(idleUntil(() -> game.findViewById(R.id.loading_ll).getVisibility() == View.GONE));
        ViewGroup screen = game.findViewById(R.id.play_container);
        assertEquals(View.VISIBLE, screen.getVisibility());
        assertEquals(1, screen.getChildCount());

        // The game is not installed: exiting asks first, and "just exit" ends the session.
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("ZennoRioExitDialog");
        assertNotNull(dialog);
        dialog.requireDialog().findViewById(R.id.dialogLeftBtn).performClick();
        assertTrue(idleUntil(game::isFinishing));
    }

    /**
     * With ads switched on, the game's interstitial is planned by the ad-server stand-in and asked of
     * the GDT stand-in, which has no ad; the game plays on. AdManager reads the ad switch once a
     * process, so this test runs in a sandbox of its own.
     */
    @Test
    @Config(instrumentedPackages = {"com.obtezo.gamecenter.module.fenvezo", "com.obtezo.market.ad.adcore"})
    public void interstitialWithoutFillLeavesTheGamePlaying() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("polyunion.server", startServer("stubs/ad-server/AdServer.java", "ad server stand-in on"));
        // An earlier start's home screen stored the market's ad switch, and this start set up the ad SDK.
        AppPreferences.getLocalSettingPrefs().putInt("fenvezoSdkInit", 1);
        AdManager.INSTANCE.initFenvezoSdk(app, new InitSDKListener() {
            @Override
            public void initializeSucceed() {
            }

            @Override
            public void initializeFail() {
            }
        });
        openDetail().findViewById(R.id.ll_playNow).performClick();
        CustomGameActivity game = Robolectric.buildActivity(CustomGameActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        assertTrue(idleUntil(() -> ShadowLog.getLogsForTag("FenveZoSDK").stream()
                .anyMatch(log -> log.msg.startsWith("UnifiedInterstitialAD onNoAD"))));
        assertEquals(View.VISIBLE, game.findViewById(R.id.play_container).getVisibility());
        assertFalse(game.isFinishing());
    }

    @Test
    public void teenModeKeepsCloudPlayOfAdultGameClosed() throws Exception {
        SelectModeManager.INSTANCE.saveTeenMode("question", "answer", "1234");
        NewAppDetailActivity detail = openDetail();
        detail.findViewById(R.id.ll_playNow).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void busyCloudPhoneEndsGameWithApplyFailure() throws Exception {
        NewAppDetailActivity detail = openDetail();
        detail.findViewById(R.id.ll_playNow).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Every cloud phone is taken; the game page applies without queueing.
        System.setProperty("cloud.device.url", startCloudServer(0));
        try {
            CustomGameActivity game = Robolectric.buildActivity(CustomGameActivity.class, started).setup().get();
            assertTrue(idleUntil(game::isFinishing));
            assertEquals(game.getString(R.string.cloud_game_apply_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("cloud.device.url", cloudUrl);
        }
    }
}
