/*
 * Long-running service that builds the download dispatcher and two HandlerThreads when created,
 * then routes start-command events to them. On screen-off it may install a pending self-update and
 * fetch auto-push and reservation downloads. Start commands carry an int "extraEventKey": 2 builds
 * and adds a task, 3 and 4 look up a task, 8 forwards a package name, 5 and 9 send empty messages,
 * and any other value goes to the runtime thread. The static weak instance is set in onCreate and
 * cleared in onDestroy.
 */
package com.obtezo.gamecenter.common.download.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.obtezo.gamecenter.account.ZMGameAccount;
import com.obtezo.gamecenter.module.mine.reserve.ReserveDownloadLogic;
import com.obtezo.gamecenter.module.mine.reserve.ReserveRemindHelper;
import com.obtezo.gamecenter.module.updateself.SelfUpdateHelper;
import com.obtezo.gamecenter.module.updateself.SelfUpdateUtil;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.ExternalDownloadUtils;
import com.obtezo.gamecenter.utils.PreferenceHelper;
import com.obtezo.gamecenter.utils.SelectModeManager;

import app.download3.DownloadTask;
import app.download3.SelfUpdateHandler;
import app.download3.UserEventHandler;

import support.LogUtils;

import app.update.UpdateChecker;

import config.AppConfig;

import app.download5.DownloadManager;
import manager.NotifyManager;

import java.lang.ref.WeakReference;

/**
 * 常驻服务：管理下载任务的处理线程，并在锁屏时触发自更新与预约下载逻辑。
 */
public class RuntimeService extends Service {
    /**
     * Handler on runtimeThread. It takes event codes that the user thread does not handle, and its
     * timer is cancelled in onDestroy.
     */
    public SelfUpdateHandler runtimeHandler;
    public DownloadDispatcher taskManager;
    public RuntimeStub binder;
    /**
     * A weak reference, so the static field does not keep a destroyed service alive.
     */
    public static WeakReference<RuntimeService> instance;
    /**
     * Both threads are started in initComponents and quit in onDestroy.
     */
    public HandlerThread runtimeThread, userThread;
    public UserEventHandler userHandler;

    /**
     * 获取实例对象
     */
    public static RuntimeService getInstance() {
        // Returns null before onCreate or after onDestroy, and also once the referent has been
        // collected.
        return instance == null ? null : instance.get();
    }

    /**
     * 获取任务管理器
     */
    public DownloadDispatcher getTaskManager() {
        return taskManager;
    }

    /**
     * 获取Runtime线程的Handler
     */
    public SelfUpdateHandler getRuntimeHandler() {
        return runtimeHandler;
    }

    /**
     * 获取用户事件线程的Handler
     */
    public UserEventHandler getUserHandler() {
        return userHandler;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only fires while the service
     * exists.
     */
    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.logInfo("RuntimeService : ", "mReceiver.onReceive", "action:" + action);

            // 锁屏时处理自更新与预约下载
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // 青少年模式检查
                if (!SelectModeManager.INSTANCE.isFullMode()) {
                    // When not in full mode, none of the screen-off work runs.
                    return;
                }

                // 检查是否到了自更新安装的时间
                if (PreferenceHelper.getSelfUpdatingPrefs().getBoolean("selfUpdateWifiAuto", true)
                        && SelfUpdateUtil.isIntervalElapsed("selfUpdateInstall", 300000L)
                        && PreferenceHelper.getLocalSettingPrefs().getBoolean("is_update_market")
                        && SelectModeManager.INSTANCE.isFullMode()) {
                    // Runs only when auto-update is on (default true), five minutes (300,000 ms)
                    // have passed since the last saved install time, and market update is enabled.
                    // Saving the time first means another screen-off within five minutes does
                    // nothing here.
                    AppConfig.selfUpdateInstalling = false;
                    SelfUpdateUtil.saveCurrentTime("selfUpdateInstall");
                    SelfUpdateHelper.autoUpdateIfNeeded();
                }

                // 用户未登录不执行后续逻辑
                if (!ZMGameAccount.INSTANCE.isLoggedIn()){
                    return;
                }

                // 无网络不执行后续逻辑
                int nwType = AppUtils.getNetworkType(context);
                // A network type of -1 is treated as no connection.
                if (nwType == -1){
                    return;
                }

                // 每小时最多执行一次
                if (AppConfig.lastAutoPushPkgTime == -1L ||
                        System.currentTimeMillis() - AppConfig.lastAutoPushPkgTime > 3600000L) {
                    // -1 means never run. With a last run at 1,000,000 ms, a screen-off at
                    // 4,600,001 differs by 3,600,001, which exceeds one hour, so it runs. The
                    // value is wall-clock time, so changing the system clock shifts the window.
                    // The time is stored before the fetch, so a failed fetch still waits an hour.
                    AppConfig.lastAutoPushPkgTime = System.currentTimeMillis();
                    PreferenceHelper.getSpUtilsPrefs().putLong("sp_last_getautopush_pkg_time", AppConfig.lastAutoPushPkgTime);
                    ExternalDownloadUtils.INSTANCE.fetchPushAutoDownloadPkg(context);
                    // 青少年模式
                    if(SelectModeManager.INSTANCE.isFullMode() && !SelectModeManager.INSTANCE.hasTeenModeSet()){
                        // 预约信息下载
                        ReserveRemindHelper reminderHelper = ReserveRemindHelper.INSTANCE;
                        // Reservation pulls have their own interval. The pull time is recorded
                        // before loading.
                        if(reminderHelper.isPullIntervalElapsed()){
                            reminderHelper.recordPullTime();
                            ReserveDownloadLogic logic = new ReserveDownloadLogic(context);
                            logic.loadReserveDownload(false);
                        }
                    }
                }

            }
        }
    };

    /**
     * 初始化Service中的组件
     */
    public final void initComponents() {
        // Thread order matters here. Each HandlerThread is started before getLooper is called,
        // because getLooper returns null for a thread that has not started. The binder wraps
        // userHandler, so client calls run on the user thread. The dispatcher gets the same
        // handler last.
        AppConfig.init(getApplicationContext());

        // initialize task manager
        taskManager = new DownloadDispatcher(getApplicationContext());

        // initialize thread for user events
        userThread = new HandlerThread("UserHandleThread");
        userThread.start();
        userHandler = new UserEventHandler(userThread.getLooper(), taskManager);
        binder = new RuntimeStub(userHandler);

        // initialize thread for Runtime
        runtimeThread = new HandlerThread("RuntimeHandleThread");
        runtimeThread.start();
        runtimeHandler = new SelfUpdateHandler(runtimeThread.getLooper());
        taskManager.attachHandler(userHandler);
    }

    /**
     * 将服务关联到通知管理器
     */
    public final void initDownloadService() {
        // Called from both onCreate and every onStartCommand. The notification manager may be
        // absent, in which case nothing is attached.
        if (NotifyManager.getInstance() != null) {
            NotifyManager.getInstance().attachService(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding also starts the service, so it stays alive after clients unbind. Any error is
        // swallowed, and the binder is returned either way.
        try {
            Intent mIntent = new Intent(this, RuntimeService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(mIntent);
            } else {
                startService(mIntent);
            }
        } catch (Throwable ignored) {
        }

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, filter);
        // Set only after components exist and the receiver is registered, so getInstance never
        // returns a half-built service.
        instance = new WeakReference<>(this);

        initDownloadService();
        // 主动检测升级
        UpdateChecker.getInstance().requestImmediateCheck();
    }

    @Override
    public void onDestroy() {
        // HandlerThread.quit discards messages still queued on both threads.
        taskManager.unbindRemoteService();
        runtimeHandler.cancelTimer();

        userThread.quit();
        runtimeThread.quit();
        unregisterReceiver(screenOffReceiver);
        instance = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initDownloadService();

        // START_STICKY lets the system restart the service with a null intent, which is why intent
        // is checked here.
        if (intent != null) {
            // 接收下载事件的处理
            try {
                // A missing extra gives -1, which means no event.
                int event = intent.getIntExtra("extraEventKey", -1);
                if (event != -1) {
                    Message message = userHandler.obtainMessage();
                    message.what = event;

                    if (event == 2) {// 添加下载任务
                        // 解析来自客户端的下载任务参数
                        String pkgName = intent.getStringExtra("eventKeyPkgName");
                        String appName = intent.getStringExtra("eventKeyAppName");
                        String url = intent.getStringExtra("eventKeyUrl");
                        // Extra keys must match the senders' spelling exactly, including
                        // "evnetKeyMd5" and "eventKeyDLCalbacl".
                        String verType = intent.getStringExtra("evnetKeyMd5");
                        long versionCode = intent.getLongExtra("eventKeyVerCode", 0);
                        int appId = intent.getIntExtra("eventKeyAppId", 0);
                        intent.getStringExtra("eventKeyTopicId");
                        long totalSize = intent.getLongExtra("eventKeyTotalSize", 0);
                        String trackData = intent.getStringExtra("eventKeyDLCalbacl");
                        int adType = intent.getIntExtra("eventKeyAdType", 0);
                        String imgUrl = intent.getStringExtra("eventKeyImgUrl");
                        String scene = intent.getStringExtra("scene");
                        int isOnlyDownloadWifi = intent.getIntExtra("eventWifiFlag", 0);

                        String selfUpdateType = intent.getStringExtra("selfUpdateType");//升级方案选择类型
                        String selfUpdateWay = intent.getStringExtra("selfUpdateWay");

                        // Age limit 18 and order state 0 are fixed. A Wi-Fi flag of 1 becomes
                        // true, and the installed flag is worked out from the package name.
                        DownloadTask entity = new DownloadTask(pkgName, appName, verType, url, isOnlyDownloadWifi == 1,
                                com.obtezo.gamecenter.utils.AppUtils.isPackageInstalled(pkgName), versionCode, appId, totalSize,
                                trackData, adType, imgUrl, 18, scene, 0, selfUpdateType, selfUpdateWay);
                        // 任务管理器根据解析后的参数添加下载任务
                        entity = DownloadManager.getInstance().addOrGetTask(entity);
                        // If the manager returns no task, nothing is sent to the handler.
                        if (entity == null) {
                            return START_STICKY;
                        }
                        message.obj = entity;
                        userHandler.sendMessage(message);

                    } else if (event == 3 || event == 4) {
                        // 按包名和版本号查找任务后转发
                        String pkgName = intent.getStringExtra("eventKeyPkgName");
                        long verCode = intent.getLongExtra("eventKeyVerCode", 0);
                        // A package and version with no matching task is dropped silently.
                        DownloadTask entityToPause = DownloadManager.getInstance().getTask(pkgName, verCode);
                        if (entityToPause != null) {
                            message.obj = entityToPause;
                            userHandler.sendMessage(message);
                        }

                    } else if (event == 8) {
                        String pkgName = intent.getStringExtra("eventKeyPkgName");
                        message.obj = pkgName;
                        userHandler.sendMessage(message);

                    } else if (event == 5) {
                        userHandler.sendEmptyMessage(5);

                    } else if (event == 9) {
                        userHandler.sendEmptyMessage(9);

                    } else {
                        // Any other event code reaches the runtime thread with only what set.
                        runtimeHandler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
            }
        }
        // Every path, including swallowed exceptions, returns START_STICKY.
        return START_STICKY;
    }

}
