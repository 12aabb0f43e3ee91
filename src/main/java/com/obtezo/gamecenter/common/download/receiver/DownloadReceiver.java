/*
 * Handles download-related broadcasts by their action string. It shows a no-network toast when a
 * file is missing on the server, launches an app and collapses the notification shade, and reports
 * the source of a finished task before clearing its id mapping. It also forwards download-failure
 * analytics, reacts to PackageInstaller session results, and passes cancel requests to the
 * external download helper. A completion event relies on DownloadTaskIdStore mapping an int task
 * id to a "package,,version" key, which is then looked up in DownloadManager.
 */
package com.obtezo.gamecenter.common.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.obtezo.gamecenter.common.download.service.DownloadDispatcher;
import com.obtezo.gamecenter.report.AnalyticsManage;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.ExternalDownloadUtils;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.evnotix.gamecenter.R;

import app.download3.DownloadTask;

import app.download8.DownloadTaskIdStore;

import app.download5.DownloadManager;
import manager.NotifyManager;

import java.lang.reflect.Method;

// 下载器内部广播接收器
/**
 * 负责接收与下载相关的广播事件，进行分发处理并做必要的轻量操作。
 */
public class DownloadReceiver extends BroadcastReceiver {


    /**
     * Uses the package's launch intent, or falls back to an intent whose action is the package
     * name with NEW_TASK set. Launch failures are swallowed. An empty package name skips the
     * launch, but the notification manager is still told and the shade is still collapsed.
     */
    public final void launchAppAndCollapse(Context ctx, String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                PackageManager pm = ctx.getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage(pkgName);
                if (intent == null) {
                    intent = new Intent(pkgName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
        // 无论是否启动成功都通知
        if (NotifyManager.getInstance() != null) {
            // This runs even when the name was empty or the launch threw.
            NotifyManager.getInstance().onAppLaunched(pkgName);
        }

        // 通过反射收起通知栏
        try {
            // The status bar service is reached by name and its collapse method is found by
            // reflection. A null service makes getClass throw, which the catch below absorbs.
            Object statusBarService = ctx.getSystemService("statusbar");
            Method collapse;
            // API 16 and earlier expose "collapse"; later levels expose "collapsePanels".
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    

    /**
     * 接收广播消息，并做轻量级处理后转发到相应模块。
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action is ignored, so the equals calls below never see null.
        if(intent == null) {
			return;
		}
        String action = intent.getAction();
        if(TextUtils.isEmpty(action)) {
            return;
        }

        if(action.equals("com.obtezo.gamecenter.common.download.fileNotFoundInServer")) {
            intent.getStringExtra("appName");
            // The toast always shows the fixed no-network hint resource, whatever extras came with
            // the intent.
            ToastUtils.showShortToast(context.getResources().getString(R.string.zy_no_net_connect_hint));
        } else if("com.obtezo.gamecenter.openapp".equals(action)) {
            // 启动应用并收起通知栏
            String pkg = intent.getStringExtra("pkg_name");
            launchAppAndCollapse(context, pkg);
        } else if("com.obtezo.gamecenter.downloader.completed".equals(action)) {
            // A missing extra yields the default 0, which is treated as "no task".
            int taskId = intent.getIntExtra("taskId", 0);
            if(taskId == 0) {
				return;
			}
            String taskKey = DownloadTaskIdStore.getTaskKey(context, taskId);
            if(TextUtils.isEmpty(taskKey)) {
				return;
			}
            // For example, "com.example.game,,120" gives keys[0] "com.example.game" and keys[1]
            // "120". A non-numeric second part makes parseInt throw out of onReceive.
            String[] keys = taskKey.split(",,");
            if(keys == null || keys.length < 2) {
				return;
			}
            // The task is found by package name and version code; reporting is skipped if it no
            // longer exists.
            DownloadTask task = DownloadManager.getInstance().getTask(keys[0], Integer.parseInt(keys[1]));
            if(task != null) {
                DownloadDispatcher.reportTaskSource(context, task);
            }
            // 在执行完需要保留 taskId 的操作后，清理映射关系
            DownloadTaskIdStore.clearTaskId(context, taskId);
        }

        // This is a second if-chain, so it is also tested after the branches above. Because every
        // action string differs, only one branch runs.
        if("com.obtezo.gamecenter.action.downloader_analytics".equals(action)) {
            String mType = intent.getStringExtra("event_id");
            String mUrl = intent.getStringExtra("d_url");
            String mMessage = intent.getStringExtra("e_msg");
            String mPackage = intent.getStringExtra("p_name");
            String extraString = intent.getStringExtra("event_info");
            // Failure is reported only when a task exists for the package. One report takes the
            // task's own fields plus event_info, the other the intent's extras.
            DownloadTask entity = DownloadManager.getInstance().getTaskByPackage(mPackage);
            if(entity != null) {
                // 上报下载分析事件
                SourceReportManage.INSTANCE.reportDownloadFail(entity.getMessage(), entity.getChecksum(), entity.getRetries(), entity.getStatusCode(), extraString);
                AnalyticsManage.INSTANCE.reportDownloadFail(mType, mUrl, mMessage, mPackage);
            }
        } else if("com.obtezo.gamecenter.install.action.PACKAGE_INSTALLER_COMPLETE".equals(action)) {
            // A missing status defaults to STATUS_FAILURE, which sends the intent to the failure
            // branch.
            int mStatus = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            String pkgName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
            DownloadTask entry = DownloadManager.getInstance().getTaskByPackage(pkgName);
            if(mStatus == PackageInstaller.STATUS_SUCCESS) {
                // 安装成功，无需额外处理
            } else if(mStatus == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                // The system supplies the confirmation screen in EXTRA_INTENT. NEW_TASK is
                // required because a receiver's context is not an Activity.
                Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if(confirm != null) {
                    confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(confirm);
                }
            } else {
                intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                // Any status other than success or pending, such as failure or abort, prepares a
                // self-update on the matching task, if one is found.
                if(entry != null) {
                    entry.prepareSelfUpdate(context);
                }
            }
        } else if("com.obtezo.gamecenter.cancel.download".equals(action)) {
            // 取消下载事件由外部模块处理，下载模块只做转发
            String pkgName = intent.getStringExtra("pkgName");
            // The package name is passed unchecked, so it may be null.
            ExternalDownloadUtils.INSTANCE.installOrDownload(context, pkgName);
        }
    }




}
