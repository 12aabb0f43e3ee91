package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import app.log.Logger2;
import app.sdk.BaseSdk;
import app.telribex.play.VePhoneProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import player.PlayerCallbacks;
import renranex.game.lib.core.inter.SDKParams;

/**
 * Cloud play against the device-service stand-in with one cloud phone: the first request gets
 * it, the second is busy and queues, the queue hands over the phone once it is free, and the
 * cloud-phone lib plays that phone from start to end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueueTaskTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/cloud-server/CloudServer.java", String.valueOf(port), "1", "1500")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = out.readLine();
        if (line == null || !line.startsWith("cloud-server listening")) {
            throw new IllegalStateException("stand-in did not start: " + line);
        }
        System.setProperty("cloud.device.url", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static <T> T await(BlockingQueue<T> queue) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            T value = queue.poll(100, TimeUnit.MILLISECONDS);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private static String[] post(String ticket, int type) throws InterruptedException {
        final BlockingQueue<String[]> results = new LinkedBlockingQueue<>();
        QueueTask task;
        if (type == 1) {
            task = new QueueTask(ticket, (QueueTask.QueueCallback) (code, data, msg) -> results.add(new String[]{String.valueOf(code), data}));
        } else if (type == 2) {
            task = new QueueTask(ticket, (QueueTask.QueueStatusCallback) (code, data, msg) -> results.add(new String[]{String.valueOf(code), data}));
        } else {
            task = new QueueTask(ticket, (QueueTask.QueueDetailCallback) (code, data, msg) -> results.add(new String[]{String.valueOf(code), data}));
        }
        new Thread(task).start();
        return await(results);
    }

    @Test
    public void busyRequestQueuesUntilPhoneIsFreeThenPlaysIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Logger2.init(app, "kpgame");
        VePhoneProvider lib = new VePhoneProvider();
        lib.init(app, new SDKParams(), (code, msg) -> { });

        final BlockingQueue<Object[]> granted = new LinkedBlockingQueue<>();
        DeviceCallback callback = (status, data, errorCode, errorMsg) -> granted.add(new Object[]{status, data});
        new DeviceRequestTask("corp", null, "com.example.cloudgame", lib.getFlag(), "uuid", "trace", null, callback).run();
        Object[] first = granted.poll();
        assertEquals(1201, first[0]);
        assertEquals(lib.getId(), ((PassDeviceResponse.DeviceData) first[1]).iaas);

        new DeviceRequestTask("corp", null, "com.example.cloudgame", lib.getFlag(), "uuid", "trace", null, callback).run();
        Object[] busy = granted.poll();
        assertEquals(1203, busy[0]);
        String applyTicket = ((PassDeviceResponse.DeviceData) busy[1]).ticket;
        assertNotNull(applyTicket);

        String[] pushed = post(applyTicket, 1);
        assertEquals("0", pushed[0]);
        String queueTicket = new JSONObject(pushed[1]).getJSONObject("data").getString("ticket");

        JSONObject beat = new JSONObject(post(queueTicket, 2)[1]).getJSONObject("data");
        assertEquals(0, beat.getInt("status"));
        assertEquals(1, beat.getInt("currentNum"));

        // The phone's lease ends; the next beat hands it to the head of the queue.
        Thread.sleep(1600);
        beat = new JSONObject(post(queueTicket, 2)[1]).getJSONObject("data");
        assertEquals(1, beat.getInt("status"));
        PassDeviceResponse.DeviceData device = DeviceResponseParser.parseDeviceResponse(beat.getString("applyResult"));
        BaseSdk chosen = DeviceResponseParser.findMatchingDevice(device.iaas);
        assertTrue(chosen instanceof VePhoneProvider);

        final List<PlayerCallbacks> players = new ArrayList<>();
        chosen.requestDevice("{\"pkgName\":\"com.example.cloudgame\"}", device, (code, player, error) -> players.add(player));
        PlayerCallbacks player = players.get(0);
        assertEquals("pad-1", player.getPadcode());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        final BlockingQueue<Integer> states = new LinkedBlockingQueue<>();
        player.setPlayStateListener((code, error) -> states.add(code));
        player.startGame(activity, container.getId());
        assertEquals(1301, (int) await(states));
        player.stopGame();
        assertEquals(1401, (int) await(states));

        assertEquals("0", post(queueTicket, 3)[0]);
    }
}
