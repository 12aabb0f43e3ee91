/*
 * Stand-in for the Volcengine cloud-phone SDK (not served to this build): the core manager. There
 * is no cloud phone behind it: play() shows a plain placeholder surface in the session's view and
 * reports the session started; stop() removes it and reports the session ended. Every service is
 * absent (null) and every control is a no-op.
 */
package com.volcengine.common.innerapi;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.volcengine.cloudphone.apiservice.AppGroundSwitchManager;
import com.volcengine.cloudphone.apiservice.AudioService;
import com.volcengine.cloudphone.apiservice.CameraManager;
import com.volcengine.cloudphone.apiservice.FileExchange;
import com.volcengine.cloudphone.apiservice.IClipBoardServiceManager;
import com.volcengine.cloudphone.apiservice.ICommonDataChannel;
import com.volcengine.cloudphone.apiservice.IMessageChannel;
import com.volcengine.cloudphone.apiservice.LocalInputManager;
import com.volcengine.cloudphone.apiservice.LocationService;
import com.volcengine.cloudphone.apiservice.MultiMediaStreamService;
import com.volcengine.cloudphone.apiservice.PodControlService;
import com.volcengine.cloudphone.apiservice.StreamProfileManager;
import com.volcengine.cloudphone.apiservice.TouchEventService;
import com.volcengine.cloudphone.apiservice.VideoRenderModeManager;
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener;
import com.volcengine.cloudphone.gamepad.GamePadService;
import com.volcengine.phone.PhonePlayConfig;

import java.util.UUID;

public class PlaceholderCloudManager implements CloudManager {
    private static final int STATUS_IDLE = 1;
    private static final int STATUS_READY = 2;
    private static final int STATUS_PLAYING = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private int status = STATUS_IDLE;
    private IPlayerListener listener;
    private View surface;
    private boolean micOn;
    private boolean audioMuted;
    private boolean videoMuted;

    @Override
    public void init(int type, String logName) {
        status = STATUS_READY;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void play(final PhonePlayConfig.CloudConfig config, final IPlayerListener playerListener, Object extra) {
        main.post(() -> {
            listener = playerListener;
            ViewGroup container = config.container;
            if (container != null) {
                TextView placeholder = new TextView(container.getContext());
                placeholder.setBackgroundColor(Color.DKGRAY);
                placeholder.setTextColor(Color.WHITE);
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setText("Cloud phone " + config.podId);
                container.addView(placeholder, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                surface = placeholder;
            }
            status = STATUS_PLAYING;
            playerListener.onPlaySuccess(UUID.randomUUID().toString(), 720, 1280);
        });
    }

    @Override
    public void stop(boolean release) {
        main.post(() -> {
            if (status != STATUS_PLAYING) {
                return;
            }
            status = STATUS_READY;
            if (surface != null && surface.getParent() instanceof ViewGroup) {
                ((ViewGroup) surface.getParent()).removeView(surface);
            }
            surface = null;
            IPlayerListener ended = listener;
            listener = null;
            if (ended != null) {
                ended.onExit(0, "stopped");
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return status == STATUS_PLAYING;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resumePlay() {
    }

    @Override
    public void rotate(int rotation) {
    }

    @Override
    public void turnOffMic() {
        micOn = false;
    }

    @Override
    public void turnOnMic() {
        micOn = true;
    }

    @Override
    public void enableMic(boolean enable) {
        micOn = enable;
    }

    @Override
    public boolean isOpenMic() {
        return micOn;
    }

    @Override
    public void launchApp(String packageName) {
    }

    @Override
    public void closeApp(String packageName) {
    }

    @Override
    public void volumeUp() {
    }

    @Override
    public void volumeDown() {
    }

    @Override
    public int sendKeyEvent(int keyCode) {
        return 0;
    }

    @Override
    public int sendKeyEvent(int combineKeyCode, int keyCode) {
        return 0;
    }

    @Override
    public String getDebugData() {
        return "";
    }

    @Override
    public boolean isInterceptTouch() {
        return false;
    }

    @Override
    public void setInterceptTouchEvent(boolean intercept) {
    }

    @Override
    public void enableGravitySensor(boolean enable) {
    }

    @Override
    public void enableAccelSensor(boolean enable) {
    }

    @Override
    public void enableGyroscopeSensor(boolean enable) {
    }

    @Override
    public void enableOrientationSensor(boolean enable) {
    }

    @Override
    public void enableMagneticSensor(boolean enable) {
    }

    @Override
    public void muteAudio(boolean mute) {
        audioMuted = mute;
    }

    @Override
    public boolean isAudioMuted() {
        return audioMuted;
    }

    @Override
    public void muteVideo(boolean mute) {
        videoMuted = mute;
    }

    @Override
    public boolean isVideoMuted() {
        return videoMuted;
    }

    @Override
    public void resetToken(String appId, String userId, String token) {
    }

    @Override
    public void enableVibrator(boolean enable) {
    }

    @Override
    public void enableLocationService(boolean enable) {
    }

    @Override
    public StreamProfileManager getClarityService() {
        return null;
    }

    @Override
    public IMessageChannel getMessageChannel() {
        return null;
    }

    @Override
    public ICommonDataChannel getCommonDataChannel() {
        return null;
    }

    @Override
    public GamePadService getGamePadService() {
        return null;
    }

    @Override
    public TouchEventService getTouchEventService() {
        return null;
    }

    @Override
    public CameraManager getCameraManager() {
        return null;
    }

    @Override
    public MultiMediaStreamService getMultiMediaStreamService() {
        return null;
    }

    @Override
    public AudioService getAudioService() {
        return null;
    }

    @Override
    public LocalInputManager getInputMethodManager() {
        return null;
    }

    @Override
    public LocationService getLocationServiceImpl() {
        return null;
    }

    @Override
    public PodControlService getPodControlService() {
        return null;
    }

    @Override
    public IClipBoardServiceManager getClipBoardServiceManager() {
        return null;
    }

    @Override
    public FileExchange getFileExchange() {
        return null;
    }

    @Override
    public VideoRenderModeManager getVideoRenderModeManager() {
        return null;
    }

    @Override
    public AppGroundSwitchManager getAppGroundSwitchManager() {
        return null;
    }
}
