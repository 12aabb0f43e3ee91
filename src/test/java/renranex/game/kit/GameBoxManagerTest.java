package renranex.game.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import marketserver.MarketServer;

/**
 * The cloud-play kit's queue, against the device-service stand-in with one cloud phone: while the
 * phone is taken, an apply with queueing enters the queue, the queue reports the wait, and once
 * the phone is free it hands over a controller for it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBoxManagerTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh process: drop the kit singleton an earlier test's application left (its config
        // request may still be in flight), so this application's start initialises the kit anew.
        Field box = GameBoxManager.class.getDeclaredField("box");
        box.setAccessible(true);
        box.set(null, null);
        MarketServer.ensureRunning();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/cloud-server/CloudServer.java", String.valueOf(port), "1", "1500")
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (line == null || !line.startsWith("cloud-server listening")) {
            throw new IllegalStateException("stand-in did not start: " + line);
        }
        System.setProperty("cloud.device.url", "http://127.0.0.1:" + port);
        System.setProperty("cloud.gateway.url", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /** Runs the main looper while the kit's requests come back. */
    private static <T> T await(BlockingQueue<T> queue) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T value = queue.poll(50, TimeUnit.MILLISECONDS);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Test
    public void busyPhoneQueuesThenHandsOverController() throws Exception {
        // The application started the kit (ZennoRioManager.init2).
        GameBoxManager box = GameBoxManager.getInstance();
        for (int i = 0; i < 100 && !box.isInited(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(box.isInited());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameInfo game = new GameInfo();
        game.id = "0";
        game.pkgName = "com.example.gc.sword";
        game.deviceId = "";

        BlockingQueue<Integer> applied = new LinkedBlockingQueue<>();
        box.applyCloudDevice(activity, game, true, (code, controller) -> applied.add(code));
        assertEquals(1201, (int) await(applied));

        // The only phone is taken: the second apply enters the queue.
        box.applyCloudDevice(activity, game, true, (code, controller) -> applied.add(code));
        assertEquals(1501, (int) await(applied));

        BlockingQueue<Object[]> beats = new LinkedBlockingQueue<>();
        box.fetchQueueInfo(game, 200, (code, info, controller) -> beats.add(new Object[]{code, info, controller}));
        Object[] waiting = await(beats);
        assertEquals(1503, waiting[0]);
        assertEquals(1, ((QueueInfo) waiting[1]).currentNum);

        // The first lease ends; the queue hands the phone over.
        Object[] beat = waiting;
        while (beat != null && (int) beat[0] == 1503) {
            beat = await(beats);
        }
        assertNotNull(beat);
        assertEquals(1201, beat[0]);
        assertNotNull(beat[2]);
    }
}
