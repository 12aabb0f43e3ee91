/*
 * A singleton starts up the SDK and then applies for a cloud device, optionally through a queue.
 * init checks its arguments, then sets up logging, app info, the cloud message channel and stats,
 * then loads a remote config; on success that config is handed to the delegate, whose InitCallback
 * sets isInited and notifies the caller. applyCloudDevice requires isInited; on code 1203 with
 * queueing enabled it calls pushQueue. fetchQueueInfo then polls with the ticket in BaseSdk.ticket
 * until a device result arrives, which handleQueueBeatResult and buildDeviceController turn into a
 * GameController. mIsEnterQueue blocks a second apply while queued.
 */
package renranex.game.kit;

import app.sdk.BaseSdk;
import app.sdk.DeviceCallbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import app.info.AppInfo;
import app.device.DeviceResponseParser;
import app.device.JsonUtils;
import app.device.PassDeviceResponse;
import app.device.TaskExecutor;
import app.log.Logger2;
import app.stats.ActionEvent;
import app.stats.AppInfoEvent;
import app.stats.DeviceEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renranex.game.kit.delegate.GameBoxManagerDelegate;
import renranex.game.kit.net.GameListTask;
import renranex.game.kit.net.InitConfig;
import renranex.game.lib.core.inter.SDKParams;

import org.json.JSONObject;

import session.ErrorParams;
import session.RoundIdProvider;

/**
 * 管理类，主要负责初始化，
 */
public class GameBoxManager {
    private static final String TAG = "GameBoxManager";

    /**
     * Set by pushQueue and cleared by exitQueue and by several completion and failure branches;
     * while true, applyCloudDevice only shows a toast.
     */
    private boolean mIsEnterQueue;
    private Context mApplication;
    private String mCorpKey;
    private String mChannel;
    /**
     * Caller's init callback, kept so InitCallback can forward the delegate's result after the
     * config step.
     */
    private APICallback<String> mCallback;
    /**
     * Written only by InitCallback and by config failure; applyCloudDevice answers 1103 while it
     * is false.
     */
    private boolean isInited = false;
    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile GameBoxManager box = null;

    /**
     * Read during init and its config callback, so setDebug must come before init to affect the
     * log level and the enableLog flag.
     */
    private static boolean mDebug;
    /**
     * Created on the first init and reused by later ones, keeping one weak link back to this
     * manager.
     */
    private InitCallback mLibInitCallback;
    /**
     * Built once with the application's base context; each init only updates its corp key and
     * callback before loading.
     */
    private InitConfig mConfig;

    private GameBoxManager() {}

    /**
     * Asks the matched SDK for a device, passing the game JSON and the parsed queue result. The
     * queue callback is always told the outcome, then the queue flag is cleared and the task
     * executor is shut down.
     */
    private void buildDeviceController(GameInfo gameInfo, BaseSdk sdk, PassDeviceResponse.DeviceData passDeviceResponseBean, QueueAPICallback queueAPICallback) {
        try {
            sdk.requestDevice(gameInfo.toJsonString(), passDeviceResponseBean, (code, callbacks, error) -> {
                // On 1201 the round id is stored and the callback receives 1201 with a new
                // GameController before the apply-ok stat is sent. That stat carries iaas when
                // device info exists; a failure while building it only prints a stack trace.
                if (code == 1201) {
                    RoundIdProvider.instance.setRoundId(callbacks.getRoundId());
                    ActionEvent builder = ActionEvent.ActionBuilder.create("SDK_DEVICE_APPLY_OK");
                    if (queueAPICallback != null) {
                        queueAPICallback.onQueueBateCallback(1201, null, new GameController(callbacks, gameInfo));
                    }
                    try {
                        PassDeviceResponse.DeviceData bean = callbacks.getDeviceInfo();
                        if (bean != null) {
                            JSONObject extra = new JSONObject();
                            extra.put("iaas", bean.iaas);
                            builder.setExtra(extra);
                        }
                        builder.send();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    if (queueAPICallback != null) {
                        // Any other code becomes 1202 with status 4 and the error's message, or an
                        // empty string when the error is null.
                        queueAPICallback.onQueueBateCallback(1202, new QueueInfo(4, error == null ? "" : error.message), null);
                    }
                }
                mIsEnterQueue = false;
                TaskExecutor.getInstance().shutdown();
            });
        } catch (Exception e) {
            // An exception thrown by requestDevice itself clears the flag without invoking
            // queueAPICallback.
            e.printStackTrace();
            mIsEnterQueue = false;
        }
    }

    public static GameBoxManager getInstance() {
        if (box == null) {
            synchronized (GameBoxManager.class) {
                if (box == null) {
                    box = new GameBoxManager();
                }
            }
        }
        return box;
    }

    /**
     * Turns the applyResult string from a finished queue into a device request: it parses the
     * response, picks the SDK that matches the iaas value and hands over to buildDeviceController.
     */
    private void handleQueueBeatResult(GameInfo gameInfo, String responseStr, QueueAPICallback queueAPICallback) {
        try {
            Logger2.info("handleQueueBeatResult:" + responseStr);
            PassDeviceResponse.DeviceData passDeviceResponseBean = DeviceResponseParser.parseDeviceResponse(responseStr);

            // A null response or an empty iaas ends queueing: the flag is cleared, the executor
            // shut down, and the callback told 1202 with status 4.
            if (passDeviceResponseBean == null || passDeviceResponseBean.iaas == null || passDeviceResponseBean.iaas.isEmpty()) { //请求设备失败
                mIsEnterQueue = false;
                TaskExecutor.getInstance().shutdown();
                if (queueAPICallback != null) {
                    queueAPICallback.onQueueBateCallback(1202, new QueueInfo(4, "PassDeviceResponseBean is error"), null);
                }
                return;
            }
            BaseSdk baseSdk = DeviceResponseParser.findMatchingDevice(passDeviceResponseBean.iaas);
            if (baseSdk != null) {
                buildDeviceController(gameInfo, baseSdk, passDeviceResponseBean, queueAPICallback);
            } else {
                mIsEnterQueue = false;
                TaskExecutor.getInstance().shutdown();
                if (queueAPICallback != null) {
                    queueAPICallback.onQueueBateCallback(1202, new QueueInfo(4, "PassDeviceResponseBean is error"), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mIsEnterQueue = false;
        }

    }

    /**
     * 设置通用调试模式
     */
    public static void setDebug(boolean debug) {
        mDebug = debug;
    }

    /**
     * 申请设备
     */
    public void applyCloudDevice(Activity activity, GameInfo gameInfo, APICallback<GameController> callback) {
        applyCloudDevice(activity, gameInfo, false, callback);
    }
    /**
     * Requires a prior successful init and no active queue. It starts a fresh session: new session
     * id, cleared user GUID and the game's package name, all set before the start stat is sent.
     * BaseSdk.reset runs before the delegate is asked for a device.
     */
    public void applyCloudDevice(Activity activity, GameInfo gameInfo, boolean enableQueue, APICallback<GameController> callback) {
        if (!isInited) {
            Logger2.debug("Apply device return,sdk not init ");
            if (callback != null) {
                callback.onAPICallback(1103, null);
            }
            return;
        }
        if(mIsEnterQueue){
            Toast.makeText(activity,"正在排队中...",Toast.LENGTH_SHORT).show();
            return;
        }
        RoundIdProvider info = RoundIdProvider.instance;
        info.setSessionId(RoundIdProvider.createRoundId());
        info.setUserGuid(null);
        info.setPkgName(gameInfo.pkgName);
        ActionEvent.ActionBuilder.create("SDK_DEVICE_APPLY_START").send();
        Logger2.info("Apply device queue: " + enableQueue + ", game:" + gameInfo);
        BaseSdk.reset();
        GameBoxManagerDelegate.getInstance().applyCloudDevice(activity, gameInfo.toJsonString(),(code, callbacks, error) -> {
            // On 1201 the round id is stored and the apply-ok stat is sent, with iaas when device
            // info is available. An exception while adding it is ignored, and then the caller
            // receives 1201 and a GameController.
            if (code == 1201) {
                RoundIdProvider.instance.setRoundId(callbacks.getRoundId());
                ActionEvent builder = ActionEvent.ActionBuilder.create("SDK_DEVICE_APPLY_OK");
                try {
                    PassDeviceResponse.DeviceData bean = callbacks.getDeviceInfo();
                    if (bean != null) {
                        JSONObject extra = new JSONObject();
                        extra.put("iaas", bean.iaas);
                        builder.setExtra(extra);
                    }
                } catch (Exception e) {
                }
                builder.send();
                if (callback != null) {
                    callback.onAPICallback(1201, new GameController(callbacks, gameInfo));
                }
            } else {
                // The apply step's ticket is used to enter the queue. pushQueue then stores
                // the ticket it gets back in BaseSdk.ticket, which polling and exit read.
                if(enableQueue && code == 1203 && BaseSdk.ticket != null && !BaseSdk.ticket.isEmpty()) {
                    pushQueue(BaseSdk.ticket,callback);
                } else {
                    // When the queue branch is not taken, 1203 is reported as busy and any other
                    // code as an error; the caller then gets the raw code with a null controller.
                    if (code == 1203) {
                        ActionEvent.ActionWithDataBuilder.createWithData("SDK_DEVICE_APPLY_BUSY", ErrorParams.fromCodes(error)).send();
                    } else {
                        ActionEvent.ActionWithDataBuilder.createWithData("SDK_DEVICE_APPLY_ERROR", ErrorParams.fromCodes(error)).send();
                    }
                    Logger2.debug("Apply device code: " + code + ", err: " + error);
                    if (callback != null) {
                        callback.onAPICallback(code, null);
                    }
                }
            }
        });
    }

    /**
     * 退出队列
     */
    public void exitQueue(){
        // Does nothing unless queued. The flag is cleared before the ticket check, so even a
        // missing ticket leaves the manager free to apply again.
        if(mIsEnterQueue){
            Logger2.info("Exit queue");
            mIsEnterQueue = false;
            String ticket = BaseSdk.ticket;
            if (ticket == null || ticket.isEmpty()) {
                Logger2.debug("入队凭证错误, 请重新申请设备");
                return;
            }
            // The queue-detail task's result is only logged; the executor is then shut down and
            // the exit stat sent.
            TaskExecutor.getInstance().submitQueueDetailTask(ticket, (code, queueResult, error) ->
                Logger2.info("exitQueue-result: code: " + code + ";jsonRet: " + queueResult + ";error: " + error)
            );
            TaskExecutor.getInstance().shutdown();
            ActionEvent.ActionBuilder.create("SDK_QUEUE_EXIT_OK").send();
        }

    }

    /**
     * 轮询排队状态
     */
    public void fetchQueueInfo(GameInfo gameInfo, int delayTime, QueueAPICallback callback) {
        // Polls the queue for the ticket that pushQueue stored, passing 0 and delayTime to
        // schedulePolling.
        String ticket = BaseSdk.ticket;
        // A missing ticket or null gameInfo answers 1504 with status 4 at once, sends the
        // query-error stat with -10006 and clears the flag.
        if (ticket == null || ticket.isEmpty() || gameInfo == null) {
            Logger2.debug("入队凭证错误, 请重新申请设备");
            if (callback != null) {
                callback.onQueueBateCallback(1504, new QueueInfo(4, "入队凭证错误, 请重新申请设备"), null);
            }
            ActionEvent.ActionWithDataBuilder.createWithData("SDK_QUEUE_QUERY_ERROR", ErrorParams.of(-10006, "入队凭证错误, 请重新申请设备")).send();
            mIsEnterQueue = false;
            return;
        }
        ActionEvent.ActionBuilder.create("SDK_QUEUE_QUERY_START").send();
        Logger2.info("Fetch queue info delay: " + delayTime);
        TaskExecutor.getInstance().schedulePolling(ticket, 0L, delayTime, (code, queueDetailRetStr, cloudMsg) -> {
            // A poll succeeds at transport level only with code 0 and a non-empty body; the body's
            // own code is checked next.
            boolean isSuccess = (code == 0) && queueDetailRetStr != null && !queueDetailRetStr.isEmpty();

            try {
                if (isSuccess) {
                    int retCode;
                    String errMsg;
                    String passDeviceResponseStr = "";
                    QueueInfo queueInfo = new QueueInfo();

                    JSONObject jsonObject = new JSONObject(queueDetailRetStr);
                    retCode = JsonUtils.getInt(jsonObject, "code");
                    errMsg = JsonUtils.getString(jsonObject, "msg");
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    // A body code of 0 is a usable result. Only status 1 with a non-empty
                    // applyResult goes to handleQueueBeatResult; otherwise the caller gets 1503
                    // with status, totalNum and currentNum. Example: code 0 with data status 0,
                    // totalNum 10 and currentNum 3 yields 1503 carrying those three numbers.
                    boolean hasResult = retCode == 0;
                    boolean hasDeviceResponse = false;
                    if (hasResult && jsonData != null) {
                        queueInfo.status = JsonUtils.getInt(jsonData, "status");
                        queueInfo.totalNum = JsonUtils.getInt(jsonData, "totalNum");
                        queueInfo.currentNum = JsonUtils.getInt(jsonData, "currentNum");
                        passDeviceResponseStr = JsonUtils.getString(jsonData, "applyResult");
                        if (queueInfo.status == 1 && passDeviceResponseStr != null && !passDeviceResponseStr.isEmpty()) {
                            hasDeviceResponse = true;
                        }
                    }

                    if (hasResult) {
                        if (hasDeviceResponse) {
                            handleQueueBeatResult(gameInfo, passDeviceResponseStr, callback);
                        } else {
                            if (callback != null) {
                                callback.onQueueBateCallback(1503, queueInfo, null);
                            }
                        }
                    } else { //返回码非0，轮询失败
                        // A non-zero body code ends queueing: the caller gets 1507 with a
                        // default-constructed QueueInfo, the flag is cleared, the executor shut
                        // down, and the body's code and msg are logged in the error stat.
                        if (callback != null) {
                            callback.onQueueBateCallback(1507, queueInfo, null);
                        }
                        mIsEnterQueue = false;
                        TaskExecutor.getInstance().shutdown();
                        ActionEvent.ActionWithDataBuilder.createWithData("SDK_QUEUE_QUERY_ERROR", ErrorParams.of(retCode, errMsg)).send();
                    }

                } else {
                    // A transport failure reports 1507 with status 4 and the cloud message, and
                    // leaves the flag and the executor unchanged.
                    if (callback != null) {
                        callback.onQueueBateCallback(1507, new QueueInfo(4, cloudMsg), null);
                    }
                    ActionEvent.ActionWithDataBuilder.createWithData("SDK_QUEUE_QUERY_ERROR", ErrorParams.of(code, cloudMsg)).send();
                }
            } catch (Exception e) {
                // A JSON parse failure or an exception thrown from a callback clears the flag
                // without telling the caller.
                e.printStackTrace();
                mIsEnterQueue = false;
            }

        });
    }

    /**
     * 查询游戏列表
     */
    public List<GameInfo> queryGameList(int pageIndex, int pageSize) {
        // Returns null until init has stored a non-empty corp key; otherwise it passes the page
        // values straight to GameListTask.
        if (mCorpKey == null || "".equals(mCorpKey)) {
            return null;
        }
        return GameListTask.queryGameList(mCorpKey, pageIndex, pageSize);
    }

    public String getCorpKey() {
        return mCorpKey;
    }

    public String getChannel() {
        return mChannel;
    }

    public void init(final Application application, String corpKey, final APICallback<String> callback) {
        init(application, corpKey, null, callback);
    }

    public boolean isInited() {
        return isInited;
    }

    /**
     * 初始化
     */
    public void init(final Application application, String corpKey, String channel, final APICallback<String> callback) {
        // A null application or a blank key answers 1102 before any field is stored.
        if (application == null) {
            if (callback != null) {
                callback.onAPICallback(1102, "Application is null");
            }
            return;
        }
        if (corpKey == null || "".equals(corpKey.trim())) {
            if (callback != null) {
                callback.onAPICallback(1102, "CorpKey is null");
            }
            return;
        }
        // A repeat init with the same key after success answers 1101 without redoing setup:
        // init(app, "k") then init(app, "k") gives 1101, while init(app, "k2") runs everything
        // again.
        if (isInited && mCorpKey != null && corpKey.equals(mCorpKey)) {
            if (callback != null) {
                callback.onAPICallback(1101, "");
            }
            return;
        }
        // The fields are stored before setup so that InitCallback and the config callbacks can
        // read them later.
        mApplication = application;
        mCorpKey = corpKey;
        mCallback = callback;
        mChannel = channel;

        Logger2.init(application, "kpgame");
        Logger2.getInstance().setLevel(mDebug ? Logger2.infoLevel : Logger2.debugLevel);
        Logger2.debug("Init debug: " + mDebug);
        Logger2.info("CorpKey: " + corpKey);
        Logger2.info("Channel: " + channel);
        Map<String, Object> params = new HashMap<>();
        // The version name sent here is the same string getVersion returns.
        params.put("sdkVerName", "2.3.5");
        params.put("sdkVerCode", 1);
        params.put("sdkVerType", "common");
        params.put("channel", channel);
        AppInfo.init(mApplication, params);
        Logger2.info("AppInfo init: " + AppInfo.getInstance());
        // CloudMessage.init builds its singleton only once, so later inits reuse the first
        // application and debug flag but still call connect.
        CloudMessage.init(application, mDebug);
        CloudMessage.getInstance().connect();
        Logger2.info("Messager init");
        RoundIdProvider.instance.setCorpKey(corpKey);

        DeviceEvent.send(mApplication);
        AppInfoEvent.send(mApplication);

        ActionEvent.ActionBuilder.create("SDK_SDK_INIT_START").send();
        if (mLibInitCallback == null) {
            mLibInitCallback = new InitCallback(GameBoxManager.this);
        }
        if (mConfig == null) {
            mConfig = new InitConfig(application.getBaseContext());
        }
        mConfig.setCorpKey(corpKey);
        mConfig.setCallback(new InitConfig.ICallback() {
            @Override
            public void onSuccess(InitConfig.Bean bean) {
                Logger2.info("InitConfig success " + (bean != null ? bean.toString() : ""));
                SDKParams extra = new SDKParams();
                extra.put("enableLog", mDebug);
                extra.put("corpKey", mCorpKey);
                if (bean != null) {
                    extra.putAll(bean.getParams());
                }
                GameBoxManagerDelegate.getInstance().init(application, extra, mLibInitCallback);
            }

            @Override
            public void onFailure(String s) {
                Logger2.debug("InitConfig failure " + s);
                isInited = false;
                ActionEvent.ActionWithDataBuilder.createWithData("SDK_SDK_INIT_ERROR", ErrorParams.of(-10001, s)).send();
                if (callback != null) {
                    callback.onAPICallback(1102, s);
                }
            }
        });
        // The caller learns the outcome only through the callbacks set above.
        mConfig.load();
    }

    public static String getVersion() {
        return "2.3.5";
    }

    /**
     * 初始化事件回调
     */
    public static class InitCallback implements DeviceCallbacks.InitListener2 {

        /**
         * Weak so this callback does not hold the manager strongly; if the referent is gone, the
         * result is dropped after a log line.
         */
        public WeakReference<GameBoxManager> ref;

        private InitCallback(GameBoxManager gameBoxManager) {
            ref = new WeakReference<>(gameBoxManager);
        }

        /**
         * Code 1101 marks init as done and sends the ok stat; any other code clears the flag and
         * sends an error stat with -10002. The stored caller callback then receives the code and
         * message unchanged.
         */
        @Override
        public void onCallback(int code, String msg) {
            Logger2.info("InitCallback start");
            if (ref == null || ref.get() == null) {
                Logger2.debug("InitCallback ref null");
                return;
            }
            if (code == 1101) {
                ref.get().isInited = true;
                ActionEvent.ActionBuilder.create("SDK_SDK_INIT_OK").send();
            } else {
                ref.get().isInited = false;
                ActionEvent.ActionWithDataBuilder.createWithData("SDK_SDK_INIT_ERROR", ErrorParams.of(-10002, msg)).send();
            }
            if (ref.get().mCallback != null) {
                ref.get().mCallback.onAPICallback(code, msg);
            }
            Logger2.info("Gamebox init code: " + code + ", msg: " + msg);
        }
    }

    /**
     * 已废弃，转为 EventReporter.sendEvent 发送
     */
    @Deprecated
    public void sendEvent(String event, String msg) {
        // Invalid JSON in msg or a null event lands in the empty catch, so nothing is sent and
        // nothing is logged.
        try {
            JSONObject params = null;
            if (msg != null && msg.length() > 0) {
                params = new JSONObject(msg);
            }
            //event有可能带有DATA_前缀，需要去掉
            if (event.startsWith("DATA_")) {
                // substring(5) removes the five characters of the prefix: "DATA_a_b_c" becomes
                // "a_b_c", which EventReporter then sends as APP_a_b_c.
                event = event.substring(5);
            }
            EventReporter.sendEvent(event, params);
        } catch (Exception e) {
            //nothing to do
        }
    }

    /**
     * Marks the manager as queued and submits the apply ticket to enter the queue. Nothing here
     * starts polling; fetchQueueInfo later reads the ticket that a successful response stores.
     */
    public void pushQueue(String ticket, APICallback<GameController> callback) {
        mIsEnterQueue = true;
        ActionEvent.ActionBuilder.create("SDK_QUEUE_ENTER_START").send();
        TaskExecutor.getInstance().submitQueueTask(ticket, (code, queueRetStr, cloudMsg) -> {

            Logger2.info("pushQueue:code = " + code + ";jsonRet = " + queueRetStr + ";error = " + cloudMsg);

            if (code == 0 && queueRetStr != null && !queueRetStr.isEmpty()){
                ActionEvent.ActionBuilder.create("SDK_QUEUE_ENTER_OK").send();
                try {

                    JSONObject json = new JSONObject(queueRetStr);

                    // code and cloudMsg are overwritten with the body's values, so if the flow
                    // falls through, the error stat reports the body's code rather than the
                    // transport code.
                    code = json.optInt("code");
                    cloudMsg = json.optString("msg");
                    JSONObject jsonData = json.optJSONObject("data");

                    String queueJsonTicket = null;

                    // Success needs body code 0 and a non-empty data.ticket; that ticket replaces
                    // BaseSdk.ticket and the caller gets 1501 while the flag stays set.
                    if (jsonData != null && code == 0) {
                        queueJsonTicket = JsonUtils.getString(jsonData, "ticket");
                        if (queueJsonTicket != null && !queueJsonTicket.isEmpty()) {
                            BaseSdk.ticket = queueJsonTicket;
                            if (callback != null) {
                                callback.onAPICallback(1501, null);
                            }
                            return;

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every path that did not return above clears the flag, sends the enter-error stat and
            // answers 1504: transport failure, a non-zero body code, a missing ticket or a parse
            // exception.
            mIsEnterQueue = false;
            ActionEvent.ActionWithDataBuilder.createWithData("SDK_QUEUE_ENTER_ERROR", ErrorParams.of(code, cloudMsg)).send();
            if (callback != null) {
                callback.onAPICallback(1504, null);
            }

        });

    }

}
