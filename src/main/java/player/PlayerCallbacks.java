/*
 * Declares what the controlling code needs from the player of one cloud device: setters for three
 * listener types, permission and media setup, start and stop of the remote screen inside an
 * activity, pause and resume, device and round identifiers, camera, mic and audio switches, video
 * quality, and key input.
 */
package player;

import android.app.Activity;

import app.device.PassDeviceResponse;

import errors.ErrorCodes;
import permission.PermissionRequester;
import renranex.game.lib.core.inter.SDKParams;

/**
 * The player of one granted device, as the kit's GameController drives it.
 */
public interface PlayerCallbacks {

    /**
     * code 1301 playing, 1401 ended, others an error of play.
     */
    interface PlayStateListener2 {
        void onPlayState(int code, ErrorCodes error);
    }

    interface ErrorListener {
        boolean onNoOpsTimeout(int timeout, long lastEventTime);

        void onPingUpdate(int pingValue);

        void onPlayInfo(String jsonString);
    }

    interface PlayerEventListener {
        void onOrientationChange(int profile);

        void onVideoSizeChange(int width, int height);
    }

    void setPlayStateListener(PlayStateListener2 listener);

    /**
     * The listener type here is ErrorListener, which carries no-input timeouts, ping values and
     * play info as JSON text.
     */
    void setDataListener(ErrorListener listener);

    void setScreenListener(PlayerEventListener listener);

    void setPermissionHandler(PermissionRequester requester);

    void setMediaConfig(SDKParams params);

    /**
     * Shows the remote screen in the view with id containerId of activity.
     */
    void startGame(Activity activity, int containerId);

    void stopGame();

    void onPause();

    void onResume();

    boolean isReleased();

    String getPadcode();

    String getRoundId();

    PassDeviceResponse.DeviceData getDeviceInfo();

    /**
     * Typed as Object, so callers cast it to the controller type they expect.
     */
    Object getDeviceController();

    void enableCamera(boolean enable);

    void enableMic(boolean enable);

    boolean isCameraEnabled();

    boolean isMicEnabled();

    boolean isAudioEnable();

    void setAudioSwitch(boolean enable);

    String getVideoQuality();

    /**
     * The level is passed as a string, the same type getVideoQuality returns.
     */
    void switchQuality(String qualityLevel);

    void setRemoteActivity(String activity);

    void sendPadKey(int keyCode);
}
