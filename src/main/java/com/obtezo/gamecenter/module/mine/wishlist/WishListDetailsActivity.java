/*
 * Shows one wish-list entry from the launch intent and, when that entry carries an app with a
 * package name, runs a download button for that app. start packs the entry and the caller's scene
 * chain into the intent. initData reads them back, fills the views, reports an exposure and sends
 * a reply request for the wish through WishListViewModel. Button clicks and every overridden
 * download or install callback except onDownloadServiceBind lead to refreshDownloadState, which
 * reloads the shared downloadInfo field and picks what the button shows. Downloads go through
 * startDownload, which checks the network and the mobile-data setting before buildDownloadInfo and
 * startDownloadApp hand the request to the download service.
 */
package com.obtezo.gamecenter.module.mine.wishlist;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity;
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;
import com.obtezo.gamecenter.databinding.ActivityWishListDetailsBinding;
import com.obtezo.gamecenter.dialog.NonWifiDownloadDialog;
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig;
import com.obtezo.gamecenter.module.teenmode.TeenModePasswordCheckDialog;
import com.obtezo.gamecenter.network.base.BaseObserver;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.listener.ApiException;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.network.response.WishListBean;
import com.obtezo.gamecenter.network.response.WishListReplyResp;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.ChineseDateFormatter;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.evnotix.gamecenter.R;

import app.download.DownloadActionListener;
import app.download3.DownloadServiceLauncher;
import app.download3.DownloadTask;
import app.image.ImageLoader;
import install.AppInstallChecker;
import observable.DownloadObservable;
import app.settings.AppSettings;

import java.util.ArrayList;

public class WishListDetailsActivity extends BaseDownloadVBActivity<ActivityWishListDetailsBinding> implements DownloadActionListener {
    /**
     * Read from the intent in initData. When it is null the activity finishes before any view or
     * request work is done.
     */
    public WishListBean wishBean;
    /**
     * Assigned only in the branch of initData where hasAppInfo is true. When it stays null, the
     * click handler returns at once and refreshDownloadState does nothing.
     */
    public AppInfoBto appInfo;
    /**
     * True only when the entry has app info with a non-empty package name. This decides between
     * the placeholder layout and the app-and-download layout.
     */
    public boolean hasAppInfo;
    /**
     * Replaced on every refreshDownloadState call with the service's task for this package and
     * version. It is set to null when there is no task or when the task is dropped as stale.
     */
    public DownloadTask downloadInfo;
    public WishListViewModel viewModel = null;
    /**
     * Holds the scene chain passed by the caller. buildSceneInfoList copies it before appending
     * entries, so this list keeps only the incoming entries.
     */
    public final ArrayList<SceneInfo> sceneInfos = new ArrayList<>();

    /**
     * initData reads both extras back with getSerializableExtra under these same keys, so the keys
     * here and there must match.
     */
    public static void start(Context context, WishListBean wishBean, ArrayList<SceneInfo> sceneInfoList) {
        Intent intent = new Intent(context, WishListDetailsActivity.class);
        intent.putExtra("wishListBean", wishBean);
        intent.putExtra("sceneInfoList", sceneInfoList);
        context.startActivity(intent);
    }

    @Override
    public boolean downloadPause(String packageName, long versionCode) {
        try {
            // A RemoteException from the download service is turned into a false result instead of
            // being thrown to the caller.
            return pauseDownloadApk(packageName, versionCode);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.wish_list_details);
    }

    @Override
    public void initData() {
        wishBean = (WishListBean) getIntent().getSerializableExtra("wishListBean");
        // A missing list leaves sceneInfos empty. In that case the scene list built later has only
        // this page's entry and the app entry.
        ArrayList<SceneInfo> paramList = (ArrayList<SceneInfo>) getIntent().getSerializableExtra("sceneInfoList");
        if (paramList != null) sceneInfos.addAll(paramList);
        // The rest of initData dereferences wishBean, so a missing entry closes the screen here.
        if (wishBean == null) {
            finish();
            return;
        }
        // 判断当前状态
        hasAppInfo = wishBean.getAppInfo() != null && !TextUtils.isEmpty(wishBean.getAppInfo().getPackageName());
        binding.wishNameText.setText(wishBean.getWishApkName());
        if (wishBean.getCreatedTm() != null) {
            // The creation time is multiplied by 1000 before formatting, so a stored value of 90
            // is passed as 90000.
            String dateTime = ChineseDateFormatter.INSTANCE.formatTimestamp(wishBean.getCreatedTm() * 1000L);
            binding.addTimeText.setText(dateTime);
        }
        binding.addNumberOfPeopleText.setText(String.valueOf(wishBean.getNum()));
        binding.wishListAutoInstallText.setText(wishBean.isInstall() ? getString(R.string.yes) : getString(R.string.no));
        // Without a usable package name the page shows a fixed "looking for" text and the top
        // image. The app icon stays hidden and the download button is not made visible here.
        if (!hasAppInfo) {
            // 状态1
            binding.titleText.setText(getString(R.string.looking_for));
            binding.contentText.setText(getString(R.string.looking_content));
            binding.wishListTopImage.setVisibility(View.VISIBLE);
            binding.appIconView.setVisibility(View.GONE);
        } else {
            // 状态2 - 已有APP信息
            appInfo = wishBean.getAppInfo();
            binding.titleText.setText(appInfo.getName());
            binding.contentText.setText(getString(R.string.found_hint));
            binding.wishListTopImage.setVisibility(View.GONE);
            binding.appIconView.setVisibility(View.VISIBLE);
            // 加载APP图标
            ImageLoader.getInstance().loadImage(this, binding.appIconView,
                    appInfo.getImgUrl(), 0, 0,
                    12, R.drawable.shape_placeholder_app_icon);
            //下载
            binding.downloadButton.setVisibility(View.VISIBLE);
            binding.downloadButton.setDetailPage(true);
            refreshDownloadState();
        }
        //显示回复的文案
        if (!TextUtils.isEmpty(wishBean.getReply())) {
            // A non-empty reply replaces the status view, even when the app branch above made the
            // download button visible. Title and content become INVISIBLE and keep their space,
            // while the top image layout and the button become GONE.
            binding.replyText.setVisibility(View.VISIBLE);
            binding.replyText.setText(wishBean.getReply());
            binding.contentText.setVisibility(View.INVISIBLE);
            binding.titleText.setVisibility(View.INVISIBLE);
            binding.topImageLayout.setVisibility(View.GONE);
            binding.downloadButton.setVisibility(View.GONE);
        }

        //埋点_曝光
        if (wishBean != null && wishBean.getAppInfo() != null && !TextUtils.isEmpty(wishBean.getAppInfo().getTrackData())) {
            SourceReportManage.INSTANCE.reportShow(buildSceneInfoList(), wishBean.getAppInfo(), true);
        }

        if (wishBean != null) {
            //回复心愿单
            viewModel = new WishListViewModel();
            viewModel.replyWishList(wishBean.getWishId());
            viewModel.getReplyResultData().observe(this, BaseObserver.Companion.handleResult(
                    () -> doNothing(),
                    error -> onWishListError(error),
                    error -> onWishListFailure(error),
                    resp -> onWishListReply(resp)));
        }
    }

    public static void doNothing() {
    }

    @Override
    public void initListener() {
        binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry without app info has nothing to download, so clicks are ignored.
                if (appInfo == null) {
                    return;
                }
                String sdPath = AppUtils.StoragePaths.getAppFilesDirPath();
                // A network type of -1 is handled as no connection: a toast is shown and the click
                // stops there. An empty app files path gets its own toast.
                if (AppUtils.getNetworkType(WishListDetailsActivity.this) == -1) {
                    ToastUtils.showShortToast(WishListDetailsActivity.this.getResources().
                            getString(R.string.zy_no_network_error));
                    return;
                } else if (TextUtils.isEmpty(sdPath)) {
                    ToastUtils.showShortToast(WishListDetailsActivity.this.getResources().
                            getString(R.string.zy_no_sd_card));
                    return;
                } else {
                    // Button states 4, 0 and 5 lead to a new or resumed download. When teen mode
                    // is set, state 0 first needs the password dialog.
                    if (binding.downloadButton.getDownLoadState() == 4
                            || binding.downloadButton.getDownLoadState() == 0
                            || binding.downloadButton.getDownLoadState() == 5) {
                        if (SelectModeManager.INSTANCE.hasTeenModeSet() && binding.downloadButton.getDownLoadState() == 0) {
                            TeenModePasswordCheckDialog dialog = TeenModePasswordCheckDialog.Companion.newInstance(true);
                            // Only checkSuccess starts the download. A failed check, a cancel or a
                            // forgotten password leaves the download unstarted.
                            dialog.setResultListener(new TeenModePasswordCheckDialog.ResultListener() {
                                @Override
                                public void checkFail(@androidx.annotation.NonNull String errorTips) {
                                }

                                @Override
                                public void checkSuccess() {
                                    startDownload();
                                }

                                @Override
                                public void checkCancel() {
                                }

                                @Override
                                public void forgetPassword() {
                                }
                            });
                            dialog.showByTag(WishListDetailsActivity.this, WishListDetailsActivity.class.getName());
                        } else {
                            // 按钮可点击, 继续操作
                            startDownload();
                        }
                    } else if (binding.downloadButton.getDownLoadState() == 2
                            || binding.downloadButton.getDownLoadState() == 1) {
                        try {
                            pauseDownloadApk(appInfo.getPackageName(), appInfo.getVersionCode());
                        } catch (RemoteException e) {
                        }
                    } else if (binding.downloadButton.getDownLoadState() == 7) {
                        // In button state 7 a click opens the installed app by package name.
                        AppUtils.launchApp(WishListDetailsActivity.this, appInfo.getPackageName());
                    } else {
                        // 其他的状态
                        if (downloadInfo.getState2() == 2) {
                            // 去暂停
                            binding.downloadButton.showPaused(AppUtils.getDownloadProgress(downloadInfo));
                            downloadInfo.setDownloadState(0);
                        } else if (downloadInfo.getState2() == 0) {
                            // 继续下载
                            binding.downloadButton.showProgress(AppUtils.getDownloadProgress(downloadInfo));
                            downloadInfo.setDownloadState(2);
                        }
                    }
                }
                // Runs after every branch that did not return early, including right after the
                // teen-mode dialog is shown and before the download has started.
                DownloadObservable.getInstance().notifyChange(null);
            }
        });
    }

    @Override
    public void onApkDownloading(DownloadTask downloadInfo) {
        refreshDownloadState();
    }

    public void onContinueDownload() {
        // Builds the request with isOnlyDownloadWifi set to 0. The waiting label with -1 is drawn
        // after startDownloadApp's own refresh, so it replaces what that refresh drew.
        startDownloadApp(buildDownloadInfo(0));
        binding.downloadButton.showWaiting(-1);
    }

    @Override
    public void onDownloadComplete(DownloadTask downloadInfo) {
        refreshDownloadState();
    }

    public void onDownloadDownload() {
        // Same as onContinueDownload, but with isOnlyDownloadWifi set to 1. It is reached when the
        // mobile-data setting is off or when the user picks onDisable in the dialog.
        startDownloadApp(buildDownloadInfo(1));
        binding.downloadButton.showWaiting(-1);
    }

    @Override
    public void onDownloadHttpError(DownloadTask downloadInfo) {
        refreshDownloadState();
    }

    @Override
    public void onDownloadPaused(DownloadTask downloadInfo) {
        refreshDownloadState();
    }

    @Override
    public void onDownloadProgressUpdate(DownloadTask downloadInfo) {
        refreshDownloadState();
    }

    @Override
    public void onFileNotFound(DownloadTask downloadInfo) {
        refreshDownloadState();
    }

    @Override
    public void onInstallFailed(DownloadTask downloadInfo) {
        refreshDownloadState();
    }

    @Override
    public void onInstallSuccess(DownloadTask downloadInfo) {
        refreshDownloadState();
    }

    @Override
    public void onInstalling(DownloadTask downloadInfo) {
        refreshDownloadState();
    }

    @Override
    public void onNoEnoughSpace(DownloadTask downloadInfo) {
        refreshDownloadState();
    }

    @Override
    public void onSdcardLost(DownloadTask downloadInfo) {
        refreshDownloadState();
    }

    //****************************************** 网络请求相关 ******************************************//

    private void onWishListReply(WishListReplyResp result) {
        new StringBuilder().append("WishListDetailsActivity : 心愿单回复104013, ").append(wishBean.getWishId());

    }

    private void onWishListFailure(@NonNull Throwable throwable) {
        new StringBuilder().append("WishListDetailsActivity : 心愿单回复104013, errorCode = ").append(throwable.getMessage()).append(" errorMsg = ").append(throwable.getMessage());
    }

    private void onWishListError(@NonNull ApiException apiException) {
        new StringBuilder().append("WishListDetailsActivity : 心愿单回复104013, errorCode = ").append(apiException.getErrCode()).append(" errorMsg = ").append(apiException.getErrMsg());
    }

    //****************************************** 网络请求相关 ******************************************//

    public final void startDownload() {
        // The network is checked again because this method is also reached from the teen-mode
        // dialog callback, which skips the click handler's checks.
        if (AppUtils.getNetworkType(this) == -1) {
            ToastUtils.showShortToast(getString(R.string.zy_no_network_error));
        } else {
            // When refreshWifiState returns false, flowInstallConfig decides what happens. HINT
            // asks the user in a dialog sized by the app's file size, OFF queues with flag 1 and
            // ON queues with flag 0. Any other value does nothing.
            if (!AppUtils.refreshWifiState()) {
                if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_HINT) {
                    NonWifiDownloadDialog dialog = NonWifiDownloadDialog.Companion.newInstance(appInfo.getFileSize());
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
                    dialog.showByTag(this, "NonWifiDownloadDialog");
                } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_OFF) {
                    onDownloadDownload();
                } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_ON) {
                    onContinueDownload();
                }
            } else {
                // On Wi-Fi, a task already in state 0 or 2 is shown as paused first. The request
                // is then queued with flag 0, unless the app has no download URL, in which case a
                // toast is shown.
                if (downloadInfo != null && (downloadInfo.getState2() == 0 || downloadInfo.getState2() == 2)) {
                    binding.downloadButton.showPaused(AppUtils.getDownloadProgress(downloadInfo));
                }
                DownloadInfoBean infoBean = buildDownloadInfo(0);
                if (TextUtils.isEmpty(infoBean.getDownloadUrl())) {
                    ToastUtils.showShortToast(getString(R.string.app_not_support_download));
                } else {
                    startDownloadApp(infoBean);
                }
            }
        }
    }

    @Override
    public void onDownloadServiceBind() {
    }

    @Override
    public void startDownloadApp(DownloadInfoBean downloadInfo) {
        // On a RemoteException the refresh is skipped, so the button keeps whatever it showed
        // before.
        try {
            addDownloadApk(downloadInfo);
            refreshDownloadState();
        } catch (RemoteException e) {
        }
    }

    // 根据应用信息构建下载参数
    public final DownloadInfoBean buildDownloadInfo(int isOnlyDownloadWifi) {
        // Needs appInfo to be non-null. Each caller is reached only through the click handler,
        // which returns early when appInfo is null.
        DownloadInfoBean downloadInfoBean = new DownloadInfoBean();
        downloadInfoBean.setPackageName(appInfo.getPackageName());
        downloadInfoBean.setAppName(appInfo.getName());
        downloadInfoBean.setMd5(appInfo.getMd5());
        downloadInfoBean.setDownloadUrl(appInfo.getDownUrl());
        downloadInfoBean.setVersionCode(appInfo.getVersionCode());
        downloadInfoBean.setAppId(appInfo.getRefId());
        downloadInfoBean.setTotalSize(appInfo.getFileSize());
        downloadInfoBean.setImgUrl(appInfo.getImgUrl());
        downloadInfoBean.setIsOnlyDownloadWifi(isOnlyDownloadWifi);
        downloadInfoBean.setTrackData(appInfo.getTrackData());
        downloadInfoBean.setAdType(appInfo.getAdType());
        // The scene field holds the JSON array of the full scene chain built freshly for this
        // request.
        String scene = new Gson().toJson(buildSceneInfoList());
        downloadInfoBean.setScene(scene);

        return downloadInfoBean;
    }

    //处理scene的组装
    public final ArrayList<SceneInfo> buildSceneInfoList() {
        //此页面
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("心愿单详情");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(-1);
        // The page entry's type comes from nextTitle applied to the incoming chain only, before
        // the two new entries are added.
        sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextTitle(sceneInfos));
        ArrayList<SceneInfo> sceneInfoList = new ArrayList<>(sceneInfos);
        sceneInfoList.add(sceneInfo);

        //APP
        SceneInfo sceneInfo2 = new SceneInfo();
        sceneInfo2.setScene("APP");
        sceneInfo2.setSceneId("-1");
        sceneInfo2.setSceneIndex(-1);
        sceneInfo2.setSceneType("app_1");
        sceneInfoList.add(sceneInfo2);
        return sceneInfoList;
    }

    public final void refreshDownloadState() {
        if (appInfo != null) {
            // Nothing is drawn without appInfo. isInstalled asks whether this exact version code
            // is installed.
            long currVerCode = appInfo.getVersionCode();
            boolean isInstalled = AppInstallChecker.INSTANCE.isVersionInstalled(
                    this, appInfo.getPackageName(), appInfo.getVersionCode());
            downloadInfo = DownloadServiceLauncher.getDownloadTask(this, appInfo.getPackageName(), currVerCode);
            // With no task, isPkgInstalled asks whether the package is installed at all. With a
            // task, it is true only when the task's install status is 7.
            boolean isPkgInstalled = (downloadInfo == null ? AppUtils.isPackageInstalled(appInfo.getPackageName())
                    : 7 == downloadInfo.getInstallStatus());
            // A task whose package is not installed, whose APK file is gone and whose state2 is
            // not 2, 0 or 1 is treated as no task. The button then falls through to the plain
            // download label.
            if (downloadInfo != null && !isPkgInstalled
                    && !downloadInfo.getApkFile().exists()
                    && downloadInfo.getState2() != 2
                    && downloadInfo.getState2() != 0
                    && downloadInfo.getState2() != 1) {
                downloadInfo = null;
            }
            // The task lookup and install checks above have already run with the package name.
            // Only the button update is skipped when it is empty.
            if (TextUtils.isEmpty(appInfo.getPackageName())) {
                // 无packageName, 则不处理
                return;
            }
            // 青少年模式下针对非青少年APP展示特定的状态
            if (SelectModeManager.INSTANCE.hasTeenModeSet() && !appInfo.isTeenApp()) {
                binding.downloadButton.applyInstallState(
                        AppInstallChecker.INSTANCE.getInstallState(this,
                                        appInfo.getPackageName(), appInfo.getVersionCode())
                                , appInfo.getProType(), AppUtils.formatFileSize(appInfo.getFileSize(), false));
                return;
            }
            // The checks run in priority order. A reservation with order status 1 or 2 on proType
            // 7 wins over any install or download state.
            if (appInfo.getProType() == 7 &&
                    appInfo.getOrderInfo() != null &&
                    appInfo.getOrderInfo().getStatus() == 1) {
                binding.downloadButton.showReserve();
            } else if (appInfo.getProType() == 7 &&
                    appInfo.getOrderInfo() != null &&
                    appInfo.getOrderInfo().getStatus() == 2) {
                binding.downloadButton.showReserved();
            } else if (AppUtils.isInstallPending(downloadInfo)) {
                binding.downloadButton.showInstalling();
            } else if (!isPkgInstalled && downloadInfo != null && downloadInfo.getApkFile().exists()) {
                // 有下载包，提示可以安装
                binding.downloadButton.showInstallNow();
            } else if (isPkgInstalled && isInstalled) {
                // 安装才显示打开按钮
                binding.downloadButton.showOpen();
            } else if (downloadInfo == null) {
                // 需要下载
                binding.downloadButton.updateLabel(isPkgInstalled,
                        AppUtils.formatFileSize(appInfo.getFileSize(), false), appInfo.getProType(), false);
            } else {
                // State2 values map to the button as follows: 2 shows progress, 1 shows waiting, 0
                // shows paused and 4 shows install-now. Any other value gets the plain size label.
                if (downloadInfo.getState2() == 2) {
                    // 直接是下载中,继续显示下载中
                    binding.downloadButton.showProgress(AppUtils.getDownloadProgress(downloadInfo));
                } else if (downloadInfo.getState2() == 1) {
                    binding.downloadButton.showWaiting(AppUtils.getDownloadProgress(downloadInfo));
                } else if (downloadInfo.getState2() == 0) {
                    binding.downloadButton.showPaused(AppUtils.getDownloadProgress(downloadInfo));
                } else if (downloadInfo.getState2() == 4) {
                    // 待安装
                    binding.downloadButton.showInstallNow();
                } else {
                    binding.downloadButton.updateLabel(isPkgInstalled,
                            AppUtils.formatFileSize(appInfo.getFileSize(), false), appInfo.getProType(), false);
                }
            }
        }
    }

}
