package renranex.game.kit.msg.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import renranex.game.kit.initer.msg.IMessageCallback;
import renranex.game.kit.initer.msg.MessageEvent;

/**
 * The cloud message channel of a game session, over a real MQTT broker on this machine: the
 * handset joins its device's channel, receives what the VM side sends and sends back to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageHelperProxyTest {
    private static Server broker;
    private static int port;
    private static final BlockingQueue<String> connected = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startBroker() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(port));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("data_path", Files.createTempDirectory("broker").toString());
        broker = new Server();
        broker.startServer(props);
        broker.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "connected";
            }

            @Override
            public void onConnect(InterceptConnectMessage msg) {
                connected.add(msg.getClientID());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
    }

    @AfterClass
    public static void stopBroker() {
        broker.stopServer();
    }

    /**
     * The kit defers its steps on handler threads by the Android clock, which only moves here
     * when the test moves it.
     */
    private static String next(BlockingQueue<String> queue) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            String value = queue.poll(100, TimeUnit.MILLISECONDS);
            if (value != null) {
                return value;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    @Test
    public void handsetJoinsDeviceChannelAndExchangesMessagesWithVm() throws Exception {
        System.setProperty("cloud.mqtt.host", "127.0.0.1");
        System.setProperty("cloud.mqtt.port", String.valueOf(port));
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        MessageHelperProxy proxy = new MessageHelperProxy();
        proxy.init(RuntimeEnvironment.getApplication(), true);
        proxy.setCallback(new IMessageCallback() {
            @Override
            public void onEvent(MessageEvent event, int code, String msg) {
                events.add(event + ":" + code);
            }

            @Override
            public void onMessageReceived(String event, String msg) {
                events.add(event + "=" + msg);
            }
        });

        // The VM side of device "pad01".
        MqttClient vm = new MqttClient("tcp://127.0.0.1:" + port, "vm-pad01", new MemoryPersistence());
        vm.connect(new MqttConnectOptions());
        // The broker takes a client for connected only once its CONNACK is out, and on a busy
        // machine can read the client's next packet before that and drop the client for it: a
        // client sends on only after the broker has reported its connect.
        connected.poll(10, TimeUnit.SECONDS);
        final BlockingQueue<String> toVm = new LinkedBlockingQueue<>();
        vm.subscribe("kp/pad01/vm", 1, (topic, message) -> toVm.add(message.toString()));

        proxy.setParams(Collections.singletonMap("pkgName", "com.example.game"));
        proxy.connect();
        proxy.start("pad01");
        // The same for the kit, whose subscription waits for the Android clock to move.
        connected.poll(10, TimeUnit.SECONDS);
        assertEquals("onConnect:1", next(events));

        vm.publish("kp/pad01/client", "{\"event\":\"activity\",\"data\":\"com.example.game/.Main\"}".getBytes(), 1, false);
        assertEquals("activity=com.example.game/.Main", next(events));

        proxy.sendMessage("third", 1, null, "{\"level\":3}");
        String sent = next(toVm);
        assertNotNull(sent);
        JSONObject json = new JSONObject(sent);
        assertEquals("third", json.getString("event"));
        assertEquals("{\"level\":3}", json.getString("data"));
        assertEquals("com.example.game", json.getString("pkgName"));

        proxy.destory();
        vm.disconnect();
    }
}
