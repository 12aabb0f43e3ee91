/*
 * Runs one cloud game session by wrapping a PlayerCallbacks player and the CloudMessage instance
 * behind one API. The constructor installs four small adapter classes that hold the controller
 * only weakly. They turn player state, data and screen events and incoming cloud messages into
 * calls on the listeners the app registers, posting state and idle-timeout callbacks to the main
 * thread. startGame loads an optional CP message service before starting the player, and cloud
 * messages are offered to that service before anything else sees them. stopGame stops the player,
 * detaches and stops cloud messaging, empties the message listeners and destroys the CP service,
 * in that order.
 */
package renranex.game.kit;

import player.PlayerCallbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.log.Logger2;

import app.stats.ActionEvent;
import app.stats.HeartbeatEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import renranex.game.kit.cp.proxy.CpMessageServiceProxy;
import renranex.game.kit.cp.proxy.ICpMessageService;
import renranex.game.lib.core.inter.SDKParams;

import org.json.JSONObject;

import permission.PermissionRequester;

import report.EventMessages;
import session.RoundIdProvider;

import errors.ErrorCodes;

public class GameController {


    /**
     * Obtained from CloudMessage.getInstance() and started in the constructor; its message
     * listener is cleared to null in stopGame and nothing in this class attaches it again.
     */
    private CloudMessage mCloudMessage;
    private PlayerCallbacks mInnerControl;
    /**
     * Null until startGame loads it, and stays null if loading returns null or throws; while null,
     * cloud messages go straight to the activity update and the app listeners.
     */
    private ICpMessageService mCpMessageService;
    private GameInfo mGameInfo;
    //监听接口
    private PlayStateListener mStateListener;
    private PlayScreenListener mScreenListener;
    private PlayDataListener mDataListener;
    private SensorListener mSensorListener;//感应器监听接口

    /**
     * CopyOnWriteArrayList lets InnerCloudMsgListener iterate over the listeners while
     * registration or stopGame's clear happen on other threads, without a
     * ConcurrentModificationException.
     */
    private List<CloudMessageListener> mMsgListeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so callbacks posted through it (play state and idle timeout) run
     * on the UI thread; ping, play info, screen and cloud-message callbacks are instead invoked on
     * whatever thread delivers them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //游戏控制类
    public GameController(PlayerCallbacks innerControl, GameInfo game) {
        mGameInfo = game;
        mInnerControl = innerControl;
        // Each adapter keeps only a WeakReference to this controller and checks ref.get() before
        // use, so the player's stored listeners do not by themselves keep the controller
        // reachable.
        mInnerControl.setPlayStateListener(new InnerPlayStateListener(this));
        mInnerControl.setDataListener(new InnerPlayDataListener(this));
        mInnerControl.setScreenListener(new InnerPlayScreenListener(this));
        mCloudMessage = CloudMessage.getInstance();
        mCloudMessage.setMsgListener(new InnerCloudMsgListener(this));
        // Messaging starts as soon as the controller is built, using the player's padcode and the
        // game's package name, so game must be non-null here or this line throws a
        // NullPointerException.
        mCloudMessage.start(mInnerControl.getPadcode(), mGameInfo.pkgName);
        Logger2.info("created");
    }

    /**
     * Single slot: a new listener replaces the previous one, and null stops screen events from
     * being forwarded because the adapter checks for null.
     */
    public void registerScreenListener(PlayScreenListener l) {
        mScreenListener = l;
    }

    public void enableCamera(boolean enable) {
        mInnerControl.enableCamera(enable);
    }

    /**
     * 返回内部设备控制对象
     */
    public Object getInnerDeviceController() {
        return mInnerControl.getDeviceController();
    }


    public void enableMic(boolean enable) {
        mInnerControl.enableMic(enable);
    }

    public boolean isAudioEnable() {
        return mInnerControl.isAudioEnable();
    }
    public void setAudioSwitch(boolean enable) {
        Logger2.info("setAudioSwitch " + enable);
        mInnerControl.setAudioSwitch(enable);
    }

    public boolean isEnableCamera() {
        return mInnerControl.isCameraEnabled();
    }

    public boolean isEnableMicrophone() {
        return mInnerControl.isMicEnabled();
    }

    public String getPadcode() {
        return mInnerControl.getPadcode();
    }

    /**
     * 游戏信息
     */
    public GameInfo getGameInfo() {
        return mGameInfo;
    }

    public String getVideoQuality() {
        return mInnerControl.getVideoQuality();
    }

    /**
     * 游戏是否已释放
     */
    public boolean isReleased() {
        return mInnerControl.isReleased();
    }

    /**
     * 游戏暂停
     */
    public void onPause() {
        Logger2.info("onPause");
        mInnerControl.onPause();
    }

    /**
     * 游戏恢复
     */
    public void onResume() {
        Logger2.info("onResume");
        mInnerControl.onResume();
    }

    public void registerCloudMessageListener(CloudMessageListener l) {
        // Duplicates are rejected by equals, so a listener registered twice still gets each
        // message only once; the list is emptied only by stopGame.
        if (mMsgListeners.contains(l)) {
            return;
        }
        mMsgListeners.add(l);
    }


    /**
     * Single slot, replaced on each call; null silences ping, play-info and idle-timeout
     * forwarding.
     */
    public void registerPlayDataListener(PlayDataListener dataListener) {
        mDataListener = dataListener;
    }

    /**
     * 监听播放状态变化
     */
    public void registerPlayStateListener(PlayStateListener stateListener) {
        // Single slot; the adapter only posts state changes while this is non-null.
        mStateListener = stateListener;
    }

    public void sendCloudMessage(String msg) {
        mCloudMessage.send(msg);
    }


    private void remoteActivityChanged(String activity) {
        // Called by InnerCloudMsgListener when a cloud message has action "activity", passing the
        // message body through unchanged.
        mInnerControl.setRemoteActivity(activity);
    }

    /**
     * 发送桌面keycode
     */
    public void sendPadKey(int keyCode) {
        Logger2.info("sendPadKey " + keyCode);
        mInnerControl.sendPadKey(keyCode);
    }

    /**
     * 发送虚拟机mock消息
     */
    public boolean sendVmsMockMsg(String payload) {
        // Returns false, sending nothing, when there is no connected cloud channel; once past this
        // check it returns true even if nothing ends up being sent.
        if (mCloudMessage == null || !mCloudMessage.isConnected()) {
            return false;
        }
        Logger2.info("sendVmsMockMsg: " + payload);
        // Each top-level key of payload is copied into a fresh object; e.g. payload {"a":1} sends
        // {"a":1}, while null, unparsable or empty payloads leave it empty and nothing is sent.
        JSONObject object = new JSONObject();
        if (payload != null) {
            try {
                JSONObject source = new JSONObject(payload);
                Iterator<String> keys = source.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    object.put(key, source.get(key));
                }
            } catch (Exception e) {
                // A parse failure is only logged at debug level, so a malformed payload still
                // makes the method return true.
                Logger2.debug(e.getLocalizedMessage());
            }
        }
        if (object.length() > 0) {
            // The event number is given both as a string and as an int.
            mCloudMessage.sendEvent("200071", 200071, null, object.toString());
        }
        return true;
    }

    /**
     * 设置媒体参数
     */
    public void setMediaConfig(HashMap<String, Object> params) {
        // A null map is logged as an empty string and the method then returns without touching the
        // player.
        Logger2.info("setMediaConfig " + (params != null ? new JSONObject(params).toString() : ""));
        if (params != null) {
            // The entries are copied into an SDKParams container before being handed to the
            // player.
            SDKParams sdkParams = new SDKParams();
            sdkParams.putAll(params);
            mInnerControl.setMediaConfig(sdkParams);
        }
    }

    /**
     * 设置权限处理器
     */
    public void setPermissionHandler(PermissionHandler permissionHandler) {
        // The app's handler is wrapped in an adapter that keeps it only through a WeakReference.
        mInnerControl.setPermissionHandler(new InnerPermissionHandler(permissionHandler));
    }

    /**
     * 内部权限处理器，转发给外部的PermissionHandler
     */
    public static class InnerPermissionHandler implements PermissionRequester {
        /**
         * If the app's handler has been garbage collected, hasPermission reports true and
         * requestPermissions does nothing, so the player's callback is never called.
         */
        private final WeakReference<PermissionHandler> ref;
        /**
         * One field shared by all requests, so a later request overwrites it and a pending earlier
         * result is delivered to the newer callback; a null callback keeps the previous one.
         */
        private WeakReference<PermissionRequester.PermissionResultCallback> callbackRef;

        public InnerPermissionHandler(PermissionHandler permissionHandlerInner) {
            ref = new WeakReference<>(permissionHandlerInner);
        }

        @Override
        public boolean hasPermission(String permission) {
            // With no live handler, every permission is reported as granted.
            return ref != null && ref.get() != null ? ref.get().hasPermission(permission) : true;
        }

        @Override
        public void requestPermissions(String[] permissions, PermissionRequester.PermissionResultCallback callback) {
            if (null != callback) {
                callbackRef = new WeakReference<>(callback);
            }
            if (ref != null && ref.get() != null) {
                // The callback is read again when the result arrives, so a callback collected in
                // the meantime is skipped silently.
                ref.get().requestPermissions(permissions, (permissions1, grantResults) -> {
                    if (callbackRef != null && callbackRef.get() != null) {
                        callbackRef.get().onPermissionResult(permissions1, grantResults);
                    }
                });
            }
        }
    }

    public void sendCloudMessage(String event, String msg) {
        Logger2.info("sendCloudMessage " + " event:" + event + "," + msg);
        mCloudMessage.sendEvent(event, msg);
    }

    public void sendCloudMessage(int eventId, String msg) {
        // Numeric form: an empty event name is sent together with the int id.
        mCloudMessage.sendEvent("", eventId, null, msg);
    }

    /**
     * 启动游戏
     */
    public void startGame(Activity activity, int topActivitySkipWay) {
        Logger2.info("startGame");
        // The start statistic is sent before the CP service is loaded or the player started, so it
        // is reported even if starting later fails.
        ActionEvent.ActionBuilder.create("SDK_VIDEO_PLAYING_START").send();
        try {
            // Loading or initialising the CP service may fail; the exception is logged at debug
            // level and the game is still started below.
            mCpMessageService = CpMessageServiceProxy.loadCpMessageServiceImpl(activity);
            if (mCpMessageService != null) {
                // The CP service receives this controller and the GameBoxManager instance, so it
                // can call back into both.
                mCpMessageService.init(activity, this, GameBoxManager.getInstance());
            }
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
        }
        mInnerControl.startGame(activity, topActivitySkipWay);
    }

    /**
     * 停止游戏
     */
    public void stopGame() {
        Logger2.info("stopGame");
        // The player is stopped first, then cloud messaging is stopped and detached, so no more
        // messages reach the app listeners cleared next.
        mInnerControl.stopGame();
        mCloudMessage.stop();
        mCloudMessage.setMsgListener(null);
        mMsgListeners.clear();
        try {
            if (mCpMessageService != null) {
                // A CP service exception on destroy is logged only and does not stop the shutdown
                // already done above.
                mCpMessageService.destroy();
            }
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
        }
    }

    /**
     * 切换游戏画质
     */
    public void switchQuality(String qualityLevel) {
        Logger2.info("switchQuality " + qualityLevel);
        mInnerControl.switchQuality(qualityLevel);
    }


    /**
     * Forwards idle timeout, ping and play-info callbacks from the player to the app's
     * PlayDataListener.
     */
    public static class InnerPlayDataListener implements PlayerCallbacks.ErrorListener {

        private WeakReference<GameController> ref;

        private InnerPlayDataListener(GameController controller) {
            ref = new WeakReference<>(controller);
        }


        @Override
        public boolean onNoOpsTimeout(int timeout, long lastEventTime) {
            // The user-leave statistic is sent on every idle timeout, whether or not an app
            // listener is registered.
            ActionEvent.ActionWithDataBuilder.createWithData("SDK_VIDEO_PLAYING_USERLEAVE", EventMessages.forTimeout(timeout, "timeout " + lastEventTime)).send();
            if (ref != null && ref.get() != null && ref.get().handler != null && ref.get().mDataListener != null) {
                // Posted to the main thread, so the app listener runs after this method has
                // already returned.
                ref.get().handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ref.get().mDataListener.onNoOpsTimeout(timeout, lastEventTime);
                    }
                });
            }
            // Always returns false; the app listener's boolean result cannot change it because
            // that listener runs later.
            return false;
        }

        @Override
        public void onPingUpdate(int pingValue) {
            // Called directly on the player's calling thread, unlike the timeout callback, which
            // is posted to the handler.
            if (ref != null && ref.get() != null) {
                if (ref.get().mDataListener != null) {
                    ref.get().mDataListener.onPingUpdate(pingValue);
                }
            }
        }

        @Override
        public void onPlayInfo(String jsonString) {
            if (ref != null && ref.get() != null) {
                if (ref.get().mDataListener != null) {
                    ref.get().mDataListener.onPlayInfo(jsonString);
                }
            }
        }

    }


    /**
     * Routes cloud messages: the CP service first, then the remote-activity update, then every
     * registered CloudMessageListener, all on the delivering thread.
     */
    public static class InnerCloudMsgListener implements CloudMessage.IMsgListener {

        private WeakReference<GameController> ref;

        @Override
        public void onMessage(String msg) {
            //no impl
        }

        @Override
        public void onMessage(String action, String msg) {
            // Does nothing once the controller has been collected.
            if (ref != null && ref.get() != null) {
                    try {
                        //尝试让CP处理消息
                        if(ref.get().mCpMessageService != null && ref.get().mCpMessageService.handleMessage(action, msg)) {
                            return;
                        }
                    }catch (Exception e) {
                        Logger2.debug(e.getMessage());
                    }

                // An "activity" message updates the player's remote activity and is still passed
                // on to the app listeners below.
                if ("activity".equals(action)) {
                    ref.get().remoteActivityChanged(msg);
                }
                List<CloudMessageListener> listeners = ref.get().mMsgListeners;
                if (listeners != null && listeners.size() > 0) {
                    for (CloudMessageListener l : listeners) {
                        l.onMessage(action, msg);
                    }
                }
            }
        }

        private InnerCloudMsgListener(GameController controller) {
            ref = new WeakReference<>(controller);
        }
    }


    /**
     * Turns player state codes into statistics events, heartbeat start/stop and a main-thread call
     * to the app's PlayStateListener.
     */
    public static class InnerPlayStateListener implements PlayerCallbacks.PlayStateListener2 {

        private WeakReference<GameController> ref;

        private InnerPlayStateListener(GameController controller) {
            this.ref = new WeakReference<>(controller);
        }


        @Override
        public void onPlayState(final int code, final ErrorCodes msg) {
            Logger2.info("onPlayState code: " + code + ", msg: " + msg);
            // Only 1301 and 1401 change the heartbeat; 1401 also clears the round id, and every
            // other code, whether listed separately below or not, sends the same error event built
            // from msg.
            if (code == 1301) {
                ActionEvent.ActionBuilder.create("SDK_VIDEO_PLAYING_OK").send();
                //开启心跳
                HeartbeatEvent.start();
            } else if (code == 1401) {
                ActionEvent.ActionBuilder.create("SDK_VIDEO_PLAYING_CLOSE").send();
                //关闭心跳
                HeartbeatEvent.stop();
                RoundIdProvider.instance.setRoundId(null);
            } else if (code == 1304) {
                ActionEvent.ActionWithDataBuilder.createWithData("SDK_VIDEO_PLAYING_ERROR", EventMessages.forState(msg)).send();
            } else if (code == 1402) {
                ActionEvent.ActionWithDataBuilder.createWithData("SDK_VIDEO_PLAYING_ERROR", EventMessages.forState(msg)).send();
            } else if (code == 1303) {
                ActionEvent.ActionWithDataBuilder.createWithData("SDK_VIDEO_PLAYING_ERROR", EventMessages.forState(msg)).send();
            } else {
                ActionEvent.ActionWithDataBuilder.createWithData("SDK_VIDEO_PLAYING_ERROR", EventMessages.forState(msg)).send();
            }
            //通知播放状态监听
            if (ref != null && ref.get() != null && ref.get().handler != null && ref.get().mStateListener != null) {
                ref.get().handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The app gets the int code and the ErrorCodes message text, or "" when
                        // msg is null.
                        ref.get().mStateListener.onPlayState(code, msg != null ? msg.message : "");
                    }
                });
            }
        }
    }


    /**
     * Passes orientation and video-size changes straight to the app's PlayScreenListener on the
     * calling thread.
     */
    public static class InnerPlayScreenListener implements PlayerCallbacks.PlayerEventListener {

        private WeakReference<GameController> ref;

        private InnerPlayScreenListener(GameController controller) {
            this.ref = new WeakReference<>(controller);
        }


        public void onOrientationChange(int profile) {
            if (ref != null && ref.get() != null) {
                if (ref.get().mScreenListener != null) {
                    ref.get().mScreenListener.onOrientationChange(profile);
                }
            }
        }

        @Override
        public void onVideoSizeChange(int width, int height) {
            if (ref != null && ref.get() != null) {
                if (ref.get().mScreenListener != null) {
                    ref.get().mScreenListener.onVideoSizeChange(width, height);
                }
            }
        }
    }


}
