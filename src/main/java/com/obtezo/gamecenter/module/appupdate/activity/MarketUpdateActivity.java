/*
 * Shows the update-management screen by hosting an UpdateContentView inside a layout. It passes
 * the view's download actions to the base activity's download-service methods and sends
 * download-task events back to the view. initView builds the view model and view, registers a
 * receiver for package removals, asks UpdateChecker for an immediate check and cancels the
 * notification that opened the screen. The updateAll flag, read from the "update_all" extra, is
 * used once when the download service binds and is then cleared. Back navigation makes sure a home
 * activity exists before this one finishes.
 */
package com.obtezo.gamecenter.module.appupdate.activity;

import app.update.list.UpdateContentView;
import app.download.DownloadActionListener;
import app.download3.DownloadTask;
import app.update.UpdateChecker;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity;
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;
import com.obtezo.gamecenter.config.SelectModeConfig;
import com.obtezo.gamecenter.databinding.ZyUpdateMainLayoutBinding;
import com.obtezo.gamecenter.module.basic.BasicModeActivity;
import com.obtezo.gamecenter.module.main.MainActivity;
import com.obtezo.gamecenter.module.mine.download.DownloadCallback;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.utils.ActivityStackManager;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for market update.
 */
public class MarketUpdateActivity extends BaseDownloadVBActivity<ZyUpdateMainLayoutBinding> implements
        DownloadCallback, DownloadActionListener {


    /**
     * Container for the update view; it is also used as the message queue for the delayed
     * refreshes posted by startDownloadApp and onDownloadPaused.
     */
    public RelativeLayout contentLayout = null;
    /**
     * Null until initView assigns it, which is why most callbacks check it before use.
     */
    public UpdateContentView update;
    /**
     * Created and registered in registerPackageReceiver, and unregistered in onDestroy.
     */
    public PackageRemovedReceiver packageReceiver;
    /**
     * Set from the "update_all" extra in initView and onNewIntent, and reset to false in
     * onDownloadServiceBind, so each request triggers at most one adapter reset.
     */
    public boolean updateAll = false;
    /**
     * Never modified here; buildSceneList copies it, so the view receives its own list.
     */
    public final ArrayList<SceneInfo> scenes = new ArrayList<>();
    public MarketUpdateViewModel viewModel;

    @Override
    public void initData() {}

    @Override
    public void initView() {
        super.initView();

        // Scoped to this activity through ViewModelProvider, so it must be obtained before the
        // update view that receives it is built.
        viewModel = new ViewModelProvider(this).get(MarketUpdateViewModel.class);

        updateAll = getIntent().getBooleanExtra("update_all", false);

        contentLayout = (RelativeLayout) findViewById(R.id.zy_update_content_rl);

        // Depends on viewModel being assigned above; the scene list comes from buildSceneList.
        update = new UpdateContentView(this, this, viewModel, buildSceneList());

        contentLayout.addView(update.getRootView());

        // Registered before the check starts so removals during the session reach the view; each
        // registration must be matched by the unregister in onDestroy.
        registerPackageReceiver();
        UpdateChecker.getInstance().requestImmediateCheck();

        int notificationId = getIntent().getIntExtra("notification_id", -1);
        StringBuilder append = new StringBuilder().append("updateNotification: ").append(
                notificationId);
        // The default is -1, so a launch without the extra skips cancelling; only positive ids are
        // cancelled.
        if (notificationId > 0) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }
    }

    @Override
    public String getActivityTitle() {
        return getResources().getString(R.string.zy_update_manage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release failures are swallowed so that the receiver below is still unregistered.
        try {
            if (update != null) {
                update.release();
            }
        } catch (Exception ignored) {
        }
        unregisterReceiver(packageReceiver);
    }

    /**
     * Returns a copy of scenes with one title entry appended, with id "-1" and index -1. Because
     * scenes stays empty, the result holds just that single entry.
     */
    public final ArrayList<SceneInfo> buildSceneList() {
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("更新管理");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(-1);
        sceneInfo.setSceneType("title_1");

        ArrayList<SceneInfo> sceneList = new ArrayList<>(scenes);
        sceneList.add(sceneInfo);
        return sceneList;
    }

    @Override
    public void onBackPressed() {
        // Runs before finish so that a home screen is started when none is left on the stack.
        openHomeActivity();
        finish();
    }

    public final void openHomeActivity() {
        // Does nothing when a main or basic activity is already on the stack. Otherwise it opens
        // MainActivity in FULL_MODE and BasicModeActivity in any other mode, with
        // FLAG_ACTIVITY_CLEAR_TOP.
        if (!ActivityStackManager.getInstance().hasMainOrBasicActivity()) {
            Intent intent;
            if (SelectModeManager.INSTANCE.getCurrentMode() == SelectModeConfig.FULL_MODE) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, BasicModeActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the data first, then resumes the view.
        if (update != null) {
            update.onRefresh();
            update.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        update.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only records the flag; the adapter is reset later, in onDownloadServiceBind.
        updateAll = intent.getBooleanExtra("update_all", false);
    }

    /**
     * logInfo and image are ignored. A RemoteException from the download service becomes a false
     * result.
     */
    @Override
    public boolean downloadStart(String logInfo, String name, String image, long appId,
                                 int entrance) {
        try {
            return startDownloadApk(name, appId, entrance);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public boolean downloadPause(String name, long appId) {
        try {
            return pauseDownloadApk(name, appId);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public boolean downloadDeleteItem(String logInfo, String name, String image, long appId,
                                      boolean all) {

        // Maps the flag to the cancel type: true gives 1 and false gives 2.
        int type;
        if (all) {
            type = 1;
        } else {
            type = 2;
        }

        try {
            return cancelDownloadApk(name, appId, type);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public void downloadDeleteAll(List<String> infoList, List<Long> ids, boolean deleteFile) {

    }

    /**
     * Queues the download, then refreshes the list 200 ms later through contentLayout. If the add
     * throws a RemoteException, no refresh is posted.
     */
    @Override
    public void startDownloadApp(DownloadInfoBean downloadInfoBean) {
        try {
            addDownloadApk(downloadInfoBean);
            if (update != null) {
                contentLayout.postDelayed(MarketUpdateActivity.this::reloadUpdateList, 200);
            }
        } catch (RemoteException ignored) {
        }
    }

    private void reloadUpdateList() {
        update.refreshAdapter();
    }

    @Override
    public void onDownloadServiceBind() {
        // The reset happens only when an "update_all" request is pending; the flag is cleared in
        // either case.
        if (updateAll) {
            update.resetAdapter();
        }
        updateAll = false;
    }

    @Override
    public void onDownloadPaused(final DownloadTask task) {
        if (update != null) {
            // The paused task is handed to the view as an added task after a 200 ms delay, not
            // immediately.
            contentLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    update.onTaskAdded(task);
                }
            }, 200);
        }
    }

    /**
     * Like most status callbacks below, this passes the task to onTaskStatusChanged and then calls
     * the view's onPause.
     */
    @Override
    public void onDownloadComplete(DownloadTask task) {
        if (update != null) {
            update.onTaskStatusChanged(task);
            update.onPause();
        }
    }

    @Override
    public void onDownloadHttpError(DownloadTask task) {
        if (update != null) {
            update.onTaskStatusChanged(task);
            update.onPause();
        }
    }

    @Override
    public void onDownloadProgressUpdate(DownloadTask task) {
        if (update != null) {
            update.onTaskStatusChanged(task);
            update.onPause();
        }
    }

    @Override
    public void onInstalling(DownloadTask task) {
        if (update != null) {
            update.onTaskStatusChanged(task);
            update.onPause();
        }
    }

    @Override
    public void onNoEnoughSpace(DownloadTask task) {
        if (update != null) {
            update.onTaskStatusChanged(task);
            update.onPause();
        }
    }

    @Override
    public void onSdcardLost(DownloadTask task) {
        if (update != null) {
            update.onTaskStatusChanged(task);
            update.onPause();
        }
    }

    @Override
    public void onInstallFailed(DownloadTask task) {
        if (update != null) {
            update.onTaskStatusChanged(task);
            update.onPause();
        }
    }

    @Override
    public void onFileNotFound(DownloadTask task) {
        if (update != null) {
            update.onTaskStatusChanged(task);
            update.onPause();
        }
    }

    @Override
    public void onFileNotMatch(DownloadTask task) {
        // The base class handles the event before the view is updated.
        super.onFileNotMatch(task);
        if (update != null) {
            update.onTaskStatusChanged(task);
            update.onPause();
        }
    }

    @Override
    public void onFileNotUsable(DownloadTask task) {
        super.onFileNotUsable(task);
        if (update != null) {
            update.onTaskStatusChanged(task);
            update.onPause();
        }
    }

    /**
     * Successful installs go to onTaskUpdated instead of the status-changed path.
     */
    @Override
    public void onInstallSuccess(DownloadTask task) {
        if (update != null) {
            update.onTaskUpdated(task);
        }
    }

    @Override
    public void onApkDownloading(DownloadTask task) {
        if (update != null) {
            update.onTaskStatusChanged(task);
            update.onPause();
        }
    }

    public class PackageRemovedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores null intents, intents with an empty action and any action other than
            // ACTION_PACKAGE_REMOVED.
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    // The package name is the data URI's scheme-specific part. For example,
                    // "package:com.example.app" yields "com.example.app".
                    String packageName = intent.getData().getSchemeSpecificPart();
                    String tag = "MarketUpdateActivity";
                    StringBuilder append =
                            new StringBuilder()
                                    .append(tag)
                                    .append(" : PackageUnInstallReceiver ")
                                    .append("packageName : ")
                                    .append(packageName)
                                    .append(" unInstall success");
                    update.onPackageChanged(packageName);
                }
            }
        }
    }

    public final void registerPackageReceiver() {
        packageReceiver = new PackageRemovedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry "package:" URIs, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }
}
