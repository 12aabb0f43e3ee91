/*
 * Drives VePhoneProvider through its life under Robolectric: registration, init, device grant,
 * starting play in a container and stopping it, checking the numeric codes each step reports. The
 * callbacks are lambdas that collect codes into lists. Init and applyDevice results are read right
 * after the call, so both must answer synchronously, while start and stop are read only after the
 * main looper is idled. A second test checks that isMicEnabled follows the player's own enableMic
 * calls, not the engine's microphone switches.
 */
package app.telribex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import app.device.DeviceResponseParser;
import app.device.PassDeviceResponse;
import app.log.Logger2;
import app.sdk.BaseSdk;

import com.volcengine.phone.VePhoneEngine;

import java.util.ArrayList;
import java.util.List;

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
 * The cloud-phone lib: it registers for its iaas, initialises, opens a session on a granted
 * device, and the session shows its screen in the host's container until it is stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VePhoneProviderTest {

    @Test
    public void grantedDeviceSessionStartsInContainerAndEnds() {
        Application app = RuntimeEnvironment.getApplication();
        // Each test initialises Logger2 itself, as there is no shared setup method.
        Logger2.init(app, "kpgame");
        VePhoneProvider provider = new VePhoneProvider();
        // Constructing the provider is enough for BaseSdk's registry to hold it and for
        // DeviceResponseParser to find it by its id.
        assertTrue(BaseSdk.getAll().contains(provider));
        assertTrue(DeviceResponseParser.findMatchingDevice(provider.getId()) instanceof VePhoneProvider);

        final List<Integer> initCodes = new ArrayList<>();
        provider.init(app, new SDKParams(), (code, msg) -> initCodes.add(code));
        assertEquals(1101, (int) initCodes.get(0));

        // The device JSON names this provider's id as iaas, with a device id and ticket; the
        // granted player later reports pad01 as its padcode.
        PassDeviceResponse.DeviceData device = DeviceResponseParser.parseDeviceResponse(
                "{\"iaas\":\"" + provider.getId() + "\",\"deviceid\":\"pad01\",\"ticket\":\"t1\"}");
        final PlayerCallbacks[] granted = new PlayerCallbacks[1];
        final List<Integer> applyCodes = new ArrayList<>();
        // The callback keeps the player in a one-slot array so the rest of the test can drive it.
        provider.applyDevice("{\"pkgName\":\"com.example.game\"}", device, (code, player, error) -> {
            applyCodes.add(code);
            granted[0] = player;
        });
        assertEquals(1201, (int) applyCodes.get(0));
        PlayerCallbacks player = granted[0];
        assertNotNull(player);
        assertEquals("pad01", player.getPadcode());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The container gets a generated id and becomes the activity's content, giving startGame a
        // view id to attach the screen to.
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);

        final List<Integer> states = new ArrayList<>();
        player.setPlayStateListener((code, error) -> states.add(code));
        player.startGame(activity, container.getId());
        // States are read only after the main looper runs the work that start posts.
        ShadowLooper.idleMainLooper();
        assertEquals(1301, (int) states.get(0));
        assertEquals(1, container.getChildCount());

        // Stopping must report a second state, remove the screen view from the container and leave
        // the player released.
        player.stopGame();
        ShadowLooper.idleMainLooper();
        assertEquals(1401, (int) states.get(1));
        assertEquals(0, container.getChildCount());
        assertTrue(player.isReleased());
    }

    @Test
    public void micStateIsTheLocalMicrophoneNotTheServers() {
        Application app = RuntimeEnvironment.getApplication();
        Logger2.init(app, "kpgame");
        VePhoneProvider provider = new VePhoneProvider();
        provider.init(app, new SDKParams(), (code, msg) -> { });
        PassDeviceResponse.DeviceData device = DeviceResponseParser.parseDeviceResponse(
                "{\"iaas\":\"" + provider.getId() + "\",\"deviceid\":\"pad01\",\"ticket\":\"t1\"}");
        final PlayerCallbacks[] granted = new PlayerCallbacks[1];
        provider.applyDevice("{\"pkgName\":\"com.example.game\"}", device, (code, player, error) -> granted[0] = player);
        PlayerCallbacks player = granted[0];

        // The game screen turns the local microphone on; the cloud phone's own microphone is off.
        player.enableMic(true);
        // The engine's microphone is switched opposite to each enableMic call, so isMicEnabled is
        // shown to ignore it.
        VePhoneEngine.getInstance().turnOffMic();
        assertTrue(player.isMicEnabled());
        VePhoneEngine.getInstance().turnOnMic();
        player.enableMic(false);
        assertFalse(player.isMicEnabled());
    }
}
