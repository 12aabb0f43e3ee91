/*
 * Process-wide controller that configures the SDK and turns a device description into a ready
 * GameSession. getInstance lazily creates one instance bound to the application context. init
 * stores the configuration, sets testMode and runs one-time setup guarded by started. enqueue then
 * builds a DeviceControl with that testMode and hands it straight to the caller. As a Callback2
 * for queue rank results, it drops the held session on codes 1007 and 1008.
 */
package game.session;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config.Constants;
import app.threadpool.ThreadPoolManager;

import cloud.velraria.DeviceControl;
import cloud.velraria.SessionReporter;

import com.yd.yunapp.gameboxlib.MemberLevel;
import com.yd.yunapp.gameboxlib.QueueRankInfo;
import com.yd.yunapp.gameboxlib.impl.model.DeviceInfo;
import com.yd.yunapp.gameboxlib.impl.queue.QueueManager;

import app.gamedata.GameInfo2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 排队控制器门面类
 * <p>
 * 负责管理排队会话的创建、管理和生命周期。
 * <p>
 * 使用示例：
 * <pre><code>
 * // 创建排队控制器
 * QueueController controller = QueueController.getInstance(context);
 * 
 * // 设置参数
 * controller.putParam("key", "value");
 * 
 * // 进入排队
 * controller.enqueue(deviceInfo, callback, listener);
 * </code></pre>
 * 
 */
public class QueueController implements Callback2<QueueRankInfo> {

    // 静态实例
    public static volatile QueueController instance;

    // 基础成员
    public Context context;
    public AtomicBoolean initialized = new AtomicBoolean(false);

    public QueueManager queueManager = null;
    /**
     * getParams returns this same map, so edits made through it are seen by later readers.
     */
    public Map<String, String> params;
    public GameSession session;

    /**
     * Guards the one-time part of init; later init calls still update the configuration and
     * testMode.
     */
    public boolean started = false;
    public String userId;
    public String accountId;

    /**
     * Volatile, so an enqueue on another thread sees the value that init wrote.
     */
    public volatile boolean testMode;

    /**
     * 获取单例实例
     * @param context 应用上下文
     * @return 排队控制器实例
     */
    public static QueueController getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from both constructing it. Later calls ignore their
        // context argument.
        if (instance == null) {
            synchronized (QueueController.class) {
                if (instance == null) {
                    instance = new QueueController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     * @param context 应用上下文
     */
    public QueueController(Context context) {
        // Stores the application context instead of the passed one, so the singleton does not keep
        // a caller's Activity alive.
        this.context = context.getApplicationContext();
        SessionReporter controller = new SessionReporter(context);
        queueManager = QueueManager.getInstance();
        MemberLevel memberLevel=MemberLevel.NORMAL;
        ConcurrentHashMap<String, String> sdkParams = new ConcurrentHashMap<>();
        params=new HashMap<>();
    }

    /**
     * 设置参数
     * @param key 参数名
     * @param value 参数值
     */
    public void putParam(String key, String value){
        params.put(key, value);
    }
    
    /**
     * 进入排队
     * @param param 设备参数
     * @param callback 排队回调
     * @param listener 事件监听器
     */
    public void enqueue(@NonNull DeviceInfo param, @NonNull Callback2<GameSession> callback, SessionListener listener) {

        // The package name fills both the title and the package field of the game description.
        GameInfo2 gameInfo2=new GameInfo2();
        gameInfo2.setTitle(param.getPkgName());
        gameInfo2.setPkgName(param.getPkgName());

        DeviceControl sessionManager=new DeviceControl(context,gameInfo2,param,null,testMode,false, listener);

        // The session is delivered synchronously with code 1000, before the listener gets event
        // 3002; this path does no queue wait.
        callback.onResult(sessionManager, 1000);

        if (listener != null) {
            listener.onEvent(3002);
        }
    }


    /**
     * 获取参数
     * @return 参数映射
     */
    public Map<String, String> getParams() {
        return params;
    }
    
    /**
     * 获取用户ID
     * @return 用户ID
     */
    public String getUserId() {
        return userId;
    }
    
    /**
     * 获取账户ID
     * @return 账户ID
     */
    public String getAccountId() {
        return accountId;
    }


    
    /**
     * 初始化SDK
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param channel 渠道
     * @param isDebug 是否调试模式
     */
    public void init(String appId, String appKey, String channel,boolean isDebug) {
		// A null or empty channel falls back to a fixed default before setConfig and setChannel
		// receive it.
		if(TextUtils.isEmpty(channel)){
            channel = "bdwm";
        }
        testMode=isDebug;
        // Runs on every init call, unlike the guarded block below.
        Constants.setConfig(appId, appKey,channel, isDebug);
        if (!started) {
            Constants.setChannel(channel);
            queueManager.init(context);
            ThreadPoolManager.getInstance().updatePoolSize();
            initialized.set(true);
            started = true;
        }
    }



    /**
     * 设置用户ID
     * @param userId 用户ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }


    @Override
    public void onResult(QueueRankInfo result, int code) {
        if (code==1007) {
            session = null;

        }else if(code==1008){
            session = null;
        }
    }
}
