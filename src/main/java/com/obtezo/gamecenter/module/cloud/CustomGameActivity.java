/*
 * Runs a cloud-streamed game for an app that may not be installed locally, and offers to download
 * the real app when the player leaves. start packs the app info and scene list into an intent;
 * initView unpacks them and asks the game service for a cloud device, falling back to a queue
 * request on one result code. When a controller arrives, startGame configures it and registers
 * this activity as its state, data, screen and message listener, and those callbacks show the game
 * view, update the ping bar or close the activity. Exit goes through showExitDialog, which chooses
 * between stopping play and offering a download based on the local download task and install
 * state. Lifecycle pause, resume and destroy are forwarded to the controller, which is released on
 * destroy.
 */
package com.obtezo.gamecenter.module.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obtezo.gamecenter.account.AssociateMemberManager;
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity;
import com.obtezo.gamecenter.common.dialog.ZennoRioExitDialog;
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;
import com.obtezo.gamecenter.databinding.ActivityPlayBinding;
import com.obtezo.gamecenter.dialog.NonWifiDownloadDialog;
import com.obtezo.gamecenter.module.fenvezo.AdManager;
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.evnotix.gamecenter.R;

import app.download3.DownloadServiceLauncher;
import app.download3.DownloadTask;
import app.permission.PermissionDispatcher;
import app.reflect.LiveEventBus;
import app.settings.AppSettings;

import adlistener.InterstitialAdListener;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;

import renranex.game.kit.APICallback;
import renranex.game.kit.CloudMessageListener;
import renranex.game.kit.GameBoxManager;
import renranex.game.kit.GameController;
import renranex.game.kit.GameInfo;
import renranex.game.kit.PlayDataListener;
import renranex.game.kit.PlayScreenListener;
import renranex.game.kit.PlayStateListener;
import renranex.game.kit.QueueAPICallback;
import renranex.game.kit.QueueInfo;

/**
 * Implements the play, data, screen and cloud message listeners so the game controller can call
 * back into it, and the interstitial ad listener for the ad shown once play starts.
 */
public class CustomGameActivity extends BaseDownloadVBActivity<ActivityPlayBinding> implements PlayStateListener,
        PlayDataListener, PlayScreenListener, CloudMessageListener,InterstitialAdListener {
    /**
     * Intent keys: the game info travels as a Parcelable, and the app info and scene list as
     * Serializable extras; initView reads them back with those same types.
     */
    public static final String EXTRA_GAME = "extra.game";
    public static final String EXTRA_APP_INFO = "extra.appInfo";
    public static final String EXTRA_SCENE = "extra.scene";

    private GameInfo gameInfo;
    private AppInfoBto appInfo;
    /**
     * Null until a cloud device request succeeds, so lifecycle and exit paths check it before use.
     */
    private GameController gameController;
    /**
     * Created lazily in startGame and reused afterwards, so onRequestPermissionsResult always
     * forwards to the same instance the controller was given.
     */
    private PermissionDispatcher permissionHandler;
    /**
     * Filled once in initView from the intent; serialized to JSON with Gson both for the click
     * report and for the scene field of the download info.
     */
    private final ArrayList<SceneInfo> scenes = new ArrayList<>();
    /**
     * Device-request callbacks are posted here so controller assignment and startGame run on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Download task for this package and version found in initData; it is set back to null when
     * unusable, and its download state is reset to 0 in checkAndDownload on Wi-Fi.
     */
    private DownloadTask localAppInfo;


    /**
     * Builds a GameInfo from the app info with a fixed id and empty device id, then packs it with
     * the app info and scenes into the intent; appInfo must be non-null because its package name
     * and name are read here.
     */
    public static void start(Context context, AppInfoBto appInfo, ArrayList<SceneInfo> scenes) {
        Intent intent = new Intent(context, CustomGameActivity.class);
        GameInfo gameInfo = new GameInfo();
        gameInfo.id = "0";
        gameInfo.pkgName = appInfo.getPackageName();
        gameInfo.name = appInfo.getName();
        gameInfo.deviceId = "";
        intent.putExtra(EXTRA_GAME, gameInfo);
        intent.putExtra(EXTRA_APP_INFO, appInfo);
        intent.putExtra(EXTRA_SCENE, scenes);

        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.STATUS_BAR_FLOAT;
    }

    /**
     * Reads appInfo, which only initView assigns, so it has to run after initView. A task in state
     * 7 counts as installed; with no task, AppUtils.isPackageInstalled decides.
     */
    @Override
    public void initData() {
        long versionCode = appInfo.getVersionCode();
        String pkgName = appInfo.getPackageName();
        localAppInfo = DownloadServiceLauncher.getDownloadTask(this, pkgName, versionCode);
        boolean isInstalled;
        if (localAppInfo == null) {
            isInstalled = AppUtils.isPackageInstalled(pkgName);
        } else {
            isInstalled = 7 == localAppInfo.getState();
        }

        // A task that is not installed, has no APK file on disk and has a secondary state outside
        // 0, 1 and 2 is dropped; for example secondary state 4 with a deleted file gives null,
        // while state 2 is kept even without its file.
        if (localAppInfo != null) {
            if (!isInstalled) {
                if (!localAppInfo.getApkFile().exists() && localAppInfo.getState2() != 2
                        && localAppInfo.getState2() != 0
                        && localAppInfo.getState2() != 1) {

                    localAppInfo = null;
                }
            }
        }
    }


    @Override
    public void initStatusNavigationBar() {
        // The window is prepared first, then the bar styling call applies a transparent colour and
        // the theme colour.
        StatusBarHelper.INSTANCE.prepareWindow(this);
        StatusBarHelper.INSTANCE.applyStatusNavigationBar(this, true, false,
                com.alimm.tanx.ui.R.color.transparent, false,
                false, R.color.zy_common_color_theme, false);
    }

    /**
     * Restores the launch extras and requests a cloud device straight away; the loading layout
     * stays up until the play state reveals the game view. A missing scene list leaves scenes
     * empty instead of failing.
     */
    @Override
    public void initView() {
        gameInfo = getIntent().getParcelableExtra(EXTRA_GAME);
        appInfo = (AppInfoBto) getIntent().getSerializableExtra(EXTRA_APP_INFO);
        ArrayList<SceneInfo> sceneInfos = (ArrayList<SceneInfo>) getIntent().getSerializableExtra(EXTRA_SCENE);
        if (sceneInfos != null) {
            scenes.addAll(sceneInfos);
        }
        binding.floatMenu.setOnExitClickListener(this::onExitClick);
        requestCloudDevice();

    }

    /**
     * Back goes through the same exit decision as the floating menu's exit button instead of
     * finishing directly.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void onExitClick(View view) {
        showExitDialog();
    }

    /**
     * Re-reads the download task rather than using localAppInfo, so the choice reflects downloads
     * started during play. The right button label follows the secondary state: 4 gives the install
     * label, 2 the continue label, anything else the plain download label.
     */
    public final void showExitDialog() {
        DownloadTask task = DownloadServiceLauncher.getDownloadTask(this, appInfo.getPackageName(), appInfo.getVersionCode());
        boolean isInstalled;
        boolean isDownloading = false;
        boolean isPaused = false;
        if (task == null) {
            isInstalled = AppUtils.isPackageInstalled(appInfo.getPackageName());
        } else {
            isInstalled = 7 == task.getState();

        }
        String btnMessage = getString(R.string.cloud_game_download);
        if (task != null) {
            if (4 == task.getState2()) {
                isDownloading = true;
                btnMessage = getString(R.string.zy_app_install);
            } else if (2 == task.getState2()) {
                isPaused = true;
                btnMessage = getString(R.string.zy_app_download_continue);
            }
        }

        // Installed apps get no dialog; the game is stopped and finish is not called here.
        if (isInstalled) {
            if (gameController != null) {
                gameController.stopGame();
            }

        } else {
            // A task that exists but is in neither secondary state 4 nor 2 also just stops the
            // game without showing the dialog.
            if (task != null && !isDownloading && !isPaused) {
                if (gameController != null) {
                    gameController.stopGame();
                }
                return;
            }
            // The dialog cannot be dismissed by touching outside; the right button starts the
            // download flow and hides the floating menu without stopping play, while the left
            // button stops the game.
            new ZennoRioExitDialog.Builder()
                    .setTitle(getString(R.string.cloud_game_exit_dialog_title))
                    .setAppName(appInfo.getName())
                    .setAppIcon(appInfo.getImgUrl())
                    .setLeftButtonText(getString(R.string.cloud_game_simply_exit))
                    .setRightButtonText(btnMessage)
                    .setCancelTouchOutside(false)
                    .setListener(new ZennoRioExitDialog.ExitListener() {
                        @Override
                        public void onRightClick() {
                            checkAndDownload();
                            binding.floatMenu.setMenuVisible(false);
                        }

                        @Override
                        public void onLeftClick() {
                            if (gameController != null) {
                                gameController.stopGame();
                            }
                        }

                        @Override
                        public void onDismiss2() {

                        }
                    }).build().show(getSupportFragmentManager(),"ZennoRioExitDialog");
        }
    }

    /**
     * A network type of -1 aborts with a no-network toast. Off Wi-Fi, the flow-install setting
     * decides: the hint setting asks the user, off builds a Wi-Fi-only download (flag 1), on
     * downloads at once (flag 0), and any other value does nothing.
     */
    public final void checkAndDownload() {
        if (AppUtils.getNetworkType(CustomGameActivity.this) == -1) {
            ToastUtils.showShortToast(getString(R.string.zy_no_network_error));
            return;
        }
        if (!AppUtils.refreshWifiState()) {
            if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_HINT) {
                NonWifiDownloadDialog dialog = NonWifiDownloadDialog.Companion.newInstance(appInfo.getFileSize());
                // Accepting mobile data downloads now with flag 0; declining falls back to a
                // Wi-Fi-only download with flag 1.
                dialog.setCallback(new NonWifiDownloadDialog.ChoiceCallback() {
                    @Override
                    public void onEnable() {
                        onContinueDownload();
                    }

                    @Override
                    public void onDisable() {
                        onDownloadDownload();
                    }
                });
                dialog.showByTag(this,"NonWifiDownloadDialog");
            } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_OFF) {
                onDownloadDownload();
            } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_ON) {
                onContinueDownload();
            }
        } else {
            // On Wi-Fi, a remembered task in secondary state 0 or 2 has its download state set to
            // 0 before the new request is built.
            if(localAppInfo != null) {
                if (localAppInfo.getState2() == 0
                        || localAppInfo.getState2() == 2) {
                    localAppInfo.setDownloadState(0);
                }
            }
            DownloadInfoBean downloadInfoBean = buildDownloadInfo(0);
            // An app without a download URL cannot be fetched, so the user is told and nothing is
            // added.
            if (TextUtils.isEmpty(downloadInfoBean.getDownloadUrl())) {
                ToastUtils.showShortToast(getString(R.string.app_not_support_download));
                return;
            }
            startDownloadApp(downloadInfoBean);
        }
    }


    /**
     * The two helpers differ only in the Wi-Fi-only flag passed to buildDownloadInfo: 0 here and 1
     * in onDownloadDownload.
     */
    public final void onContinueDownload() {
        startDownloadApp(buildDownloadInfo(0));
    }

    public final void onDownloadDownload() {
        startDownloadApp(buildDownloadInfo(1));
    }

    /**
     * Stops play and leaves any queue, drops the interstitial ad, and posts an exit event with an
     * empty payload for listeners elsewhere in the app.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseGame();
        AdManager.INSTANCE.destroyInterstitialAd();
        LiveEventBus.INSTANCE.post("EXIT_CLOUD_GAME", "");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Controller pause and resume mirror the activity lifecycle only once a controller exists.
        if (gameController != null) {
            gameController.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gameController != null) {
            gameController.onPause();
        }
    }

    /**
     * 1301 reveals the game view, 1401 closes quietly, and any other code shows a load error
     * before closing. The Thread is only used as a Runnable: its run body executes on the UI
     * thread and no new thread is started.
     */
    @Override
    public void onPlayState(int info, String apiResult) {
        if (1301 == info) {
            runOnUiThread(new Thread() {
                @Override
                public void run() {
                    showGameView();
                }
            });
        } else if (1401 == info) {
            exitActivity();
        } else {

            ToastUtils.showShortToast(getString(R.string.cloud_game_load_error));
            exitActivity();
        }
    }

    /**
     * Only finishes the activity; the cloud session is still released later in onDestroy.
     */
    public final void exitActivity() {

        finish();
    }

    @Override
    public void onMessage(String s, String s1) {
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
        // 游戏分辨率大小改变
    }

    @Override
    public void onOrientationChange(int i) {
        // 游戏横竖屏
    }

    @Override
    public void onPingUpdate(int ping) {
        // 游戏ping 值
        runOnUiThread(new Thread() {
            @Override
            public void run() {
                binding.floatMenu.setFloatingBarState(ping);
            }
        });
    }

    @Override
    public void onPlayInfo(String s) {
    }

    @Override
    public void onMessage(String s) {

    }

    /**
     * An idle timeout tells the user, stops the game and exits; false is returned to the
     * controller.
     */
    @Override
    public boolean onNoOpsTimeout(int type, long timeout) {
        ToastUtils.showShortToast(getString(R.string.cloud_game_time_out));
        releaseGame();
        exitActivity();
        return false;
    }

    /**
     * Results go to the base class first and then to the dispatcher handed to the controller in
     * startGame; before play starts there is none, and only the base class sees them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHandler != null) {
            permissionHandler.dispatchResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Stops the controller if one exists and tries to leave the queue even when no controller was
     * ever assigned, which covers a failed queue wait; exceptions from leaving the queue are
     * printed and ignored.
     */
    public final void releaseGame() {
        if (gameController != null) {
            gameController.stopGame();
        }

        try {
            GameBoxManager.getInstance().exitQueue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The click report is sent only when no task exists yet for this package and version, so an
     * existing task is not reported again; the download is added in both cases. A RemoteException
     * skips the rest silently.
     */
    public final void startDownloadApp(DownloadInfoBean info) {
        try {
            DownloadTask task = DownloadServiceLauncher.getDownloadTask(this, info.getPackageName(), info.getVersionCode());
            if (task == null) {
                String journal = new Gson().toJson(scenes);
                SourceReportManage sourceReportManage = SourceReportManage.INSTANCE;
                sourceReportManage.reportClickButton(journal,
                        info.getTrackData(), info.getOrderState(), sourceReportManage.getInstallState(this, info.getPackageName()));
            }
            addDownloadApk(info);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void onApkDownloading(DownloadTask apkInfo) {

    }

    @Override
    public void onDownloadComplete(DownloadTask apkInfo) {

    }

    @Override
    public void onInstalling(DownloadTask apkInfo) {

    }

    @Override
    public void onInstallFailed(DownloadTask apkInfo) {

    }

    @Override
    public void onInstallSuccess(DownloadTask apkInfo) {

    }

    @Override
    public void onFileNotFound(DownloadTask apkInfo) {

    }

    @Override
    public void onDownloadProgressUpdate(DownloadTask apkInfo) {

    }

    @Override
    public void onDownloadPaused(DownloadTask apkInfo) {

    }

    @Override
    public void onDownloadHttpError(DownloadTask apkInfo) {

    }

    @Override
    public void onNoEnoughSpace(DownloadTask apkInfo) {

    }

    @Override
    public void onSdcardLost(DownloadTask apkInfo) {

    }

    @Override
    public void onDownloadServiceBind() {

    }

    /**
     * Needs gameController to be set, which callers do just before. The real display size in
     * pixels is passed as strings with a soft-decode flag, mic and camera are enabled, and every
     * listener is registered before startGame attaches playback to the play container. Any
     * exception is printed and play simply does not start.
     */
    public void startGame() {
        try {
            HashMap<String, Object> mediaConfig = new HashMap<>();
            DisplayMetrics dm = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getRealMetrics(dm);
            mediaConfig.put("physical_width", Integer.toString(dm.widthPixels));
            mediaConfig.put("physical_height", Integer.toString(dm.heightPixels));
            mediaConfig.put("soft_decode", true);
            gameController.setMediaConfig(mediaConfig);
            gameController.enableMic(true);
            gameController.enableCamera(true);
            if (permissionHandler == null) {
                permissionHandler = new PermissionDispatcher(this);
            }
            gameController.setPermissionHandler(permissionHandler);
            gameController.registerPlayStateListener(this);
            gameController.registerPlayDataListener(this);
            gameController.registerScreenListener(this);
            gameController.registerCloudMessageListener(this);
            gameController.startGame(this, R.id.play_container);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies download fields from appInfo with an app id of -1, stores scenes as JSON and maps the
     * reserved flag to order state 1 or 0; for example a reserved app built with
     * isOnlyDownloadWifi 1 yields order state 1 and Wi-Fi-only flag 1.
     */
    public final DownloadInfoBean buildDownloadInfo(int isOnlyDownloadWifi) {
        DownloadInfoBean info = new DownloadInfoBean();
        info.setPackageName(appInfo.getPackageName());
        info.setAppName(appInfo.getName());
        info.setMd5(appInfo.getMd5());
        info.setDownloadUrl(appInfo.getDownUrl());
        info.setVersionCode(appInfo.getVersionCode());
        info.setAppId(-1);
        info.setTotalSize(appInfo.getFileSize());
        info.setImgUrl(appInfo.getImgUrl());
        info.setIsOnlyDownloadWifi(isOnlyDownloadWifi);
        info.setAdType(appInfo.getAdType());
        info.setTrackData(appInfo.getTrackData());
        info.setAgeLimit(appInfo.getAge());
        info.setScene(new Gson().toJson(scenes));
        info.setOrderState(appInfo.isReserved() ? 1 : 0);
        return info;
    }

    /**
     * Swaps the loading layout for the play container and floating menu, and hands the controller
     * to the menu. Supported associate VIP members see no ad; otherwise an interstitial loads only
     * in full mode without teen mode, and onAdLoaded shows it.
     */
    public final void showGameView() {
        binding.loadingLl.getRoot().setVisibility(View.GONE);
        binding.playContainer.setVisibility(View.VISIBLE);
        binding.floatMenu.setVisibility(View.VISIBLE);
        binding.floatMenu.setDeviceControl(gameController);
        if (AssociateMemberManager.INSTANCE.isSupported() && AssociateMemberManager.INSTANCE.isAssociateVip()) {
            return;
        }
        if (SelectModeManager.INSTANCE.isFullMode() && !SelectModeManager.INSTANCE.hasTeenModeSet()) {
            AdManager.INSTANCE.loadInterstitialAd(this, "YOUR_AD_POSITION_ID", this);
        }

    }

    /**
     * Shows the loading layout, then applies for a device with the launch game info; each callback
     * is reposted to the main handler before it is handled.
     */
    public final void requestCloudDevice() {
        binding.loadingLl.getRoot().setVisibility(View.VISIBLE);
        GameBoxManager.getInstance().applyCloudDevice(this, gameInfo, false, new APICallback<GameController>() {
            @Override
            public void onAPICallback(int code, GameController contoller) {
                    mainHandler.post(() -> handleCallback(code, contoller));
            }

            private void handleCallback(int code, GameController contoller) {
                // 1201 hands over a controller; if the activity is already finishing, the device
                // is released instead of started.
                if (code == 1201) {
                    gameController = contoller;
                    if (!isFinishing()) {
                        startGame();
                    } else {
                        releaseGame();
                    }
                } else if (code == 1501) {
                    // Another result, 1501, switches to fetching queue info with an argument of 3;
                    // there, 1502 delivers a controller, after which play starts and the queue is
                    // left, while 1503 and every other result end the session with a failure
                    // toast.
                    GameBoxManager.getInstance().fetchQueueInfo(gameInfo, 3, new QueueAPICallback() {
                        @Override
                        public void onQueueBateCallback(int code1, QueueInfo info, GameController controller) {
                            // A queue result arriving after the activity started finishing is
                            // ignored.
                            if (isFinishing()) {
                                return;
                            }
                            if (code1 == 1502) {
                                gameController = controller;
                                startGame();
                                // 排队成功后退出排队。
                                GameBoxManager.getInstance().exitQueue();
                            } else if (code1 == 1503) {
                                ToastUtils.showShortToast(getString(R.string.cloud_game_apply_fail));
                                releaseGame();
                                exitActivity();
                            } else {
                                ToastUtils.showShortToast(getString(R.string.cloud_game_apply_fail));
                                releaseGame();
                                exitActivity();
                            }
                        }
                    });
                } else {
                    // Any other apply result shows the failure toast, releases the session and
                    // closes.
                    ToastUtils.showShortToast(getString(R.string.cloud_game_apply_fail));
                    releaseGame();
                    exitActivity();
                }
            }


        });
    }

    @Override
    public void onAdLoaded() {
        // The interstitial is shown as soon as it loads, over the running game.
        AdManager.INSTANCE.showInterstitialAd(this);
    }

    @Override
    public void onAdLoadFail(@Nullable String s) {

    }

    @Override
    public void onAdShow() {

    }

    public void onAdShowFail(@Nullable String s) {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClose(@Nullable String s) {
        // After the ad closes, the window is put back into sticky immersive fullscreen with the
        // status and navigation bars hidden.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | // 整个空间沉浸式消息
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // 状态栏导航栏隐藏
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }
}
