/*
 * Hosts the download management screen. initView creates the MarketDownloadViewModel and a
 * DownloadManageView presenter, puts the presenter's view into the zy_download_main container, and
 * registers a receiver for the mobile-network download broadcast. Download service callbacks are
 * forwarded to the presenter as handleStatusChange codes, usually followed by refreshRecommend.
 * The start, pause and delete methods call the base class and turn a RemoteException into false.
 * initView must run before onResume, onPause and onWindowFocusChanged, because they use
 * listPresenter without a null check.
 */
package com.obtezo.gamecenter.module.mine.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity;
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;
import com.obtezo.gamecenter.config.SelectModeConfig;
import com.obtezo.gamecenter.databinding.ZyDmMainLayoutBinding;
import com.obtezo.gamecenter.module.basic.BasicModeActivity;
import com.obtezo.gamecenter.module.main.MainActivity;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.utils.ActivityStackManager;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.evnotix.gamecenter.R;

import threading.ExecutorHolder;
import app.download.DownloadActionListener;
import app.download3.DownloadTask;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketActivity extends BaseDownloadVBActivity<ZyDmMainLayoutBinding>
        implements DownloadCallback, DownloadActionListener {

    /**
     * Lets the first onResume after initView skip refreshList, since the list was just built; each
     * later resume refreshes it.
     */
    public boolean firstResume = true;
    public DownloadManageView listPresenter;
    public RelativeLayout downloadContainer = null;
    public MarketDownloadViewModel downloadViewModel;
    public final ArrayList<SceneInfo> sceneList = new ArrayList<>();
    /**
     * Refreshes the list with mode 1 when the mobile-network download action arrives. It is
     * registered in initView and unregistered in onDestroy.
     */
    public final BroadcastReceiver mobileNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            if ("com.evnotix.gamecenter.start.mobilenetwork.download".equals(intent.getAction())) {
                listPresenter.refreshList(1);
            }
        }
    };

    @Override
    public String getActivityTitle() {
        return getString(R.string.zy_app_install_manage);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDownloadServiceBind() {

    }

    @Override
    public void initView() {
        super.initView();
        downloadViewModel = new ViewModelProvider(this)
                .get(MarketDownloadViewModel.class);
        downloadContainer = findViewById(R.id.zy_download_main);
        // Clearing the container before addView keeps it holding only the current presenter's
        // view.
        downloadContainer.removeAllViews();
        firstResume = true;
        listPresenter = new DownloadManageView(this, this, this,
                downloadViewModel, buildSceneList());
        listPresenter.setupViews();
        downloadContainer.addView(listPresenter.getManageView());
        // The icon URL extra is optional. When it loads, the drawable itself is not used; it only
        // triggers handleStatusChange(0, null).
        String iconUrl = getIntent().getStringExtra("loadImageiconUrl");
        getIntent().getStringExtra("loadImagePkgName");
        if (iconUrl != null) {
            ImageLoader.getInstance().loadInto(this, iconUrl,
                    getResources().getDimensionPixelOffset(R.dimen.zy_common_app_size_70),
                    getResources().getDimensionPixelOffset(R.dimen.zy_common_app_size_70),
                    new SimpleTarget<BitmapDrawable>() {
                        @Override
                        public void onResourceReady(BitmapDrawable resource,
                                                    Transition<? super BitmapDrawable> transition) {
                            if (listPresenter != null) {
                                listPresenter.handleStatusChange(0, null);
                            }
                        }
                    });
        }
        IntentFilter mobileNetworkFilter = new IntentFilter();
        mobileNetworkFilter.addAction("com.evnotix.gamecenter.start.mobilenetwork.download");
        registerReceiver(mobileNetworkReceiver, mobileNetworkFilter);
    }

    /**
     * Cancels each package together with the version at the same index, so verCode must be at
     * least as long as pkgNames. delFile true maps to mode 1 and false to mode 2. A
     * RemoteException skips that package and the loop continues; the caller's verCode list is
     * cleared at the end.
     */
    private void cancelDownloadApks(List<String> pkgNames, List<Long> verCode, boolean delFile) {
        int listSize = pkgNames.size();
        for (int i = 0; i < listSize; i++) {
            try {
                cancelDownloadApk(pkgNames.get(i), verCode.get(i), delFile ? 1 : 2);
            } catch (RemoteException ignored) {

            }
        }
        verCode.clear();
    }

    @Override
    public void downloadDeleteAll(List<String> appPkgNames, List<Long> versionCodes, boolean delFile) {
        // The loop runs on ExecutorHolder.New, so the caller's lists are read after this method
        // returns and must not be changed meanwhile.
        ExecutorHolder.New.execute(() -> {
            cancelDownloadApks(appPkgNames, versionCodes, delFile);
        });
    }

    @Override
    public void onApkDownloading(DownloadTask task) {
        if (listPresenter != null) {
            listPresenter.handleStatusChange(1, task);
            listPresenter.refreshRecommend();
        }
    }

    @Override
    public boolean downloadDeleteItem(String appName, String pkgName, String verName, long verCode, boolean delFile) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("app_name", appName);
            map.put("p_name", pkgName);
            map.put("app_totalSize", verName);
            // Recommendations are refreshed only when the cancel call did not throw; a
            // RemoteException returns false.
            boolean result = cancelDownloadApk(pkgName, verCode, delFile ? 1 : 2);
            if (listPresenter != null) {
                listPresenter.refreshRecommend();
            }
            return result;
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public boolean downloadPause(String pkgName, long verCode) {
        try {
            // A RemoteException is reported as false.
            return pauseDownloadApk(pkgName, verCode);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public boolean downloadStart(String appName, String pkgName, String verName, long verCode, int status) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("app_name", appName);
            map.put("p_name", pkgName);
            map.put("app_totalSize", verName);
            // status is passed to the base class unchanged.
            return startDownloadApk(pkgName, verCode, status);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        listPresenter.onPause();
    }

    /**
     * Works on a copy of sceneList and appends a title scene with id "-1" and index -1, so
     * sceneList itself is left unchanged.
     */
    public final ArrayList<SceneInfo> buildSceneList() {
        SceneInfo recommendScene = new SceneInfo();
        recommendScene.setScene("安装管理");
        recommendScene.setSceneId("-1");
        recommendScene.setSceneIndex(-1);
        recommendScene.setSceneType("title_1");
        ArrayList<SceneInfo> scenes = new ArrayList<>(sceneList);
        scenes.add(recommendScene);
        return scenes;
    }

    @Override
    public void onResume() {
        if (!firstResume) {
            listPresenter.refreshList(1);
        } else {
            firstResume = false;
        }
        super.onResume();
    }

    @Override
    public void onSdcardLost(DownloadTask downloadingTask) {
        // Shows a toast, then passes the task with code 1, as the other download failure callbacks
        // do.
        ToastUtils.showShortToast(getResources().getString(R.string.zy_no_sd_card));
        if (listPresenter != null) {
            listPresenter.handleStatusChange(1, downloadingTask);
            listPresenter.refreshRecommend();
        }
    }

    @Override
    public void onNoEnoughSpace(DownloadTask downloadingTask) {
        ToastUtils.showShortToast(getResources().getString(R.string.zy_cardException));
        if (listPresenter != null) {
            listPresenter.handleStatusChange(1, downloadingTask);
            listPresenter.refreshRecommend();
        }
    }

    @Override
    public void onDownloadHttpError(DownloadTask downloadingTask) {
        ToastUtils.showShortToast(getResources().getString(R.string.zy_no_network_error));
        if (listPresenter != null) {
            listPresenter.handleStatusChange(1, downloadingTask);
            listPresenter.refreshRecommend();
        }
    }

    @Override
    public void onInstalling(DownloadTask task) {
        if (listPresenter != null) {
            // Installing and install success both report code 4.
            listPresenter.handleStatusChange(4, task);
            listPresenter.refreshRecommend();
        }
    }

    @Override
    public void onInstallSuccess(DownloadTask task) {
        if (listPresenter != null) {
            listPresenter.handleStatusChange(4, task);
            listPresenter.refreshRecommend();
        }
    }

    @Override
    public void onInstallFailed(DownloadTask task) {
    }

    @Override
    public void onFileNotMatch(DownloadTask task) {
        super.onFileNotMatch(task);
        if (listPresenter != null) {
            listPresenter.handleStatusChange(1, task);
        }
    }

    @Override
    public void onFileNotUsable(DownloadTask task) {
        super.onFileNotUsable(task);
        if (listPresenter != null) {
            listPresenter.handleStatusChange(1, task);
        }
    }

    @Override
    public void onFileNotFound(DownloadTask task) {
        if (listPresenter != null) {
            // A missing file reports code 5, without a recommendation refresh.
            listPresenter.handleStatusChange(5, task);
        }
    }

    @Override
    public void onDownloadProgressUpdate(DownloadTask task) {
        if (listPresenter != null) {
            // Progress goes through updateTask rather than handleStatusChange.
            listPresenter.updateTask(task);
            listPresenter.refreshRecommend();
        }
    }

    @Override
    public void onDownloadComplete(DownloadTask task) {
        if (listPresenter != null) {
            // A finished download reports code 3.
            listPresenter.handleStatusChange(3, task);
            listPresenter.refreshRecommend();
        }
    }

    @Override
    public void onDownloadPaused(DownloadTask task) {
        if (listPresenter != null) {
            listPresenter.onDownloadUpdate(task);
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("app_name", task.getAppName());
            map.put("p_name", task.getPackageName());
            map.put("app_totalSize", String.valueOf(task.getTotalSize()));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is nulled after destroy, so later callbacks are skipped by their null
        // checks.
        if (listPresenter != null) {
            listPresenter.destroy();
            listPresenter = null;
        }
        unregisterReceiver(mobileNetworkReceiver);
    }


    @Override
    public void onBackPressed() {
        // Back always finishes this screen; a home screen is opened first only when no main or
        // basic activity is on the stack.
        returnToHome();
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        listPresenter.loadItems(hasFocus);
    }

    public final void returnToHome() {
        Intent intent;
        // FULL_MODE picks MainActivity; any other mode uses BasicModeActivity.
        if (SelectModeManager.INSTANCE.getCurrentMode() == SelectModeConfig.FULL_MODE) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, BasicModeActivity.class);
        }
        if (!ActivityStackManager.getInstance().hasMainOrBasicActivity()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("showLoadingUI", false);
            startActivity(intent);
        }
    }

    public static void startDownloadActivity(Context context) {
        Intent intent = new Intent(context, MarketActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context, as
        // StartDownloadActivity does with its application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void startDownloadApp(DownloadInfoBean item) {
        try {
            // On a RemoteException the item is simply not added.
            addDownloadApk(item);
        } catch (RemoteException ignored) {
        }
    }
}
