/*
 * Wraps the process-wide VePhoneEngine as the player for one granted device; the constructor fixes
 * the package, device id and device data, and each instance makes its own round id. startGame is
 * the entry point: the engine's listener then drives the session. On success it launches the
 * package, reports the video size and state 1301; on exit it marks the player released and reports
 * 1401; on errors it reports 1304. Each callback reads the listener fields when it runs, so
 * setters work any time before the events fire. Pause, resume, stop, mic, audio and key calls pass
 * straight to the engine.
 */
package app.telribex.play;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import app.device.PassDeviceResponse;

import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener;
import com.volcengine.phone.PhonePlayConfig;
import com.volcengine.phone.VePhoneEngine;

import java.util.UUID;

import errors.ErrorCodes;
import permission.PermissionRequester;
import player.PlayerCallbacks;
import renranex.game.lib.core.inter.SDKParams;

/**
 * Plays a granted cloud phone through VePhoneEngine: shows its screen in the host's container,
 * opens the game there, and reports the session's start (1301), end (1401) and errors (1304).
 */
public class TelriBexPlayer implements PlayerCallbacks {
    private final Application application;
    private final String pkgName;
    private final String deviceId;
    private final PassDeviceResponse.DeviceData deviceData;
    /**
     * A random UUID per instance, passed into the engine config and returned by getRoundId, so
     * both sides name the session the same way.
     */
    private final String roundId = UUID.randomUUID().toString();
    /**
     * The singleton engine, also handed out by getDeviceController; every player instance shares
     * it.
     */
    private final VePhoneEngine engine = VePhoneEngine.getInstance();

    private PlayStateListener2 stateListener;
    private ErrorListener dataListener;
    private PlayerEventListener screenListener;
    private PermissionRequester permissionRequester;
    private SDKParams mediaConfig;
    private boolean localKeyboardEnabled;
    private boolean cameraEnabled;
    /**
     * Set only in onExit and never reset, so once true isReleased stays true for this instance.
     */
    private boolean released;
    private String videoQuality = "";
    private String remoteActivity;

    public TelriBexPlayer(Application application, String pkgName, String deviceId, PassDeviceResponse.DeviceData deviceData) {
        this.application = application;
        this.pkgName = pkgName;
        this.deviceId = deviceId;
        this.deviceData = deviceData;
    }

    public void setLocalKeyboardEnabled(boolean enabled) {
        localKeyboardEnabled = enabled;
    }

    @Override
    public void startGame(Activity activity, int containerId) {
        // If the id is missing or names a view that isn't a ViewGroup, the config gets a null
        // container instead.
        View container = activity.findViewById(containerId);
        // The cloud config takes the host app's package name, this round id, and the device id
        // that getPadcode also returns.
        PhonePlayConfig config = new PhonePlayConfig(new PhonePlayConfig.CloudConfig(
                application.getPackageName(), roundId, deviceId,
                container instanceof ViewGroup ? (ViewGroup) container : null));
        engine.start(config, new IPlayerListener() {
            @Override
            public void onPlaySuccess(String sessionId, int videoWidth, int videoHeight) {
                // The game is opened only for a non-empty package name; otherwise the session
                // shows the cloud phone without launching anything.
                if (pkgName != null && !pkgName.isEmpty()) {
                    engine.launchApp(pkgName);
                }
                if (screenListener != null) {
                    screenListener.onVideoSizeChange(videoWidth, videoHeight);
                }
                if (stateListener != null) {
                    // The start state comes with a null error, after the launch request and the
                    // size report.
                    stateListener.onPlayState(1301, null);
                }
            }

            @Override
            public void onExit(int reason, String message) {
                // Released is set before the listener runs, so a listener that checks isReleased
                // already sees true.
                released = true;
                if (stateListener != null) {
                    stateListener.onPlayState(1401, ErrorCodes.create(reason, message));
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors report 1304 but leave released false; only onExit ends the player.
                if (stateListener != null) {
                    stateListener.onPlayState(1304, ErrorCodes.create(code, message));
                }
            }
        });
    }

    @Override
    public void stopGame() {
        engine.stop();
    }

    @Override
    public void onPause() {
        engine.pause();
    }

    @Override
    public void onResume() {
        engine.resume();
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public void setPlayStateListener(PlayStateListener2 listener) {
        stateListener = listener;
    }

    @Override
    public void setDataListener(ErrorListener listener) {
        dataListener = listener;
    }

    @Override
    public void setScreenListener(PlayerEventListener listener) {
        screenListener = listener;
    }

    @Override
    public void setPermissionHandler(PermissionRequester requester) {
        permissionRequester = requester;
    }

    @Override
    public void setMediaConfig(SDKParams params) {
        mediaConfig = params;
    }

    @Override
    public String getPadcode() {
        return deviceId;
    }

    @Override
    public String getRoundId() {
        return roundId;
    }

    @Override
    public PassDeviceResponse.DeviceData getDeviceInfo() {
        return deviceData;
    }

    @Override
    public Object getDeviceController() {
        return engine;
    }

    @Override
    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    @Override
    public void enableMic(boolean enable) {
        engine.enableMic(enable);
    }

    @Override
    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    @Override
    public boolean isMicEnabled() {
        return engine.isEnableMic();
    }

    @Override
    public boolean isAudioEnable() {
        // The engine reports muted, so it is inverted: true means sound plays. setAudioSwitch
        // mirrors this by muting on false.
        return !engine.isAudioMuted();
    }

    @Override
    public void setAudioSwitch(boolean enable) {
        engine.muteAudio(!enable);
    }

    @Override
    public String getVideoQuality() {
        return videoQuality;
    }

    @Override
    public void switchQuality(String qualityLevel) {
        videoQuality = qualityLevel;
    }

    @Override
    public void setRemoteActivity(String activity) {
        remoteActivity = activity;
    }

    @Override
    public void sendPadKey(int keyCode) {
        engine.sendKeyEvent(keyCode);
    }
}
