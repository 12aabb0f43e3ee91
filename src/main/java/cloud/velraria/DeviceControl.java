/*
 * Drives one cloud-device streaming session on top of PlaySdkManager. acquirePhone stores the host
 * activity, container id and callback, then initSdk initialises the SDK; a zero init code posts
 * message 1 to a main-looper handler. Message 1 runs doInit, which adds an MCISdkView to the
 * container, builds and configures the SDK manager, schedules a stop timer and leads to message 2,
 * which applies the stored options and starts playback. The inner PlayListener turns SDK callbacks
 * into session events, result codes, ping statistics and pass-through data. stopSession stops the
 * SDK and posts message 3, whose doRelease tears the session down and asks SessionReporter to
 * disconnect the device. Setters such as setBandwidth, setAudioEnabled and setMuted only take
 * effect if called before the step that reads their field.
 */
package cloud.velraria;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.baidu.operationsdk.commonlib.OperationAction;
import com.nortetec.play.MCISdkView;
import com.nortetec.play.PlayInitListener;
import com.nortetec.play.PlaySdkManager;
import com.nortetec.play.SWDataSourceListener;
import com.nortetec.play.SWPlayInfo;
import com.nortetec.play.SWPlayer;
import com.nortetec.play.log.MCILog;
import com.yd.yunapp.gameboxlib.GamePadKey;
import com.yd.yunapp.gameboxlib.impl.model.DeviceInfo;
import com.yd.yunapp.gameboxlib.impl.model.GameQualityInfo;

import support.EventReporter2;
import support.StatsTracker;
import support.UrlParams;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import app.gamedata.DeviceToken;
import app.gamedata.GameInfo2;
import app.threadpool.ThreadPoolManager;

import game.session.Callback2;
import game.session.GameSession;
import game.session.QueueController;
import game.session.SessionListener;

import remote.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppLog;
import util.ConnectionFactory;
import util.DeviceUtil2;
import util.MainThread;
import util.Stopwatch;

public class DeviceControl extends GameSession {

    private boolean playing = false;
    /**
     * Selects the backend used by SessionReporter: the session API when true, the device API when
     * false.
     */
    private volatile boolean reuseDevice = true;
    private Context context;
    private DeviceInfo deviceInfo;
    private Activity activity;         //开启云手机界面
    private ViewGroup containerView;   //父布局
    private int viewId;
    private SessionReporter reporter;
    private StatsTracker tracker;
    private Callback2<String> errorCallback;
    private long createTime;
    /**
     * At zero or below, reportRemainingTime forwards every countdown; otherwise it forwards only
     * once the remaining milliseconds fall to this value or below.
     */
    private int reserveSeconds = 0;
    /**
     * Built once in initConfig with the game id and the device token.
     */
    private DeviceToken requestConfig;
    private GameInfo2 sessionParams;
    /**
     * Applied in message 2 only when both this and noOpsInterval are greater than zero.
     */
    private long noOpsTimeOut;
    private long noOpsInterval;
    /**
     * Set when initSdk runs and used to time the first rendered frame.
     */
    private volatile long playStartTime;
    private MCISdkView sdkView;
    /**
     * When true, acquirePhone refuses with -1008 and doRelease only marks the session released.
     */
    private volatile boolean queued = false;
    /**
     * Set at the start of doRelease; isPlaying turns false from then on, even while queued.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    private SessionListener sessionListener;


    private PlaySdkManager playSdkManager;
    private GameQualityInfo qualityInfo;
    private List<GameQualityInfo> qualityInfoList;
    private EventListener eventListener;
    private SensorListener sensorListener;
    private PlayListener playListener;
    private CodeListener countdownListener;
    private DataListener operationListener;
    private boolean useActivity;
    private Stopwatch playTimer;
    /**
     * Passed to the SDK in message 2 whenever it is non-null, so the default of 0 is sent unless
     * set to null.
     */
    private Integer autoVideoQuality = 0;
    private Boolean logEnabled = false;
    /**
     * Left null, this and the two Boolean options below leave the SDK's own defaults untouched.
     */
    private Integer adjustCloudMouse;
    private Boolean useCloudMouse;
    private String extraData;
    private boolean gamepadEnabled;
    private Boolean forcePortrait;
    /**
     * GAME makes createPlaySdk pass the title as the command; any other type passes the package
     * name.
     */
    private DeviceInfo.DeviceType deviceType = DeviceInfo.DeviceType.GAME;
    /**
     * Values below zero skip setDefaultRotation; acquirePhoneDefault passes 0.
     */
    private int defaultRotation;

    /**
     * Runs each lifecycle step on the main looper: 1 runs doInit, 2 configures and starts
     * playback, 3 releases with optional params, 4 reports the remaining time.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    doInit();
                    break;
                case 2:
                    if (!TextUtils.isEmpty(extraData)) {
                        playSdkManager.setExtraData(2, extraData);
                    }
                    if (noOpsTimeOut > 0 && noOpsInterval > 0) {
                        playSdkManager.setNoOpsTimeOut(noOpsTimeOut, noOpsInterval);
                    }
                    // The two log switch types are added each time message 2 runs with logging
                    // enabled.
                    if (logEnabled) {
                        MCILog.addLogSwitchTypes("14");
                        MCILog.addLogSwitchTypes("20");
                    }
                    if (autoVideoQuality != null) {
                        playSdkManager.setAutoControlVideoQuality(autoVideoQuality);
                    }
                    if (defaultRotation > -1) {
                        playSdkManager.setDefaultRotation(defaultRotation);
                    }
                    playSdkManager.setBusinessType(2);
                    playSdkManager.start();
                    break;
                case 3:
                    // msg.obj carries the params given to stopSession; reset passes null.
                    if (msg.obj == null) {
                        doRelease(null);
                    } else {
                        doRelease((HashMap<String, Object>) msg.obj);
                    }
                    break;
                case 4:
                    reportRemainingTime();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created in doInit; cancelled by its own one-shot task or by doRelease.
     */
    private Timer timer;

    private void reportRemainingTime() {
        // getRemainingTime() is scaled by 1000 and measured from construction: a value of 600 with
        // 100000 ms elapsed gives 500000, reported as onCode(500).
        long remain = sessionParams.getRemainingTime() * 1000 - (System.currentTimeMillis() - createTime);
        if (remain <= reserveSeconds || reserveSeconds <= 0) {
            if (countdownListener != null) {
                countdownListener.onCode((int) (remain / 1000));
            }
        }
    }

    /**
     * createTime is taken here, so both the stop timer and the countdown run from construction
     * rather than from acquirePhone.
     */
    public DeviceControl(Context context, GameInfo2 sessionParams, DeviceInfo device, String config, boolean reuse, boolean queued, SessionListener listener) {
        this.context = context;
        this.deviceInfo = device;
        this.createTime = System.currentTimeMillis();
        this.sessionParams = sessionParams;
        this.reporter = new SessionReporter(context);
        // initConfig reads deviceInfo and sessionParams, so it must follow their assignment.
        initConfig(config);
        this.queued = queued;
        this.reuseDevice = reuse;
        this.sessionListener = listener;
    }


    private void initConfig(String config) {
        requestConfig = new DeviceToken();
        if (sessionParams != null) {
            requestConfig.setGid(sessionParams.getGid());
        }
        // With no config string, the token falls back to the device's own JSON.
        if (TextUtils.isEmpty(config)) {
            requestConfig.setToken(deviceInfo.buildJson());
        } else {
            requestConfig.setToken(config);
        }
    }


    private void doInit() {
        AppLog.debug("DeviceControl", "DeviceControl doInit");
        tracker = new StatsTracker();
        playListener = new PlayListener();

        // If the activity is finishing or the container id is not found, no SDK manager is created
        // and message 2 is never sent, but the stop timer below is still scheduled.
        if (activity != null && !activity.isFinishing()) {
            containerView = activity.findViewById(viewId);
            if (containerView != null) {
                // An existing sdkView is reused so a repeated doInit does not add a second view.
                if (sdkView == null) {
                    sdkView = new MCISdkView(activity);
                    containerView.addView(sdkView);
                }
                createPlaySdk();
                // Start is deferred to a later handler turn, after the manager has been built and
                // given its parameters.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(2);
                    }
                });
            }
        }
        // Stop the stream once the session's remaining time has run out
        timer = new Timer();
        // The end time comes from createTime, not from when doInit runs.
        long endTime = createTime + sessionParams.getRemainingTime() * 1000;
        AppLog.debug("DeviceControl", "DeviceControl scheduleTimer endTime = " + new Date(endTime).toString());
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // playSdkManager may be null if doInit created none or doRelease already cleared
                // it.
                if (playSdkManager != null) {
                    playSdkManager.stop();
                }
                // Cancelling the one-shot timer ends its background thread.
                timer.cancel();
            }
        }, new Date(endTime));
    }

    private void doRelease(HashMap<String, Object> params) {
        AppLog.debug("DeviceControl", "DeviceControl doRelease");
        released.set(true);
        // A queued session keeps its SDK, view and timer; only the released flag changes.
        if (queued) {
            return;
        }
        activity = null;

        if (playSdkManager != null) {
            playSdkManager.release();
            playSdkManager = null;
        }
        if (reporter != null && deviceInfo != null) {
            // The disconnect request runs on a pool thread; with a null callback its result is not
            // observed here.
            reporter.disconnect(reuseDevice, deviceInfo, sessionParams, params, null);
        }
        operationListener = null;
        countdownListener = null;
        playListener = null;
        // The view is detached but the sdkView reference is kept.
        if (sdkView != null && containerView != null) {
            containerView.removeView(sdkView);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (tracker != null) {
            tracker.stop();
        }
        AppLog.debug("DeviceControl", "stop doRelease");
        // Clearing the callback means a second doRelease does not report 1011 again.
        if (errorCallback != null) {
            errorCallback.onResult("Release Success", 1011);
            errorCallback = null;
        }
    }

    private void createPlaySdk() {
        // With useActivity false, the manager is built without an activity.
        if (useActivity) {
            playSdkManager = new PlaySdkManager(activity, gamepadEnabled);
        } else {
            playSdkManager = new PlaySdkManager(null, gamepadEnabled);
        }
        if (forcePortrait != null) {
            playSdkManager.setForcePortrait(forcePortrait);
        }
        if (useCloudMouse != null) {
            playSdkManager.setUseCloudMouse(useCloudMouse);
        }
        if (adjustCloudMouse != null) {
            playSdkManager.setAdjustCloudMouse(adjustCloudMouse);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String cmd = "";
            if (deviceType == DeviceInfo.DeviceType.GAME) {
                cmd = sessionParams.getTitle();
            } else {
                cmd = sessionParams.getPkgName();
            }

            jsonObject.put("padCode", deviceInfo.getDeviceId());
            jsonObject.put("resultCode", 0);
            // The device token must parse as a JSON object; a JSONException lands in the catch
            // below, setParams is skipped, yet message 2 still calls start.
            jsonObject.put("resultInfo", new JSONObject(deviceInfo.getToken()));
            // A single chosen quality overrides any list of levels.
            if (qualityInfo != null) {
                playSdkManager.setVideoLevel(qualityInfo.game2SWPlayer());
            } else {
                // qualityInfoList, when set, replaces the device's list before conversion.
                if (qualityInfoList != null) {
                    deviceInfo.setGameQualityInfos(qualityInfoList);
                }
                if (deviceInfo.getGameQualityInfos() != null && deviceInfo.getGameQualityInfos().size() > 0) {
                    // Each quality info is converted in order; three infos give an array of three
                    // video levels.
                    SWPlayInfo.VideoLevel[] videoLevels = new SWPlayInfo.VideoLevel[deviceInfo.getGameQualityInfos().size()];
                    for (int i = 0; i < deviceInfo.getGameQualityInfos().size(); i++) {
                        videoLevels[i] = deviceInfo.getGameQualityInfos().get(i).game2SWPlayer();
                    }
                    playSdkManager.setVideoLevels(videoLevels);
                }
            }
            // playListener is registered here, so SDK callbacks only reach PlayListener after this
            // call succeeds.
            playSdkManager.setParams(jsonObject.toString(), cmd, 1, 0, sdkView, playListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initSdk() {
        // With logging on, the log directory path is stored as the user id and read back below, so
        // it is what init receives as the user id.
        if (logEnabled) {
            AppLog.debug("DeviceControl", "initSDK() ");
            String path = Environment.getExternalStorageDirectory().getPath();
            path += "/Redfinger/Log";
            QueueController.getInstance(context).setUserId(path);
        }
        playStartTime = System.currentTimeMillis();
        String userId = QueueController.getInstance(context).getUserId();
        String mobileId = QueueController.getInstance(context).getAccountId();
        // context must be an Application instance or this cast throws ClassCastException.
        PlaySdkManager.init((Application) context, mobileId, 1, logEnabled, new PlayInitListener() {
            @Override
            public void initCallBack(int code, String des) {
                // A zero code continues to doInit; any other code reports -1006 through the
                // callback stored by acquirePhone.
                if (code == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    errorCallback.onResult("SDK init failed", -1006);
                }
            }
        }, "https://suzhou.cloud-control.top", Constants.PLAY_SDK_KEY, Constants.PLAY_SDK_SECRET, DeviceUtil2.getDeviceId(),
                TextUtils.isEmpty(userId) ? null : userId);
    }

    /**
     * Returns the device's default quality index.
     */
    @Override
    public int getMode() {
        return deviceInfo.getDefaultGameQualityIndex();
    }

    @Override
    public String getSessionToken() {
        // Gives an empty string rather than failing when no device is attached.
        if (deviceInfo == null) {
            return "";
        }
        return deviceInfo.getDeviceId();
    }


    /**
     * Marks the session as playing, starts ping tracking and forwards the code; reached on the
     * first frame with 1001 and on reconnection with 1002.
     */
    private void onPlayingSuccess(String message, int code) {
        AppLog.print("DeviceControl", String.format("onGamePlayingSuccess() totalTime %s ", playTimer.toString()));
        EventReporter2.reportEvent(context, "game", "prgc", sessionParams.getPkgName());
        playing = true;
        tracker.start();
        errorCallback.onResult(message, code);
    }


    /**
     * Maps SDK callbacks onto session events, errors, listeners and the acquirePhone callback.
     */
    private class PlayListener extends SWDataSourceListener {


        @Override
        public void onReconnecting(int state, int errCode) {
            AppLog.debug("DeviceControl", "onReconnecting---errcode->" + errCode);
            if (sessionListener != null) {
                // One code maps to event 3004; codes strictly between the two bounds, plus three
                // listed codes, map to 3003. For example 262200 gives 3003, while 262145 itself
                // gives no event.
                if (errCode == 196628) {
                    sessionListener.onEvent(3004);
                } else if (errCode > 262145 && errCode < 262276 || errCode == 262293 || errCode == 262294 || errCode == 65539) {
                    sessionListener.onEvent(3003);
                }
            }
        }


        @Override
        public void onSensorInput(int sensorType, int state) {
            AppLog.debug("DeviceControl", "onSensorInput = " + sensorType + "  state = " + state);
            if (sensorListener != null) {
                sensorListener.onSensorSamper(sensorType, state);
            }
        }

        @Override
        public void onConnected() {
            // Only a connect after the first frame, i.e. a reconnect, is reported.
            if (playing) {
                onPlayingSuccess("", 1002);
            }
        }

        @Override
        public void onRenderedFirstFrame(SWPlayer player, int width, int height) {
            AppLog.debug("DeviceControl", "RedFingerSDKListener onReceiverBuffer, timeused = " + playTimer);
            if (sessionListener != null) {
                sessionListener.onEvent(3001);
            }
            // The first rendered frame is what marks playback as successful and records the time
            // since initSdk.
            onPlayingSuccess("Play Success", 1001);
            EventReporter2.reportTime(context, "grtt", sessionParams.getPkgName(),
                    System.currentTimeMillis() - playStartTime);
        }

        @Override
        public void onDisconnected(int err) {
            AppLog.debug("DeviceControl", "onDisconnected--errcode-->" + err);
            // Error 10010 also raises session error 8002; the callback then gets -1002 with a null
            // message when the network is down, or the SDK code otherwise.
            if (err == 10010 && sessionListener != null) {
                sessionListener.onError(8002);
            }
            if (context != null && !ConnectionFactory.isNetworkAvailable(context)) {
                errorCallback.onResult(null, -1002);
            } else {
                errorCallback.onResult("", err);
            }
        }

        @Override
        public void onOutputBright(float bright) {
            if (eventListener != null) {
                eventListener.onBitrateUpdate(bright);
            }
        }

        @Override
        public void onPlayInfo(final String info) {
            AppLog.debug("DeviceControl", "onPlayInfo = " + info);
            try {
                // A missing rtt reads as 0; the ping is added to the tracker only while it runs,
                // i.e. after the first frame.
                JSONObject json = new JSONObject(info);
                final int rtt = json.optInt("rtt");
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is recorded or forwarded when no event listener is set.
                        if (eventListener != null) {
                            if (tracker != null && tracker.isRunning()) {
                                tracker.addPing(rtt);
                            }
                            if (eventListener != null) {
                                eventListener.onPingUpdate(rtt);
                                eventListener.onPlayInfo(info);
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                // Unparseable info is logged and nothing is forwarded.
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoSizeChanged(final int width, final int height) {
            AppLog.debug("DeviceControl", "onVideoSizeChanged = " + width + "  height = " + height);
            if (eventListener != null) {
                eventListener.onVideoSizeChanged(width, height);
            }
        }


        @Override
        public void onScreenRotation(SWPlayer player, final int direction) {
            if (sessionListener != null) {
                // Direction 0 maps to event 30050 and any other value to 30051.
                if (direction == 0) {
                    sessionListener.onEvent(30050);
                } else {
                    sessionListener.onEvent(30051);
                }
            }
        }


        @Override
        public void onTimeOut(final int type, final long timeout) {
            // Error 8001 is raised first; then, on the main thread, a listener returning false
            // finishes the activity if still alive, while true or no listener leaves it running.
            if (sessionListener != null) {
                sessionListener.onError(8001);
            }
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    AppLog.debug("DeviceControl", "NoOpsTimeOut---type" + type + "--timeout----" + timeout);
                    if (eventListener != null) {
                        if (!eventListener.onNoOpsTimeout(type, timeout)) {
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }
            });
        }

        @Override
        public void onTransparentMsg(int type, int status, int dataType, String msgdata, String msgtext) {
            AppLog.debug("DeviceControl", "onTransparentMsg = " + msgtext + "  height = " + msgdata);

            // Only type 231 with data type 2 and type 232 are handled; other messages are only
            // logged.
            if (type == 231) {  //透传给安卓客户端数据
                if (dataType == 2) {
                    // Text without URL parameters is treated as Base64 bytes and passed to onData;
                    // decode failures are caught and logged.
                    Map<String, String> map = UrlParams.parse(msgdata);
                    if (map == null || map.isEmpty()) {
                        try {
                            byte[] data = Base64.decode(msgdata, Base64.DEFAULT);
                            operationListener.onData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // The action must exactly match an OperationAction constant name; otherwise
                    // valueOf throws and the message is dropped after logging.
                    String action = map.get("action");
                    if (!TextUtils.isEmpty(action)) {
                        try {
                            OperationAction operationAction = OperationAction.valueOf(action);
                            switch (operationAction) {
                                case CUSTOM_DATA:
                                    if (operationListener != null) {
                                        operationListener.onRequestHeaders(map);
                                    }
                                    break;
                                // CLOUD_LOGIN and CLIENT_AUTH both close the operation listener.
                                case CLOUD_LOGIN:
                                    if (operationListener != null) {
                                        operationListener.onClosed();
                                    }
                                    break;
                                case CLIENT_AUTH:
                                    if (operationListener != null) {
                                        operationListener.onClosed();
                                    }
                                    break;
                                default:
                                    if (operationListener != null) {
                                        operationListener.onResponseHeaders(map);
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else if (type == 232) {    //透传给安卓客户端控制状态
                // Type 232 forwards only the status value.
                if (operationListener != null) {
                    operationListener.onStatus(status);
                }
            }
        }

        /**
         * The remaining control callbacks are accepted and ignored.
         */
        @Override
        public void onControlUserCount(int count) {

        }

        @Override
        public void onControlVideo(int type, int value) {

        }

        @Override
        public void onControlTime(int time) {

        }

        @Override
        public void onControlAuthChangeNotify(int auth) {

        }

        @Override
        public void onControlQueryAuthReq(int auth) {

        }

        @Override
        public void onCopyToRemoteRes(int result) {

        }
    }


    /**
     * Stores what doInit needs later and starts the SDK initialisation; playTimer is created first
     * because onPlayingSuccess logs it.
     */
    public void acquirePhone(String extraData, @NonNull Activity activity, int viewId, int defaultRotation, boolean useActivity, @NonNull Callback2<String> callback) {
        // A queued session answers -1008 immediately and stores nothing.
        if (queued) {
            callback.onResult("waiting device queue", -1008);
            return;
        }
        this.defaultRotation = defaultRotation;
        this.extraData = extraData;
        this.useActivity = useActivity;
        this.activity = activity;
        this.viewId = viewId;
        this.errorCallback = callback;


        AppLog.printf("DeviceControl", "startAcquirePhone() mAcquireDeviceRequested = %b", true);
        playTimer = new Stopwatch();
        initSdk();
    }

    @Override
    public void setRotation(int rotation) {
        AppLog.debug("VideoConfig", "switchQuality---" + rotation);
        // The argument is forwarded as a video level to the running SDK manager.
        playSdkManager.setVideoLevel(rotation);
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        // Stored as the gamepad flag, read only when createPlaySdk builds the manager, so it must
        // be set before doInit.
        this.gamepadEnabled = enabled;
    }

    @Override
    public void setBitrate(int kbps) {
        // Sends the value twice, with first argument 0 and then 1; setKeyMapping relies on this
        // for its fixed codes.
        playSdkManager.sendKeyEvent(0, kbps);
        playSdkManager.sendKeyEvent(1, kbps);
    }

    @Override
    public List<GameQualityInfo> getQualityLevels() {
        // Returns the server's quality list, or null when no device is attached.
        if (deviceInfo != null) {
            return deviceInfo.getServerGameQualityInfos();
        }
        return null;
    }

    public void acquirePhoneDefault(String extraData, @NonNull Activity activity, int viewId, @NonNull Callback2<String> callback) {
        // Uses rotation 0 and builds the SDK manager with the activity.
        acquirePhone(extraData, activity, viewId, 0, true, callback);
    }

    @Override
    public boolean isPlaying() {
        // True only between the first frame and the start of doRelease.
        return playing && !released.get();
    }

    @Override
    public void sendData(int code, int handle, byte[] data) {
        // Codes 199 and 212 both go out on channel 212, 211 on channel 211; any other code is
        // dropped.
        switch (code) {
            case 199:
                playSdkManager.sendAVData(212, handle, data);
                break;
            case 211:
                playSdkManager.sendAVData(211, handle, data);
                break;
            case 212:
                playSdkManager.sendAVData(212, handle, data);
                break;
        }
    }

    @Override
    public void sendAxis(int action, int extra, float... data) {
        switch (action) {
            case 201:
                // Location data needs exactly eight floats and is stamped with the current time in
                // milliseconds.
                if (data.length == 8) {
                    playSdkManager.sendLocationData(data[0], data[1], data[2], data[3], data[4], data[5],
                            data[6], data[7], String.valueOf(System.currentTimeMillis()));
                }
                break;
            case 202:
            case 203:
            case 204:
            case 205:
            case 213:
                // Sensor codes need exactly three floats and send extra as the sensor type; wrong
                // lengths are dropped silently.
                if (data.length == 3) {
                    playSdkManager.sendSensorData(extra, data);
                }
                break;
        }
    }

    @Override
    public void stop2() {
        if (playSdkManager != null) {
            // Pauses the stream; release resumes it.
            playSdkManager.pause();
        }
    }

    @Override
    public void setMuted(boolean muted) {
        // Stored as the log flag, read by initSdk and message 2, so it must be set before
        // acquirePhone.
        this.logEnabled = muted;
    }

    @Override
    public void start2() {
        // Reports the device with the package name, or an empty one when no session params exist.
        if (reporter != null) {
            String pkgName = "";
            if (sessionParams != null) {
                pkgName = sessionParams.getPkgName();
            }
            reporter.reportDevice(deviceInfo, pkgName, reuseDevice);
        }
    }

    @Override
    public void setVibration(boolean enable) {
        // Forwards the flag to the SDK's audio pause-or-resume call.
        playSdkManager.audioPauseOrResume(enable);
    }

    @Override
    public void setBandwidth(long noOpsTimeOut, long noOpsInterval) {
        // Only read in message 2, so changes after playback starts are not applied.
        this.noOpsTimeOut = noOpsTimeOut;
        this.noOpsInterval = noOpsInterval;
    }

    @Override
    public void setKeyMapping(GamePadKey code) {
        if (code != null) {
            // Menu, back and home go through setBitrate with fixed codes; other keys send their
            // key code once with first argument 0; null is ignored.
            if (code == GamePadKey.GAMEPAD_MENU) {
                setBitrate(139);
            } else if (code == GamePadKey.GAMEPAD_BACK) {
                setBitrate(158);
            } else if (code == GamePadKey.GAMEPAD_HOME) {
                setBitrate(172);
            } else {
                playSdkManager.sendKeyEvent(0, code.getKey());
            }
        }
    }

    @Override
    public void setQualityList(List<GameQualityInfo> qualityList) {
        // Lists shorter than three entries are ignored; an accepted list replaces the device's
        // list used by createPlaySdk.
        if (qualityList != null && qualityList.size() >= 3) {
            deviceInfo.setGameQualityInfos(qualityList);
        }
    }

    @Override
    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void bindView(@NonNull Activity activity, @IdRes int containerId, @NonNull Callback2<String> callback) {
        // Binds with no extra data, rotation 0 and an activity-backed SDK manager.
        acquirePhoneDefault(null, activity, containerId, callback);
    }

    @Override
    public void reset() {
        // Ends the session with no disconnect params.
        this.stopSession(null);
    }

    @Override
    public void setSensorListener(SensorListener listener) {
        sensorListener = listener;
    }

    @Override
    public void release() {
        if (playSdkManager != null) {
            // Resumes a stream paused by stop2.
            playSdkManager.resume();
        }
    }


    public void stopSession(HashMap<String, Object> params) {
        // Play time is only reported if acquirePhone ran and created the timer.
        if (playTimer != null) {
            EventReporter2.reportTime(context, "grt", sessionParams.getPkgName(), playTimer.elapsed());
        }
        if (playSdkManager != null) {
            // The SDK is stopped at once, while teardown goes through message 3 so doRelease runs
            // on the main looper.
            playSdkManager.stop();
        }
        Message msg = Message.obtain();
        msg.obj = params;
        msg.what = 3;
        handler.sendMessage(msg);
    }

}
