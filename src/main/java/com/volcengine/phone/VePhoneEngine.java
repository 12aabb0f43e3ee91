/*
 * Holds one shared engine for the cloud phone, which loads its working core lazily and forwards
 * calls to it. init builds an InitHelper once. When the helper's listener reports success,
 * onInitSucceed loads a CloudManager through the plugin service, initializes it, and then notifies
 * and drops any queued status listeners. Until then mImpl is null, and nearly every public method
 * is a no-op or returns a default such as false, null, -1, an empty string or IDLE. start is the
 * only call that bridges that gap: it registers a callback that plays once the helper is prepared,
 * while stop clears that callback and stops the core.
 */
package com.volcengine.phone;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.volcengine.androidcloud.common.log.AcLog;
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
import com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener;
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener;
import com.volcengine.cloudphone.apiservice.outinterface.InitListener;
import com.volcengine.cloudphone.gamepad.GamePadService;
import com.volcengine.common.InitHelper;
import com.volcengine.common.SDKContext;
import com.volcengine.common.innerapi.CloudManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 云手机模块的外部调用引擎类。<br>
 */
public class VePhoneEngine {
    public static final String TAG = "VePhoneEngine";

    /**
     * Value that getStatus reports while no core is loaded; any status the core returns is passed
     * through unchanged.
     */
    public static final int IDLE = 1;

    /**
     * Status listeners added before the core is loaded wait here. onInitSucceed notifies each of
     * them once and then empties the list.
     */
    private final List<ICloudCoreManagerStatusListener> mCloudCoreManagerStatusListeners = new ArrayList<>();

    /**
     * Stays null until init runs, and init uses it to ignore repeat calls. start dereferences it
     * without a null check when mImpl is null, so init must come before start.
     */
    private InitHelper mInitHelper;
    /**
     * Stays false within this class and is handed to InitHelper at construction.
     */
    private Boolean mSupportMultiProcess = false;

    /**
     * Stays null until onInitSucceed loads the core. Every forwarding method checks it before
     * delegating.
     */
    private CloudManager mImpl;
    /**
     * Holds the last value passed to enableMic while the core was loaded. It is tracked here
     * rather than read back from the core.
     */
    private boolean mEnableMic;

    /**
     * InstanceHolder is initialized only on its first access, so the engine is created lazily on
     * the first call, and the JVM makes that class initialization thread-safe.
     */
    public static VePhoneEngine getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 初始化SDK和引擎对象，仅首次调用生效。<br>
     */
    public void init(Context context) {
        // A second or later call returns without using the new context, so the first context
        // passed is the one the helper keeps.
        if (mInitHelper != null) {
            return;
        }
        // The version string here must stay equal to the one getSDKVersion returns.
        mInitHelper = new InitHelper(context, 2,
                "012600",
                "1.26.0",
                mSupportMultiProcess,
                new InitListener() {
                    @Override
                    public void initFail(int errorCode, @NonNull String errorMsg) {
                        // A failure here is only logged. It neither sets mImpl nor notifies queued
                        // status listeners.
                        AcLog.d(TAG, "first download fail");
                    }

                    @Override
                    public void initSuccess() {
                        AcLog.d(TAG, "download success");
                        onInitSucceed();
                    }
                });
    }

    /***
     * 资源加载完成后回调
     */
    private void onInitSucceed() {
        // Guards against a repeated success callback, which would otherwise load and initialize
        // the core again and re-notify listeners.
        if (mImpl != null) {
            return;
        }
        // Obtains the CloudManager implementation from the plugin service rather than constructing
        // it directly.
        CloudManager impl = SDKContext.getPluginService().loadClass(CloudManager.class);
        initCoreManager(impl);


        // Listeners run only after mImpl is set, so they can already use the engine's getters. The
        // list is then cleared, because listeners added later are called directly by
        // addCloudCoreManagerListener.
        for (ICloudCoreManagerStatusListener listener : mCloudCoreManagerStatusListeners) {
            listener.onInitialed();
        }
        mCloudCoreManagerStatusListeners.clear();
    }

    private void initCoreManager(CloudManager mCloudCoreManagerImpl) {
        // The field is assigned before init is called, so the core becomes visible to the
        // forwarding methods before its own initialization runs.
        mImpl = mCloudCoreManagerImpl;
        AcLog.d(TAG, "init success");
        mImpl.init(2, "veSdkLog");
        SDKContext.getMonitorService().reportOnlyEvent("event_initSuccess");
    }

    /**
     * 获取设备id
     *
     * @return 当前设备ID
     */
    public String getDeviceId() {
        // Reads the device id from SDKContext, so it works whether or not the core is loaded.
        return SDKContext.getDid();
    }

    /**
     * 获取SDK版本号
     *
     * @return 版本号
     */
    public static String getSDKVersion() {
        // Must stay equal to the version string passed to InitHelper in init.
        return "1.26.0";
    }
    /**
     * 获取sdk构建时间，格式yyyyMMddHHmmss
     *
     * @return 构建时间
     */
    public static String getBuildTime() {
        return "20230718161214";
    }
    /**
     * 设置sdk日志是否打开<br>
     *
     * @param debug 是否打开
     */
    public static void setDebug(boolean debug) {
        // Sets both the SDK context flag and the logger flag so that the two stay in step.
        SDKContext.setDebug(debug);
        AcLog.setDebug(debug);
    }

    /**
     * 设置是否创建本地日志文件
     *
     * @param createLocalLog 是否创建
     */
    public static void setCreateLocalLog(boolean createLocalLog) {
        AcLog.setCreateLocalLog(createLocalLog);
    }

    /**
     * 设置日志输出
     */
    public static void setLogger(AcLog.ILogger logger) {
        AcLog.setLogger(logger);
    }

    /**
     * 新增软件core manager 初始化状态监听器
     *
     * @param listener 监听
     */
    public void addCloudCoreManagerListener(@NonNull ICloudCoreManagerStatusListener listener) {
        // Once the core is loaded, the listener is called immediately on the caller's thread and
        // never stored, so a later removeCloudCoreManagerListener call has no effect on it.
        if (mImpl != null) {
            listener.onInitialed();
        } else {
            mCloudCoreManagerStatusListeners.add(listener);
        }
    }

    /**
     * 移除软件core manager 初始化状态监听器
     *
     * @param listener 监听
     */
    public void removeCloudCoreManagerListener(@NonNull ICloudCoreManagerStatusListener listener) {
        // Affects only listeners still waiting for the core; removing one that is absent does
        // nothing.
        mCloudCoreManagerStatusListeners.remove(listener);
    }

    /**
     * 开始播放，拉流渲染，连接云端服务。
     *
     * @param playConfig     播放参数
     * @param phonePlayer    播放过程中的事件回调
     */
    public void start(@NonNull PhonePlayConfig playConfig,
                      @NonNull IPlayerListener phonePlayer) {
        // 检查init是否已调用
        SDKContext.checkInitState();
        // The start event is reported with the appId before the code checks whether the core is
        // ready, so it is sent on both paths.
        SDKContext.getMonitorService().reportCategory("event_startByUser",
                Collections.singletonMap("appId", playConfig.getCloudConfig().getAppId()));
        if (mImpl != null) {
            AcLog.d(TAG, "phone play");
            // The core is already loaded, so playback begins at once; the third argument is passed
            // as null.
            mImpl.play(playConfig.getCloudConfig(), phonePlayer, null);
        } else {
            // The callback captures playConfig and phonePlayer so that a start made before loading
            // finishes can play later.
            mInitHelper.setPlayListener(new InitHelper.StartCallBack() {
                // Captured when the callback object is created, which is at the time start is
                // called.
                public final long startTime = System.currentTimeMillis();

                @Override
                public void onPrepareStart() {
                    AcLog.d(TAG, "phone play");
                    // The delay is measured from the start call. For example, a start at 1000 ms
                    // and preparation at 3500 ms report an initDelayTime of 2500.
                    long initDelayTime = System.currentTimeMillis() - startTime;
                    SDKContext.getMonitorService().reportCategory("event_startDelay",
                            Collections.singletonMap("initDelayTime", initDelayTime));
                    // The core is checked again because preparation finishing does not by itself
                    // set mImpl. If it is still null, the error is only logged and phonePlayer
                    // gets no callback.
                    if (mImpl != null) {
                        mImpl.play(playConfig.getCloudConfig(), phonePlayer, null);
                    } else {
                        AcLog.e(TAG, "mImpl is empty");
                    }
                }

                @Override
                public void onFail(int errorCode, @NonNull String errorMessage) {
                    // The error report and phonePlayer.onError both run through the executor's
                    // executeMain rather than on the calling thread.
                    SDKContext.getExecutorsService().executeMain(() -> {
                        // The Pair only bundles the code and message for the report and the
                        // callback.
                        Pair<Integer, String> build = Pair.create(errorCode, errorMessage);
                        SDKContext.getMonitorService().reportError("event_initFail", build.first, build.second,
                                -1, "", "error");
                        phonePlayer.onError(build.first, build.second);
                    });
                }
            });
            // 初始化失败后重新初始化
            if (mInitHelper.getInitStatus() == 2) {
                // Initialization is retried only when the helper's status is 2; for any other
                // status the code just waits for the pending callback.
                mInitHelper.retryInit();
            }
        }
    }

    /**
     * 暂停播放
     * <p>
     * 调用 {@link #resume()} 恢复播放。
     */
    public void pause() {
        // Before the core is loaded, pause, resume and rotate are silently ignored.
        if (mImpl != null) {
            mImpl.pause();
        }
    }

    /**
     * 恢复播放
     *
     * @see #pause()
     */
    public void resume() {
        if (mImpl != null) {
            mImpl.resumePlay();
        }
    }

    /**
     * 旋转，同步会话真实的渲染屏幕方向
     *
     * @param rotation 旋转角度
     */
    public void rotate(int rotation) {
        if (mImpl != null) {
            mImpl.rotate(rotation);
        }
    }

    /**
     * 结束播放
     *
     * @see #pause()
     */
    public void stop() {
        // Clearing the pending start callback first stops an earlier start that is still waiting
        // for initialization from playing later. The core is then stopped with true.
        if (mInitHelper != null) {
            mInitHelper.clearPlayerListener();
        }
        if (mImpl != null) {
            mImpl.stop(true);
        }
    }

    /**
     * 关闭服务端麦克风
     */
    @Deprecated
    public void turnOffMic() {
        if (mImpl != null) {
            mImpl.turnOffMic();
        }
    }

    /**
     * 打开服务端麦克风
     */
    @Deprecated
    public void turnOnMic() {
        if (mImpl != null) {
            mImpl.turnOnMic();
        }
    }

    /**
     * 开启/关闭本地麦克风
     */
    public void enableMic(boolean enable) {
        if (mImpl != null) {
            // mEnableMic is updated only when the core exists, so a call made before loading is
            // lost and isEnableMic keeps returning false.
            mImpl.enableMic(enable);
            mEnableMic = enable;
        }
    }

    /**
     * 返回云手机是否处于播放状态
     *
     * @return 是否播放中
     */
    public boolean isPlaying() {
        return mImpl != null && mImpl.isPlaying();
    }

    /**
     * 是否打开服务端麦克风
     *
     * @return true打开，false关闭
     */
    public boolean isOpenMic() {
        return mImpl != null && mImpl.isOpenMic();
    }

    /**
     * 获取麦克风状态
     *
     * @return true开启，false关闭
     */
    public boolean isEnableMic() {
        // Reports the locally tracked flag rather than asking the core, and returns false while no
        // core is loaded even if enableMic was called earlier.
        return mImpl != null && mEnableMic;
    }

    /**
     * 启动会话内应用/游戏
     *
     * @param packageName 应用包名
     */
    public void launchApp(@NonNull String packageName) {
        if (mImpl != null) {
            mImpl.launchApp(packageName);
        }
    }

    /**
     * 关闭会话内应用/游戏
     *
     * @param packageName 应用包名
     */
    public void closeApp(@NonNull String packageName) {
        if (mImpl != null) {
            mImpl.closeApp(packageName);
        }
    }

    /**
     * 云端提升音量
     */
    public void volumeUp() {
        if (mImpl != null) {
            mImpl.volumeUp();
        }
    }

    /**
     * 云端降低音量
     */
    public void volumeDown() {
        if (mImpl != null) {
            mImpl.volumeDown();
        }
    }

    /**
     * 发送单个 keyCode 事件
     */
    public int sendKeyEvent(int keyCode) {
        // Returns -1 when no core is loaded; otherwise it returns whatever the core returns.
        if (mImpl != null) {
            return mImpl.sendKeyEvent(keyCode);
        } else {
            return -1;
        }
    }

    /**
     * 发送两个 keyCode 事件
     */
    public int sendKeyEvent(int combineKeyCode, int keyCode) {
        // Same convention as the single-key form: -1 without a core, otherwise the core's result.
        if (mImpl != null) {
            return mImpl.sendKeyEvent(combineKeyCode, keyCode);
        } else {
            return -1;
        }
    }

    /**
     * 获取当前云端调试信息
     *
     * @return debug调试信息，未初始化时为空字符串
     */
    public String getDebugData() {
        return mImpl == null ? "" : mImpl.getDebugData();
    }

    /**
     * 获取当前触屏事件通道状态
     *
     * @return boolean。未初始化时为：false
     */
    public boolean isInterceptTouch() {
        return mImpl != null && mImpl.isInterceptTouch();
    }


    /**
     * 设置屏蔽触屏事件
     */
    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        if (mImpl != null) {
            mImpl.setInterceptTouchEvent(interceptTouchEvent);
        }
    }

    /**
     * 设置“重力感应”事件上报开关
     */
    public void enableGravitySensor(boolean isEnable) {
        if (mImpl != null) {
            mImpl.enableGravitySensor(isEnable);
        }
    }

    /**
     * 设置“加速度感应”事件上报开关
     */
    public void enableAccelSensor(boolean isEnable) {
        if (mImpl != null) {
            mImpl.enableAccelSensor(isEnable);
        }
    }

    /**
     * 设置“陀螺仪感应”事件上报开关
     */
    public void enableGyroscopeSensor(boolean isEnable) {
        if (mImpl != null) {
            mImpl.enableGyroscopeSensor(isEnable);
        }
    }

    /**
     * 设置“方向感应”事件上报开关
     */
    public void enableOrientationSensor(boolean isEnable) {
        if (mImpl != null) {
            mImpl.enableOrientationSensor(isEnable);
        }
    }

    /**
     * 设置“地磁感应”事件上报开关
     */
    public void enableMagneticSensor(boolean isEnable) {
        if (mImpl != null) {
            mImpl.enableMagneticSensor(isEnable);
        }
    }

    /**
     * Mute settings made before the core loads are dropped, and the matching isMuted getters
     * return false until then.
     */
    public void muteAudio(boolean mute) {
        if (mImpl != null) {
            mImpl.muteAudio(mute);
        }
    }

    public boolean isAudioMuted() {
        return mImpl != null && mImpl.isAudioMuted();
    }

    public void muteVideo(boolean mute) {
        if (mImpl != null) {
            mImpl.muteVideo(mute);
        }
    }

    public boolean isVideoMuted() {
        return mImpl != null && mImpl.isVideoMuted();
    }

    /**
     * This getter and all the service getters below return null until the core is loaded, so
     * callers must check the result every time.
     */
    @Nullable
    public StreamProfileManager getClarityService() {
        return mImpl == null ? null : mImpl.getClarityService();
    }

    /**
     * The token is replaced only on a loaded core; a call made before loading has no effect.
     */
    public void resetToken(@NonNull String appId, @NonNull String userId, @NonNull String token) {
        if (mImpl != null) {
            mImpl.resetToken(appId, userId, token);
        }
    }

    /**
     * 开启/关闭震动通道数据回传
     */
    public void enableVibrator(boolean enable) {
        if (mImpl != null) {
            mImpl.enableVibrator(enable);
        }
    }

    /**
     * 开启/关闭位置信息通道数据回传
     */
    public void enableLocationService(boolean enable) {
        if (mImpl != null) {
            mImpl.enableLocationService(enable);
        }
    }

    @Nullable
    public IMessageChannel getMessageChannel() {
        return mImpl == null ? null : mImpl.getMessageChannel();
    }

    @Nullable
    public ICommonDataChannel getCommonDataChannel() {
        return mImpl == null ? null : mImpl.getCommonDataChannel();
    }

    @Nullable
    public GamePadService getGamePadService() {
        return mImpl == null ? null : mImpl.getGamePadService();
    }

    @Nullable
    public TouchEventService getTouchEventService() {
        return mImpl == null ? null : mImpl.getTouchEventService();
    }

    @Nullable
    public CameraManager getCameraManager() {
        return mImpl == null ? null : mImpl.getCameraManager();

    }

    @Nullable
    public MultiMediaStreamService getMultiMediaStreamService() {
        return mImpl == null ? null : mImpl.getMultiMediaStreamService();
    }

    @Nullable
    public AudioService getAudioService() {
        return mImpl == null ? null : mImpl.getAudioService();
    }

    @Nullable
    public LocalInputManager getLocalInputManager() {
        // Delegates to the core's getInputMethodManager under a different public name.
        return mImpl == null ? null : mImpl.getInputMethodManager();
    }

    @Nullable
    public LocationService getLocationService() {
        // Delegates to the core's getLocationServiceImpl.
        return mImpl == null ? null : mImpl.getLocationServiceImpl();
    }

    @Nullable
    public PodControlService getPodControlService() {
        return mImpl == null ? null : mImpl.getPodControlService();
    }

    @Nullable
    public IClipBoardServiceManager getClipBoardServiceManager() {
        return mImpl == null ? null : mImpl.getClipBoardServiceManager();
    }

    /**
     * 获取当前状态，未初始化时返回 {@link #IDLE}<br>
     *
     * @return 返回当前状态
     */
    public int getStatus() {
        // Returns IDLE before loading; after that it returns the core's own status value.
        return mImpl == null ? IDLE : mImpl.getStatus();
    }

    /**
     * 获取文件传输（交互）情况
     */
    @Nullable
    public FileExchange getFileExchange() {
        return mImpl == null ? null : mImpl.getFileExchange();
    }

    /**
     * 获取视频窗口渲染相关控制管理器
     */
    @Nullable
    public VideoRenderModeManager getVideoRenderModeManager() {
        return mImpl == null ? null : mImpl.getVideoRenderModeManager();
    }

    /**
     * 获取应用对前后台切换服务信息
     */
    @Nullable
    public AppGroundSwitchManager getAppGroundSwitchManager() {
        return mImpl == null ? null : mImpl.getAppGroundSwitchManager();
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which getInstance triggers.
         */
        public static VePhoneEngine instance = new VePhoneEngine();

        /**
         * The private constructor keeps the holder from being instantiated; it exists only to hold
         * the static field.
         */
        private InstanceHolder() {}
    }
}
