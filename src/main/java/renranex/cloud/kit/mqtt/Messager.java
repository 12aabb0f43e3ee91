/*
 * Wraps one MQTT Connection as a process-wide singleton that connects, subscribes, publishes and
 * passes results to registered listeners. init must be called first, from the app's main process;
 * it builds a DataBuilder for the client type, a client id, two HandlerThreads and the Connection.
 * Public calls go straight to the Connection, but while config loading or a connect is in progress
 * they are re-posted to the send thread's EventHandler after a delay. The Connection reports back
 * to CallbackHandler, which packs each event into a Message of strings and, on the receive thread,
 * calls every live ICallback. The isInitConfigLoading and isConnectLoading flags, plus retryTimes,
 * are the state these paths share.
 */
package renranex.cloud.kit.mqtt;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import renranex.cloud.kit.mqtt.connect.ClientID;
import renranex.cloud.kit.mqtt.connect.Connection;
import renranex.cloud.kit.mqtt.connect.IConnectionCallback;
import renranex.cloud.kit.mqtt.modle.ReceivedMessage;
import renranex.cloud.kit.mqtt.modle.Subscription;
import renranex.cloud.kit.mqtt.utils.Logger;

/**
 * MQTT消息连接、订阅、发送与接收管理
 */
public class Messager {

    private static final String TAG = "Messager";

    private Application mContext;

    private Connection mConnection;
    /**
     * Listeners are held weakly, so a caller must keep its own strong reference or the listener
     * silently stops getting events. Cleared entries stay in the list and are skipped at dispatch.
     * Every access is synchronized on the list itself.
     */
    private ArrayList<WeakReference<ICallback>> mCallbackList = new ArrayList<>();
    /**
     * The send thread runs EventHandler, which handles deferred connects, retries, deferred
     * subscriptions and config refresh. The receive thread runs CallbackHandler, so every
     * ICallback method is called on the receive thread.
     */
    private HandlerThread mSendThread;
    private HandlerThread mReceiveThread;
    private EventHandler mSendHandler;
    private CallbackHandler mReceiveHandler;

    private DataBuilder mDataBuilder;
    private static Messager mManager;

    /**
     * The what-codes posted to CallbackHandler, each mapping to one ICallback method.
     */
    private static final int MSG_CONNECTED = 1;
    private static final int MSG_MESSAGE = 2;
    private static final int MSG_DISCONNECTED = 3;
    private static final int MSG_FAILED = 4;

    /**
     * Codes are strings because they travel inside a String[] Message payload. CallbackHandler
     * turns them back into ints with Integer.parseInt, so each one must stay a valid decimal
     * number.
     */
    private static final String ERROR_CODE_SUCCESS = "1";
    private static final String ERROR_CODE_FAILURE_SUBSCRIBE_1 = "501";
    private static final String ERROR_CODE_FAILURE_CONNECT_1 = "401";
    private static final String ERROR_CODE_FAILURE_CONNECT_2 = "402";
    private static final String ERROR_CODE_FAILURE_DISCONNECT = "701";
    private static final String ERROR_CODE_FAILURE_PUBLISH_1 = "601";
    private static final String ERROR_CODE_FAILURE_PUBLISH_2 = "602";
    private static final String ERROR_CODE_FAILURE_PUBLISH_3 = "603";

    /**
     * The what-codes handled by EventHandler on the send thread.
     */
    private static final int EVENT_MSG_INIT_CONF = 100;
    private static final int EVENT_MSG_DELAY_START = 101;
    private static final int EVENT_MSG_DELAY_CONNECT = 102;
    private static final int EVENT_MSG_RETRY_CONNECT = 103;
    private static final int EVENT_MSG_DELAY_UPDATE_CONF = 104;

    private String clientID;
    /**
     * True only while initConfig runs. While it is set, connect and subscriptions defer themselves
     * by 200 ms.
     */
    private boolean isInitConfigLoading;
    /**
     * Set just before mConnection.connect(). It is cleared by onConnectSuccess, by
     * onConnectFailure when no retry is scheduled, and by either disconnect callback. While it is
     * set, connect returns at once and subscriptions are deferred.
     */
    private boolean isConnectLoading;
    /**
     * Grows by one for each scheduled retry and sets the next retry delay (see retryConnect).
     */
    public int retryTimes = 0;

    /**
     * 运行在vmservice
     */
    public static final int MESSAGER_CLIENT_TYPE_VMSERVICE = 1;
    /**
     * 运行在手持
     */
    public static final int MESSAGER_CLIENT_TYPE_ANDROID = 2;
    /**
     * 运行在vmservice上的 http服务
     */
    public static final int MESSAGER_CLIENT_TYPE_WEBSERVER = 3;

    /**
     * All four methods are called on MessageReceiveThread, never on the caller's thread. onConnect
     * fires when a subscribe succeeds, not when the socket connects, so a connect with no
     * subscription never reaches onConnect.
     */
    public interface ICallback {


        /**
         * Mqtt连接成功回调
         *
         * @param code    错误码
         * @param message 错误消息
         */
        void onConnect(int code, String message);

        /**
         * 运行期间连接关闭回调
         *
         * @param code    错误码
         * @param message 错误消息
         */
        void onClose(int code, String message);

        /**
         * Mqtt通信失败
         *
         * @param code    错误码
         * @param message 错误消息
         */
        void onFailure(int code, String message);

        /**
         * 接收消息回调
         *
         * @param message mqtt消息
         */
        void onMessage(String message);

    }

    /*  ###################################################  构造   ##########################################################*/

    private Messager(Application context, int clientType, ConnConfig config) {
        this.mContext = context;

        Logger.info(TAG,"create messager.  type: " + clientType);

        // DataBuilder must exist before the client id is built, because the id prefix comes from
        // it. The id is that prefix, then an underscore, then ClientID.get(context).
        mDataBuilder = new DataBuilder(clientType);

        clientID = mDataBuilder.getClientIdPrefix() + "_" + ClientID.get(context);

        mSendThread = new HandlerThread("MessageSendThread");
        mSendThread.start();
        // The thread must be started before getLooper(); otherwise no looper would exist yet for
        // the handler to bind to.
        mSendHandler = new EventHandler(this, mSendThread.getLooper());

        mReceiveThread = new HandlerThread("MessageReceiveThread");
        mReceiveThread.start();
        mReceiveHandler = new CallbackHandler(this, mReceiveThread.getLooper());

        // Runs last, because it hands mReceiveHandler to the Connection as its callback and needs
        // the receive handler built above.
        initConfig(config);
    }

    public static void init(Application context) {
        init(context, MESSAGER_CLIENT_TYPE_ANDROID, null);
    }

    public static void init(Application context, int clientType) {
        init(context, clientType, null);
    }

    /**
     * 初始化连接配置信息
     *
     * @param config
     */
    private void initConfig(ConnConfig config) {
        // Guards against re-entry. The flag is set and cleared within this same call.
        if (isInitConfigLoading) return;

        Logger.info(TAG,"Init config start " + System.currentTimeMillis());
        isInitConfigLoading = true;
        // A null config means the config is loaded from storage with ConnConfig.load. Passing a
        // config skips that load.
        if (config == null)
            config = ConnConfig.load(mContext);

        Logger.info(TAG,"Init connect start " + System.currentTimeMillis());
        mConnection = Connection.createConnection(mContext, config, clientID);
        // From here on, every Connection event goes to CallbackHandler, which forwards it to
        // listeners.
        mConnection.setCallback(mReceiveHandler);

        isInitConfigLoading = false;
    }

    /**
     * 初始化，需要第一个调用
     *
     * @param application
     * @param config
     */
    public static void init(Application application, int clientType, ConnConfig config) {
        // Outside the main process, init logs and returns without creating an instance. A later
        // getInstance there therefore throws.
        if (!isMainProcess(application)) {
            Logger.error(TAG,"init return on other process " + android.os.Process.myPid());
            return;
        }

        // Double-checked creation: only the first init builds the instance. Later calls, even with
        // a different clientType or config, are ignored until destory clears mManager.
        if (mManager == null) {
            synchronized (Messager.class) {
                if (mManager == null) {
                    mManager = new Messager(application, clientType, config);
                }
            }
        }


    }

    /**
     * 判断是不是APP的主进程
     *
     * @param application
     * @return
     */
    private static boolean isMainProcess(Application application) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null. In that case the loop is skipped and the method
        // answers false, which makes init a no-op.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        String mainProcessName = application.getPackageName();
        if (runningAppProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo process : runningAppProcessInfoList) {
                // The main process is the one whose name equals the package name. A match needs
                // both this pid and that name, so a ":remote"-style subprocess is rejected.
                if (process.pid == pid && mainProcessName.equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Messager getInstance() {
        // Throws when init was never called, was skipped in a non-main process, or was undone by
        // destory.
        if (mManager == null) throw new RuntimeException("未调用init");
        return mManager;
    }

    /**
     * 用于释放
     */
    public void destory() {

        // Disconnects first, while handlers and threads still exist, and then drops the
        // Connection.
        if (mConnection != null) {
            mConnection.disconnect();
            mConnection = null;
        }

        synchronized (mCallbackList) {
            mCallbackList.clear();
        }

        try {
            if (mReceiveThread != null) {
                // quit() drops any still-queued events, so pending delayed connects, retries and
                // listener dispatches are discarded.
                mReceiveThread.quit();
                mReceiveThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mSendThread != null) {
                mSendThread.quit();
                mSendThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        mSendHandler = null;
        mReceiveHandler = null;

        mDataBuilder = null;
        // Clearing the singleton lets a later init build a fresh instance.
        mManager = null;

    }

    /*  ###################################################  回调   ##########################################################*/

    /**
     * 增加回调
     *
     * @param callback ICallback
     */
    public void addCallback(ICallback callback) {
        synchronized (mCallbackList) {
            // Duplicates are found by identity (==), so the same listener object is stored only
            // once. Two equal but distinct objects are both stored.
            for (int i = 0; i < mCallbackList.size(); i++) {
                if (mCallbackList.get(i).get() == callback) return;
            }
            mCallbackList.add(new WeakReference<ICallback>(callback));
        }
        Logger.info(TAG,"addCallback");
    }


    /**
     * 移除指定回调
     *
     * @param callback 待移除ICallback
     */
    public void removeCallback(ICallback callback) {
        synchronized (mCallbackList) {
            for (int i = 0; i < mCallbackList.size(); i++) {
                // Removes only the first identity match and then stops.
                if (mCallbackList.get(i).get() == callback) {
                    mCallbackList.remove(i);
                    Logger.info(TAG,"removeCallback");
                    break;
                }
            }
        }
    }

    /*  ###################################################  配置   ##########################################################*/

    /**
     * 主动异步拉取配置文件更新
     */
    private void asyncRequestConfig() {
        try {
            // Exceptions are logged and swallowed so a failed config refresh cannot break the send
            // thread. The call is scheduled 5 s after each connect.
            ConnConfig.asyncRequestConfig(mContext);
        } catch (Exception e) {
            Logger.error(TAG,e.getLocalizedMessage());
        }
    }

    /**
     * MQTT连接
     */
    public void connect() {
        Logger.info(TAG,"connect");
        // An already-connected client returns at once, with no callback.
        if (mConnection != null && isConnected()) {
            Logger.info(TAG,"connect already return");
            return;
        }

        if (isConnectLoading) {
            Logger.info(TAG,"connect loading return");
            return;
        }

        if (isInitConfigLoading) {
            // Only one deferred connect is kept queued. Repeated calls during config loading
            // collapse into the single retry 200 ms later, which re-runs this method.
            if (!mSendHandler.hasMessages(EVENT_MSG_DELAY_CONNECT)) {
                Logger.info(TAG,"delay connect ");
                mSendHandler.sendMessageDelayed(Message.obtain(mSendHandler, EVENT_MSG_DELAY_CONNECT, null), 200);
            }
            return;
        }

        if (mConnection != null) {
            isConnectLoading = true;
            mConnection.connect();
            // About 5 s after starting a connect, EVENT_MSG_DELAY_UPDATE_CONF triggers an
            // asynchronous config refresh.
            mSendHandler.sendMessageDelayed(Message.obtain(mSendHandler, EVENT_MSG_DELAY_UPDATE_CONF, null), 5000);
        } else if (mReceiveHandler != null) {
            // With no Connection, failure 402 is reported to listeners instead of throwing.
            mReceiveHandler.sendMessage(Message.obtain(mReceiveHandler, MSG_FAILED, new String[]{ERROR_CODE_FAILURE_CONNECT_2, "未初始化"}));

        }
    }

    /**
     * MQTT断开
     */
    public void disconnect() {
        Logger.info(TAG,"disconnect");
        if (mConnection != null)
            mConnection.disconnect();

    }

    /**
     * MQTT关闭
     */
    public void close() {

        // Identical to stop(): it unsubscribes, or cancels a deferred subscribe; it does not
        // disconnect.
        stop();
    }

    /**
     * MQTT重连接
     */
    private void reconnect() {
        Logger.info(TAG,"reconnect");
        // Reached only through EVENT_MSG_RETRY_CONNECT on the send thread. Unlike connect it skips
        // the loading checks and does not reschedule the config refresh.
        if (mConnection != null && !mConnection.isConnected()) {
            mConnection.connect();
        } else {
            Logger.info(TAG,"reconnect return " + (mConnection == null ? "connect is null" : "is connected"));
        }

    }

    /**
     * MQTT连接是否连接
     *
     * @return true : 连接中 | false : 断开
     */
    public boolean isConnected() {
        if (mConnection == null) return false;

        return mConnection.isConnected();
    }

    /**
     * mqtt重连
     *
     * @return
     */
    private boolean retryConnect() {
        Logger.info(TAG,"retry connect " + retryTimes);
        // A retry is scheduled only if the send handler still exists and no deferred or retry
        // connect is already queued. If one is queued the method returns false, and
        // onConnectFailure then reports failure 401 to listeners.
        if (mSendHandler != null && !mSendHandler.hasMessages(EVENT_MSG_DELAY_CONNECT) && !mSendHandler.hasMessages(EVENT_MSG_RETRY_CONNECT)) {
            // Linear backoff capped at 5 s. For example, retryTimes 0 gives 0 ms, 3 gives 600 ms,
            // and 25 or more gives 5000 ms. The counter is increased after the delay is computed.
            long delay = retryTimes * 200;
            if (delay > 5000) delay = 5000;
            retryTimes++;
            mSendHandler.sendMessageDelayed(Message.obtain(mSendHandler, EVENT_MSG_RETRY_CONNECT, null), delay);
            return true;
        }
        return false;
    }

    /*  ###################################################  消息   ##########################################################*/

    /**
     * 订阅指定topic
     *
     * @param subs Subscription
     */
    public void subscriptions(ArrayList<Subscription> subs) {

        // A null or empty list is only logged; listeners get no callback.
        if (subs == null || subs.size() <= 0) {
            Logger.error(TAG,"connectWithSubscriptions return, err: subs is empty");
            return;
        }

        if (isInitConfigLoading || isConnectLoading) {
            // Only one deferred subscribe is queued at a time. If one is already pending, this
            // newer list is not queued and the pending message keeps its own list. The deferred
            // call re-enters this method, so it keeps deferring every 200 ms until both flags
            // clear.
            if (!mSendHandler.hasMessages(EVENT_MSG_DELAY_START)) {
                Logger.info(TAG,"delay connectWithSubscriptions: " + subs.toString());
                mSendHandler.sendMessageDelayed(Message.obtain(mSendHandler, EVENT_MSG_DELAY_START, subs), 200);
            }
            return;
        }

        if (mConnection != null) {

            mConnection.subscribe(subs);

        } else { // 未创建连接
            // With no Connection, failure 501 is reported to listeners.
            mReceiveHandler.sendMessage(Message.obtain(mReceiveHandler, MSG_FAILED, new String[]{ERROR_CODE_FAILURE_SUBSCRIBE_1, "订阅失败"}));

        }
    }

    /**
     * 取消订阅
     */
    public void stop() {
        if (isInitConfigLoading) {
            // While config is loading, no subscription has reached the Connection yet, so
            // cancelling the deferred subscribe is all that is needed.
            if (mSendHandler.hasMessages(EVENT_MSG_DELAY_START)) {
                Logger.info(TAG,"remove delay connect");
                mSendHandler.removeMessages(EVENT_MSG_DELAY_START);
            }
            return;
        }
        Logger.info(TAG,"stop");
        if (mConnection != null)
            mConnection.unsubscribe();

    }

    /**
     * 设定调试开关，是否在log中打印较多的调试信息
     *
     * @param isDebug true : 开启 false : 不开启
     */
    public static void setDebug(boolean isDebug) {
        Logger.setDebug(isDebug);
    }

    /**
     * 发送消息
     *
     * @param msg    消息体
     * @param qos    服务质量 {QOS_0, QOS_1, QOS_2}
     * @param retain 保留
     */
    public void send(String msg, int qos, boolean retain) {

        // The topic comes from DataBuilder and depends on the ids set through start().
        String topic = mDataBuilder.getTargetTopic();

        send(topic, msg, qos, retain);

    }

    /**
     * 发送消息
     *
     * @param topic  发送的目标
     * @param msg    消息体
     * @param qos    服务质量 {QOS_0, QOS_1, QOS_2}
     * @param retain 保留
     */
    public void send(String topic, String msg, int qos, boolean retain) {
        Logger.info(TAG,"send topic: " + topic + ", message: " + msg + ", qos: " + qos + ", retain: " + retain);

        if (mConnection != null) {
            mConnection.publish(topic, msg, qos, retain);

        } else {
            // With no Connection, failure 602 is reported. Publish errors reported by the
            // Connection arrive instead as 601 through onPublishFailure.
            mReceiveHandler.sendMessage(Message.obtain(mReceiveHandler, MSG_FAILED, new String[]{ERROR_CODE_FAILURE_PUBLISH_2, "未连接"}));

        }
    }

    /**
     * 默认topic发送
     *
     * @param msg
     */
    public void send(String msg) {
        String topic = mDataBuilder.getTargetTopic();

        Logger.info(TAG,"send topic: " + topic + ", message: " + msg);
        if (mConnection != null) {
            // A null default topic makes this a silent no-op, with no failure callback.
            if (topic != null) {
                mConnection.publish(topic, msg);
            }
        } else {

            // The same situation as in the four-argument send, but reported as 603 so listeners
            // can tell which overload failed.
            mReceiveHandler.sendMessage(Message.obtain(mReceiveHandler, MSG_FAILED, new String[]{ERROR_CODE_FAILURE_PUBLISH_3, "未连接"}));
        }
    }

    public String getPadCode() {
        return mDataBuilder.getDeviceId();
    }

    public int getClientType() {
        return mDataBuilder.getClientType();
    }

    /**
     * type 未使用，等同于 start(groupId)
     */
    public void start(int type, String groupId) {
        start(groupId);
    }


    public void start(String groupId) {
        start(groupId, null, null);
    }

    public void start(String groupId, String subscribeGroup, String manufacturer) {
        Logger.info(TAG,"device, id: " + groupId + ", group: " + subscribeGroup + ", manufacturer: " + manufacturer);

        // Blank or null arguments leave the value already held by DataBuilder unchanged, so start
        // can be called again with partial data.
        if (groupId != null && !"".equals(groupId.trim())) {
            mDataBuilder.setDeviceId(groupId);
        }
        if (subscribeGroup != null && !"".equals(subscribeGroup.trim())) {
            mDataBuilder.setVmGroupId(subscribeGroup);
        }
        if (manufacturer != null && !"".equals(manufacturer.trim())) {
            mDataBuilder.setVmManufacturer(manufacturer);
        }
        if (!isConnected()) {
            // connect sets isConnectLoading, so the subscriptions call below is normally deferred
            // every 200 ms until onConnectSuccess clears the flag. Only then are the topics
            // actually subscribed.
            connect();
        }
        // The topic list is built by DataBuilder from the device id, group id and manufacturer set
        // above.
        ArrayList<Subscription> subs = mDataBuilder.getSubscriptions();
        subscriptions(subs);

    }

    public class CallbackHandler extends Handler implements IConnectionCallback {

        private WeakReference<Messager> messagerRef;

        public CallbackHandler(Messager messager, Looper looper) {
            super(looper);
            messagerRef = new WeakReference<>(messager);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the Messager be collected. Once it is gone, queued events
            // are only logged.
            if (messagerRef != null && messagerRef.get() != null) {
                ArrayList<WeakReference<ICallback>> callbacks = messagerRef.get().mCallbackList;
                ArrayList<WeakReference<ICallback>> mCallbackList;
                synchronized (callbacks) {
                    // Dispatch runs over a copy taken under the lock, so a listener may add or
                    // remove listeners during its own callback without disturbing this loop.
                    mCallbackList = new ArrayList<>(callbacks);
                }
                // With no listeners the event is dropped, not kept for later registrations.
                if (mCallbackList == null || mCallbackList.size() <= 0) {
                    Logger.error(TAG,"handleMessage mCallbackList is empty");
                    return;
                }
                // Every payload posted to this handler is a String[]: index 0 is the code, index 1
                // the text, and for MSG_MESSAGE index 1 is the topic and index 2 the body.
                String[] obj = (String[]) msg.obj;

                switch (msg.what) {
                    case MSG_CONNECTED: {
                        for (WeakReference<ICallback> callbackWeakReference : mCallbackList) {
                            if (callbackWeakReference.get() != null)
                                callbackWeakReference.get().onConnect(Integer.parseInt(obj[0]), obj[1]);
                        }

                        break;
                    }

                    case MSG_DISCONNECTED: { // 正常断开才调用,所以非异常
                        for (WeakReference<ICallback> callbackWeakReference : mCallbackList) {
                            if (callbackWeakReference.get() != null)
                                callbackWeakReference.get().onClose(Integer.parseInt(obj[0]), obj[1]);
                        }

                        break;
                    }

                    case MSG_FAILED: {
                        for (WeakReference<ICallback> callbackWeakReference : mCallbackList) {
                            if (callbackWeakReference.get() != null)
                                callbackWeakReference.get().onFailure(Integer.parseInt(obj[0]), obj[1]);
                        }

                        break;
                    }

                    case MSG_MESSAGE: {
                        for (WeakReference<ICallback> callbackWeakReference : mCallbackList) {
                            // Listeners get only the body string; the topic in obj[1] is not
                            // passed on.
                            if (callbackWeakReference.get() != null) callbackWeakReference.get().onMessage(obj[2]);
                        }
                        break;
                    }

                    default: {
                        break;
                    }
                }
            } else {
                Logger.error(TAG,"handleMessage ref is null");
            }
        }

        @Override
        public void onSubscribeSuccess(String[] topic) {
            Logger.info(TAG,"onSubscribeSuccess  topic: " + (topic != null ? Arrays.toString(topic) : "[]"));
            // A subscribe success is what listeners see as onConnect with code 1.
            sendMessage(Message.obtain(this, MSG_CONNECTED, new String[]{ERROR_CODE_SUCCESS, "connect success"}));

        }

        @Override
        public void onSubscribeFailure(String[] topic, String error) {
            Logger.error(TAG,"onSubscribeFailure  topic: " + (topic != null ? Arrays.toString(topic) : "[]") + ", err: " + error);
            sendMessage(Message.obtain(this, MSG_FAILED, new String[]{ERROR_CODE_FAILURE_SUBSCRIBE_1, error}));
        }

        @Override
        public void onMessageReceived(ReceivedMessage message) {
            Logger.info(TAG,"onMessageReceived" + message.toString());

            // The body is turned into text with toString(), so the text listeners see depends on
            // that type's toString.
            sendMessage(Message.obtain(this, MSG_MESSAGE, new String[]{ERROR_CODE_SUCCESS, message.getTopic(), message.getMessage().toString()}));

        }

        @Override
        public void onPublishSuccess(String topic, String msg) {
            // Publish success is only logged; listeners are not told.
            Logger.info(TAG,"onPublishSuccess  topic: " + topic + ", msg: " + msg);
        }

        @Override
        public void onPublishFailure(String topic, String msg, String error) {
            Logger.error(TAG,"onPublishFailure  topic: " + topic + ", msg: " + msg + ", err: " + error);
            sendMessage(Message.obtain(this, MSG_FAILED, new String[]{ERROR_CODE_FAILURE_PUBLISH_1, error}));

        }

        @Override
        public void onConnectSuccess() {
            Logger.info(TAG,"onConnectSuccess " + System.currentTimeMillis());
            // Clears the loading flag so deferred subscriptions can go through. Listeners are not
            // notified here; they get onConnect after the subscribe succeeds.
            messagerRef.get().isConnectLoading = false;

        }

        @Override
        public void onConnectFailure(String error) {
            Logger.error(TAG,"onConnectFailure err: " + error);
            // When a retry was scheduled, the failure stays internal and isConnectLoading remains
            // set, so further connect calls keep returning early until the retry finishes.
            if (messagerRef.get().retryConnect()) return;
            messagerRef.get().isConnectLoading = false;
            // Reached only when no retry could be queued; listeners then get failure 401 with the
            // Connection's error text.
            sendMessage(Message.obtain(this, MSG_FAILED, new String[]{ERROR_CODE_FAILURE_CONNECT_1, error}));
        }

        @Override
        public void onDisconnectSuccess() {
            Logger.info(TAG,"onDisconnectSuccess");
            messagerRef.get().isConnectLoading = false;
            // Reported through onClose, meaning an ordinary disconnect rather than a failure.
            sendMessage(Message.obtain(this, MSG_DISCONNECTED, new String[]{ERROR_CODE_SUCCESS, "disconnect success"}));
        }

        @Override
        public void onDisconnectFailure(String error) {
            Logger.error(TAG,"onDisconnectFailure  err: " + error);
            messagerRef.get().isConnectLoading = false;
            // A failed disconnect reaches listeners as onFailure with code 701.
            sendMessage(Message.obtain(this, MSG_FAILED, new String[]{ERROR_CODE_FAILURE_DISCONNECT, error}));

        }
    }

    public class EventHandler extends Handler {

        private WeakReference<Messager> messagerRef;

        public EventHandler(Messager messager, Looper looper) {
            super(looper);
            messagerRef = new WeakReference<>(messager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (messagerRef != null && messagerRef.get() != null) {
                switch (msg.what) {

                    case EVENT_MSG_INIT_CONF: {
                        // A null payload makes initConfig load the config from storage; otherwise
                        // the posted ConnConfig is used.
                        ConnConfig config = msg.obj == null ? null : (ConnConfig) msg.obj;

                        messagerRef.get().initConfig(config);
                        break;
                    }

                    case EVENT_MSG_DELAY_START: {
                        ArrayList<Subscription> subs = (ArrayList<Subscription>) msg.obj;
                        // This re-entry is what lets a deferred subscribe check the loading flags
                        // again and either proceed or defer once more.
                        messagerRef.get().subscriptions(subs);

                        break;
                    }

                    case EVENT_MSG_DELAY_CONNECT: {
                        // A deferred connect re-runs every connect check, so it may defer again if
                        // config loading is still in progress.
                        messagerRef.get().connect();

                        break;
                    }

                    case EVENT_MSG_RETRY_CONNECT: {
                        messagerRef.get().reconnect();

                        break;
                    }

                    case EVENT_MSG_DELAY_UPDATE_CONF: {
                        // This is the 5 s post-connect config refresh scheduled by connect().
                        messagerRef.get().asyncRequestConfig();

                        break;
                    }

                    default: {
                        break;
                    }
                }
            }
        }
    }

}
