/*
 * Stand-in for the Volcengine cloud-phone SDK (not served to this build): the engine's core
 * manager, which the SDK loads as a plugin.
 */
package com.volcengine.common.innerapi;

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

public interface CloudManager {
    void init(int type, String logName);

    int getStatus();

    void play(PhonePlayConfig.CloudConfig config, IPlayerListener listener, Object extra);

    void pause();

    void resumePlay();

    void rotate(int rotation);

    void stop(boolean release);

    void turnOffMic();

    void turnOnMic();

    void enableMic(boolean enable);

    boolean isPlaying();

    boolean isOpenMic();

    void launchApp(String packageName);

    void closeApp(String packageName);

    void volumeUp();

    void volumeDown();

    int sendKeyEvent(int keyCode);

    int sendKeyEvent(int combineKeyCode, int keyCode);

    String getDebugData();

    boolean isInterceptTouch();

    void setInterceptTouchEvent(boolean intercept);

    void enableGravitySensor(boolean enable);

    void enableAccelSensor(boolean enable);

    void enableGyroscopeSensor(boolean enable);

    void enableOrientationSensor(boolean enable);

    void enableMagneticSensor(boolean enable);

    void muteAudio(boolean mute);

    boolean isAudioMuted();

    void muteVideo(boolean mute);

    boolean isVideoMuted();

    void resetToken(String appId, String userId, String token);

    void enableVibrator(boolean enable);

    void enableLocationService(boolean enable);

    StreamProfileManager getClarityService();

    IMessageChannel getMessageChannel();

    ICommonDataChannel getCommonDataChannel();

    GamePadService getGamePadService();

    TouchEventService getTouchEventService();

    CameraManager getCameraManager();

    MultiMediaStreamService getMultiMediaStreamService();

    AudioService getAudioService();

    LocalInputManager getInputMethodManager();

    LocationService getLocationServiceImpl();

    PodControlService getPodControlService();

    IClipBoardServiceManager getClipBoardServiceManager();

    FileExchange getFileExchange();

    VideoRenderModeManager getVideoRenderModeManager();

    AppGroundSwitchManager getAppGroundSwitchManager();
}
