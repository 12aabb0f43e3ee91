/*
 * Runs app downloads through a separately bound downloader service over IPC and mirrors that
 * service's progress into the shared task store. attachHandler restores the stored tasks and binds
 * the service on the worker handler. When the connection arrives, it links a death recipient and,
 * 200 ms later, initRemoteService registers a TransferCallback, sets the limits and resumes
 * running tasks, and then any queued tasks are submitted. startTask records each task in
 * runningTasks under an id from DownloadTaskIdStore, then submits it directly or queues it.
 * TransferCallback turns each status update into store changes and triggers installation on
 * completion, while binder death or disconnection clears the stub and rebinds.
 */
package com.obtezo.gamecenter.common.download.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.format.Formatter;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.downloader.DownloadException;
import com.obtezo.gamecenter.downloader.model.DownloadRequest;
import com.obtezo.gamecenter.downloader.model.DownloadTransferModel;
import com.obtezo.gamecenter.downloader.service.DownloaderService;
import com.obtezo.gamecenter.module.updateself.SelfUpdateUtil;
import com.obtezo.gamecenter.report.AnalyticsManage;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppInstallHelper;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.ExternalDownloadUtils;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.evnotix.gamecenter.R;

import config.AppConfig;

import download.InstallJob;

import app.download3.DownloadServiceLauncher;
import app.download3.DownloadTask;
import app.download3.UserEventHandler;

import app.download4.DownloadHelper;
import support.LogUtils;
import app.download4.NotificationHelper;

import downloader.ipc.DownloadCallback;
import downloader.ipc.DownloadIpcService;

import app.download5.DownloadManager;
import manager.NotifyManager;
import manager.SplashManager;

import queue.DeferredTask;

import app.settings.AppSettings;

import app.download8.DownloadTaskIdStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dispatches download tasks to the remote {@link DownloaderService}, keeps the binding to it alive
 * and forwards the transfer updates of the remote service to the task store.
 */
public class DownloadDispatcher {

  /**
   * Used for binding the service, reading system services and resources, and resolving task ids in
   * DownloadTaskIdStore.
   */
  public final Context context;

  /**
   * Shared DownloadManager singleton; every task state change made here goes through it.
   */
  public final DownloadManager taskStore;

  /** Timestamp for the last source reporting on downloaded apps */

  public final Map<String, Long> lastReportTimes = new HashMap<>();
  /**
   * Keyed by the id DownloadTaskIdStore derives from package name and version code, which is the
   * same id the remote service reports in transfer updates. startTask adds entries, and the
   * callback removes them on statuses 201, 106, 108, 107, 109 and 100. Its size decides whether
   * pauseAll, ensureServiceRunning and the completion notice in cancelTask act.
   */
  public final ConcurrentHashMap<Integer, DownloadTask> runningTasks;
  /**
   * One connection object is shared by bindRemoteService, rebindRemote and unbindRemoteService, so
   * unbinding releases the same binding that was requested.
   */
  public final ServiceConnection serviceConnection =
          new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName name, IBinder service) {
              // Connections to any other component are ignored.
              if (name.getClassName().equals(DownloaderService.class.getName())) {
                // Set before the stub exists, so bind and rebind calls made in the meantime return
                // early.
                connected = true;
                try {
                  // Created once and reused for every new binder; unbindRemoteService unlinks this
                  // same instance.
                  if (deathRecipient == null) {
                    deathRecipient =
                            new IBinder.DeathRecipient() {
                              @Override
                              public void binderDied() {
                                // Both fields are cleared before rebinding because rebindRemote
                                // returns at once while connected is still true.
                                remoteService = null;
                                connected = false;
                                rebindRemote(true);
                              }
                            };
                  }
                  // linkToDeath throws RemoteException when the binder has already died, and the
                  // catch then calls rebindRemote.
                  service.linkToDeath(deathRecipient, 0);
                } catch (RemoteException e) {
                  rebindRemote(true);
                }

                remoteService = DownloadIpcService.DownloadIpcStub.asInterface(service);
                // Setup runs 200 ms later on the worker handler, so attachHandler must have set
                // handler before any connection arrives. The null check skips setup when a
                // disconnect cleared the stub during the delay. initRemoteService runs first so
                // the callback is registered and running tasks are resumed before queued tasks are
                // submitted.
                handler.postDelayed(
                        new Runnable() {
                          @Override
                          public void run() {
                            if (remoteService != null) {
                              initRemoteService();
                              drainPendingTasks();
                            }
                          }
                        },
                        200);
              }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
              // Same reset as on binder death, followed by a rebind that also starts the service.
              remoteService = null;
              connected = false;
              rebindRemote(true);
            }
          };
  /**
   * Volatile, so a change made in the connection callbacks is seen by threads that dispatch tasks.
   */
  public volatile boolean connected = false;
  public IBinder.DeathRecipient deathRecipient;
  /**
   * Null until a connection arrives and after any disconnect; every remote call checks it first.
   */
  public DownloadIpcService remoteService;
  /**
   * Created by the first initRemoteService and kept across reconnects. While it is null, startTask
   * queues tasks instead of submitting them.
   */
  public TransferCallback remoteCallback;
  /**
   * Set by attachHandler; used for the delayed setup after binding and to post completion reports
   * off the binder thread.
   */
  public Handler handler;
  /**
   * Set by pauseAll so that repeat calls return early; only startTask clears it when a download
   * begins.
   */
  public boolean allPaused = false;
  /**
   * Copied from AppSettings.defaultFlag on each setup and passed to remoteService.resume.
   */
  public int downloadMode = 0;

  /** Tasks waiting to be processed on remote service */
  public final List<DeferredTask> pendingTasks = new ArrayList<>();

  /**
   * Nothing is bound here; attachHandler must be called to restore tasks and bind.
   */
  public DownloadDispatcher(Context context) {
    this.context = context;
    this.taskStore = DownloadManager.getInstance();
    runningTasks = new ConcurrentHashMap<>();
  }

  /** Binds remote service. */
  public boolean bindRemoteService() {
    // Returns false when already connected or when binding throws. True only means the bind was
    // requested; the service itself arrives later in onServiceConnected.
    if (connected) {
      return false;
    }

    try {
      Intent intent = new Intent(context, DownloaderService.class);
      // Only this first start carries the download path extra; rebindRemote uses an intent without
      // it.
      intent.putExtra("download_path", AppConfig.downloadPath);
      // Starting the service as well as binding it keeps it running after an unbind, since a
      // started Android service lives until it is stopped.
      context.startService(intent);
      context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /** Unbinds remote service. */
  public boolean unbindRemoteService() {
    // Unlinking first stops a later death of this binder from triggering a rebind after the
    // deliberate unbind.
    if (remoteService != null && deathRecipient != null) {
      remoteService.asBinder().unlinkToDeath(deathRecipient, 0);
    }
    // The callback is unregistered while the stub is still available.
    unregisterRemoteCallback();
    try {
      // unbindService throws when there is no binding to release; that case is swallowed.
      context.unbindService(serviceConnection);
    } catch (Exception ignored) {
    }

    // Returns false in every case.
    return false;
  }

  /** Pauses all download tasks. */
  public void pauseAll() {
    try {
      // This DownloadException is caught below and turned into a rebind, so pauseAll never throws
      // to its caller.
      if (!connected || remoteService == null) {
        throw new DownloadException(960, "remote service not connected");
      }

      // A previous call already paused everything; the flag stays set until startTask clears it.
      if (allPaused) {
        return;
      }

      allPaused = true;

      LogUtils.logInfo(
              "DownloadDispatcher : ",
              "pauseAllTask",
              "");

      // The flag remains set even when nothing was running, so later calls return early until
      // startTask runs.
      if (runningTasks.size() == 0) {
        return;
      }

      NotificationHelper.showNetworkDisconnected(context);

      remoteService.pauseAll();
    } catch (RemoteException ignored) {
    } catch (DownloadException e) {
      LogUtils.logInfo(
              "DownloadDispatcher : ",
              "pauseAllTask",
              "service is unbinded");
      rebindRemote(true);
    }
  }

  /**
   * Pauses one download task.
   *
   * @param task The task to pause.
   */
  public void pauseTask(DownloadTask task) {
    if (task == null) return;
    // Ids are keyed by package name and the version code as a string; for example, version code 42
    // is looked up as "42". A task without a stored id gets a new one here.
    int taskId = DownloadTaskIdStore.getOrCreateTaskId(context, task.getPackageName(),
            task.getVersionCode() + "");
    try {
      if (!connected || remoteService == null) {
        throw new DownloadException(960, "remote service not connected");
      }
      // A wifi-only task with no wifi is paused only locally: it leaves runningTasks, its progress
      // is reset to 0 and it is saved as paused, with no remote call. Otherwise it is saved as
      // paused and the remote pause is expected to report status 106 later.
      if (task.isOnlyWifi() && !isWifiAvailable()) {
        runningTasks.remove(taskId);
        task.setLength(0);
        taskStore.updateProgress(task);
        taskStore.savePausedState(task);
      } else {
        taskStore.savePausedState(task);
        remoteService.pause(taskId);
      }
    } catch (RemoteException ignored) {
    } catch (DownloadException e) {
      LogUtils.logInfo("DownloadDispatcher : ", "pauseTask", "service is unbinded");
    }
    // Reached on every path after the null check, including when the service is not connected or
    // the remote call failed.
    task.setPaused(true);
  }

  /** Attempts to bind remote service. */
  public void rebindRemote(boolean bStart) {
    // When bStart is true the service is also started so it outlives the binding; every call made
    // in this class passes true.
    LogUtils.logInfo("DownloadDispatcher : ", "reBindRemote", "remote is died rebind");
    // Callers that lose the service reset connected first; otherwise this returns without doing
    // anything.
    if (connected) {
      return;
    }

    try {
      Intent intent = new Intent(context, DownloaderService.class);
      if (bStart) {
        context.startService(intent);
      }

      context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    } catch (Exception ignored) {

    }
  }

  /** Registers the transfer callback on the remote service. */
  public void registerRemoteCallback() {
    try {
      if (remoteService != null) {
        // A failed registration is only logged, and no updates arrive until the next setup
        // registers the callback again.
        remoteService.registerCallback(remoteCallback);
      }
    } catch (RemoteException ignored) {
      LogUtils.logInfo(
              "DownloadDispatcher : ", "registRemoteCallBack", "regist fail");
    }
  }

  /** Removes callback from remote. */
  public void unregisterRemoteCallback() {
    try {
      if (remoteService == null) {
        return;
      }

      remoteService.unregisterCallback(remoteCallback);
    } catch (RemoteException ignored) {
      LogUtils.logInfo(
              "DownloadDispatcher : ", "unRegistRemoteCallBack", "unregist fail");
    }
  }

  /** Install app setup. */
  public final void installFile(DownloadTask task, File file) {

    // A result of 1 marks the task installed and 2 marks the install failed; any other value
    // leaves the task state unchanged. EmptyCallback does nothing when the install finishes.
    int r = AppInstallHelper.installApp(context, task, file, new EmptyCallback(task));
    if (r == 1) {
      taskStore.markInstalled(task);
    } else if (r == 2) {
      taskStore.markInstallFailed(task);
    }
  }

  /** Resumes all download tasks. */
  public void resumeAllTasks() {
    try {
      if (!connected || remoteService == null) {
        throw new DownloadException(960, "remote service not connected");
      }

      // The URL list from AppUtils is passed to pauseUrls before the running tasks are checked, as
      // in startDownloadRequest.
      remoteService.pauseUrls(AppUtils.getDownloadUrls());
      for (Map.Entry<Integer, DownloadTask> entry : runningTasks.entrySet()) {
        int taskId = entry.getKey();
        DownloadTask task = entry.getValue();
        // The remote status picks the action. With -1 the request is rebuilt from the task,
        // including its offset and a wifi flag of 1 or 0, and added again. With 102 the task is
        // only marked queued. With 105 it is marked queued and connecting unless getState2() is 1.
        // Any other status leaves the task alone.
        int downloadStatus = remoteService.getStatus(taskId);
        if (downloadStatus == -1) {
          DownloadRequest request = new DownloadRequest(
                  DownloadTaskIdStore.getOrCreateTaskId(context, task.getPackageName(),
                          task.getVersionCode() + ""),
                  task.getUrl(), task.getDirectory(), task.getPackageName(), task
                  .getFileName(), task.getOffset(), false, task.isOnlyWifi() ? 1 : 0);
          taskStore.markQueued(task);
          remoteService.addTask(request);
          LogUtils.logInfo("DownloadDispatcher : ",
                  "enqueue",
                  "start");
        } else if (downloadStatus == 102) {
          taskStore.markQueued(task);
        } else if (downloadStatus == 105) {
          if (task.getState2() != 1) {
            taskStore.markQueued(task);
            taskStore.markConnecting(task);
          }
        }
      }

      // Runs once after the loop, and acts only if tasks are still running.
      ensureServiceRunning();
    } catch (RemoteException ignored) {
      // A RemoteException ends the loop, so tasks after the failing one are not checked.
      LogUtils.logInfo(
              "DownloadDispatcher : ", "startTask", "startTask task fail");
    } catch (DownloadException e) {
      // After the rebind connects, initRemoteService calls this method again.
      rebindRemote(true);
      LogUtils.logInfo("DownloadDispatcher : ", "startTask", "service is unbinded");
    }
  }

  /** Runs download request. */
  public void startDownloadRequest(DownloadRequest request) {
    if (request == null) {
      return;
    }

    try {
      if (!connected || remoteService == null) {
        throw new DownloadException(960, "remote service not connected");
      }

      remoteService.pauseUrls(AppUtils.getDownloadUrls());
      // Looked up by the request's task id; startTask places the task in runningTasks before it
      // reaches this method.
      DownloadTask task = runningTasks.get(request.getTaskId());
      int downloadStatus = remoteService.getStatus(request.getTaskId());

      if (downloadStatus == -1) { // Does not exist in remote
        // With getDownloadInWifi() equal to 1 and no wifi or bluetooth network, the request is not
        // sent. The task is only marked queued and waits.
        if (request.getDownloadInWifi() == 1 && !isWifiAvailable()) {
          ExternalDownloadUtils.INSTANCE.processEventInfo(task, false);
          taskStore.markQueued(task);
        } else {
          remoteService.addTask(request);
          taskStore.markQueued(task);
          LogUtils.logInfo("DownloadDispatcher : ",
                  "enqueue",
                  "start");
          ensureServiceRunning();
        }
      } else {   // It has  exist in remote.
        // The remote copy is cancelled, but the task stays queued locally so it can be started
        // again later.
        if (request.getDownloadInWifi() == 1 && !isWifiAvailable()) {
          ExternalDownloadUtils.INSTANCE.processEventInfo(task, false);
          taskStore.markQueued(task);
          remoteService.cancel(request.getTaskId());
        } else {
          // Status 102 adds the request again and checks the service. Status 105 only updates
          // local state unless getState2() is 1. Any other status does nothing.
          if (downloadStatus == 102) {
            remoteService.addTask(request);
            LogUtils.logInfo("DownloadDispatcher : ",
                    "enqueue",
                    "start");
            ensureServiceRunning();
          } else if (downloadStatus == 105) {
            if (task.getState2() != 1) {
              taskStore.markQueued(task);
              taskStore.markConnecting(task);
            }
          }
        }
      }
    } catch (DownloadException e) {
      new StringBuilder().append("DownloadDispatcher : startDownload DownloadException, errorMsg = ")
              .append(e.getErrorMessage());
      // This request is not placed in pendingTasks; only queuePendingTask adds entries there.
      rebindRemote(true);
    } catch (RemoteException e) {
      new StringBuilder().append("DownloadDispatcher : startDownload RemoteException, errorMsg = ")
              .append(e.getMessage());
    }
  }

  /**
   * The task object is captured rather than a request, so the request is built with the task's
   * offset and wifi flag at the time drainPendingTasks runs.
   */
  public final synchronized void queuePendingTask(final DownloadTask task) {
    pendingTasks.add(
            new DeferredTask(
                    new Runnable() {
                      @Override
                      public void run() {
                        submitTaskToService(task);
                      }
                    }));
  }

  /** Resumes all wait tasks. */
  public void resumeWaitingTasks() {
    // When the main activity is not running, notifications are cancelled and each task is only
    // passed to processEventInfo. Otherwise each task is started, except that teen mode skips
    // tasks not marked as under age.
    List<DownloadTask> tasks = taskStore.getAllTasks();
    for (DownloadTask task : tasks) {
      if (!AppUtils.isMainActivityRunning(context)) {
        NotifyManager.getInstance().cancelAll();
        ExternalDownloadUtils.INSTANCE.processEventInfo(task, false);
      } else {
        if (SelectModeManager.INSTANCE.hasTeenModeSet() && !task.isUnderAge()) {
          continue;
        }

        // Clearing wifi-only makes the request carry 0, so it starts on any network.
        task.setOnlyWifi(false);
        startTask(task);
      }
    }
  }

  /**
   * Cancels one download task.
   *
   * @param task The task to cancel.
   * @param deleteMode 1 deletes the downloaded file, 2 keeps it, any other value deletes it only
   *     when the settings ask for it.
   */
  public void cancelTask(DownloadTask task, int deleteMode) {
    if (task == null) {
      return;
    }
    // True only for states 2, 3 and 4, read before markCancelled runs.
    boolean wasActive = task.getState() < 5 && task.getState() > 1;
    taskStore.markCancelled(task);
    int taskId = DownloadTaskIdStore.getOrCreateTaskId(context, task.getPackageName(),
            task.getVersionCode() + "");
    // The value passed to removeTask follows deleteMode. A mode of 1 deletes the apk and passes 1,
    // and 2 keeps it and passes 0. Any other mode deletes the apk and passes 1 when
    // deletePackage is set, otherwise it is passed unchanged. For example, mode 0 passes 0,
    // or 1 with the setting on.
    if (deleteMode != 1) {
      if (deleteMode != 2) {
        if (AppSettings.deletePackage) {
          task.getApkFile().delete();
          deleteMode = 1;
        }
      } else {
        deleteMode = 0;
      }
    } else {
      task.getApkFile().delete();
    }
    // Runs in every mode, whatever happened to the apk.
    task.deleteFiles();
    try {
      // Only the stub is checked here, not the connected flag.
      if (remoteService == null) {
        throw new DownloadException(960, "remote service not connected");
      }
      // Receives deleteMode after the adjustment above.
      remoteService.updatePriority(taskId, deleteMode);
    } catch (RemoteException ignored) {
    } catch (DownloadException e) {
      LogUtils.logInfo("DownloadDispatcher : ", "cancelTask", "service is unbinded");
    }
    // The completion notice with the total task count is shown only if the cancelled task was
    // active and nothing else is running.
    if (wasActive) {
      if (runningTasks != null && runningTasks.size() == 0) {
        if (taskStore != null && context != null) {
          int taskCount = taskStore.getTaskCount();
          NotificationHelper.showDownloadComplete(context, taskCount);
        }
      }
    }
  }

  /** Pauses all tasks if no network. */
  public void pauseTasksWithoutNetwork() {
    // Does nothing while the main activity is running.
    if (!AppUtils.isMainActivityRunning(context)) {
      NotifyManager.getInstance().cancelAll();
      List<DownloadTask> tasks = taskStore.getAllTasks();
      for (DownloadTask task : tasks) {
        ExternalDownloadUtils.INSTANCE.processEventInfo(task, false);
      }
    }
  }

  /**
   * True only for an available active network of type wifi or bluetooth. A missing network or an
   * exception while reading it gives false.
   */
  public boolean isWifiAvailable() {
    ConnectivityManager connectMgr =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
    if (null != networkInfo) {
      try {
        if (networkInfo.isAvailable()) {
          int type = networkInfo.getType();
          return type == ConnectivityManager.TYPE_WIFI
                  || type == ConnectivityManager.TYPE_BLUETOOTH;
        }
      } catch (Exception ignored) {
      }
    }
    return false;
  }

  /**
   * Runs one download task.
   *
   * @param task One download task.
   */
  public void startTask(final DownloadTask task) {
    // Read once before any changes are made, and reused in the isAdd check below.
    int state = task.getState();
    // State 6 shows the installing tip on the main thread and marks the task completed without
    // downloading.
    if (state == 6) {
      MarketApplication.getInstance().getMainHandler().post(new Runnable() {
        @Override
        public void run() {
          ToastUtils.showShortToast(
                  context.getResources()
                          .getString(R.string.zy_download_installingtip));
        }
      });
      taskStore.markCompleted(task);
      return;
    }

    // All three checks run before any directory is made. An existing apk skips the download and
    // goes straight to completion and install.
    boolean bApkExsit = task.getApkFile().exists();
    boolean bTempExsit = new File(task.getTempPath()).exists();
    boolean bApkPathExsit = new File(task.getApkPath()).exists();
    if (bApkExsit) {
      taskStore.markCompleted(task);
      // The app's own package is installed here only when SelfUpdateUtil reports no self-update
      // support.
      if (!context.getPackageName().equals(task.getPackageName())) {
        handleDownloadedFile(task);
      } else if (!SelfUpdateUtil.isSelfUpdateSupported()) {
        handleDownloadedFile(task);
      }
    } else {
      DownloadHelper.markTaskError(task, remoteService);
      File dir = new File(task.getDirectory());
      if (!dir.exists()) {
        // The directory is created when it is missing; the result of mkdirs is not checked.
        dir.mkdirs();
      }
      allPaused = false;
      // The task is counted as running before the provisioning check, so it stays in runningTasks
      // even if the method returns there.
      runningTasks.put(
              DownloadTaskIdStore.getOrCreateTaskId(context, task.getPackageName(),
                      task.getVersionCode() + ""), task);

      // A DEVICE_PROVISIONED value other than 1, including the default of -1 when it is unset,
      // stops the task before submission.
      if (Settings.Global.getInt(context.getContentResolver(),
              Settings.Global.DEVICE_PROVISIONED, -1) != 1) {
        return;
      }
      // Bound but not yet set up (initRemoteService registers the callback 200 ms after binding), the service would
      // report the task's first states to no one: the task waits with the queued ones until then.
      if (connected && remoteCallback != null) {
        submitTaskToService(task);
      } else {
        queuePendingTask(task);
        rebindRemote(true);
      }

      try {
        // A start is reported only for a fresh download: not paused, with no temp file and no apk
        // path on disk, and a state other than 4.
        boolean isAdd = !task.isPaused() && !bTempExsit && !bApkPathExsit
                && state != 4;
        if (isAdd) {
          long now = System.currentTimeMillis();
          Long lastTime = lastReportTimes.get(task.getPackageName());
          // The same package is reported at most once per second.
          if (lastTime != null && now - lastTime < 1000) {
            // Returning here skips only the report, since the task was already submitted or queued
            // above.
            return;
          }
          lastReportTimes.put(task.getPackageName(), now);
          SourceReportManage reportManage = SourceReportManage.INSTANCE;
          reportManage.reportDownloadStart(task.getMessage(),
                  task.getChecksum(), task.getRetries(),
                  reportManage.getInstallState(
                          MarketApplication.getInstance(), task.getPackageName()));
        }
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Built from the task's current fields: the offset lets the service resume partway, and the wifi
   * flag is 1 or 0.
   */
  public final void submitTaskToService(DownloadTask task) {
    startDownloadRequest(
            new DownloadRequest(
                    DownloadTaskIdStore.getOrCreateTaskId(context, task.getPackageName(),
                            task.getVersionCode() + ""),
                    task.getUrl(),
                    task.getDirectory(),
                    task.getPackageName(),
                    task.getFileName(),
                    task.getOffset(),
                    false,
                    task.isOnlyWifi() ? 1 : 0));
  }

  /**
   * Each deferred task runs in order, and the list is cleared only after all of them have run. It
   * is called from the delayed setup after initRemoteService.
   */
  public final void drainPendingTasks() {
    for (DeferredTask pendingTask : pendingTasks) {
      pendingTask.run();
    }

    pendingTasks.clear();
  }

  public int getRunningTaskCount() {
    return runningTasks.size();
  }

  /**
   * Asks the launcher to check the service only while tasks are running.
   */
  public final void ensureServiceRunning() {
    if (runningTasks.size() > 0) {
      DownloadServiceLauncher.notifyCheckSelf(context);
    }
  }

  /** Attaches the worker handler, then restores the tasks and binds the remote service on it. */
  public void attachHandler(final UserEventHandler handler) {
    // The handler is stored before posting so the connection setup can post to it. restoreTasks
    // runs before binding so the store holds tasks when setup resumes them.
    this.handler = handler;
    handler.post(
            new Runnable() {
              @Override
              public void run() {
                taskStore.restoreTasks();
                DownloadDispatcher.this.bindRemoteService();
              }
            });
  }

  /** Initiates remote service. */
  public void initRemoteService() {
    // Created once; the same instance is registered on every reconnect.
    if (remoteCallback == null) {
      remoteCallback = new TransferCallback();
    }
    registerRemoteCallback();
    downloadMode = AppSettings.defaultFlag;
    try {
      remoteService.resume(downloadMode);
      try {
        // A failure to set the limits is only logged, and resumeAllTasks still runs.
        int mMaxTaskCount = SplashManager.getInstance().getMaxTasks();
        int mMaxThreadCount = SplashManager.getInstance().getMaxConnections();
        remoteService.setLimit(mMaxTaskCount, mMaxThreadCount);
      } catch (Throwable e) {
        LogUtils.logInfo("DownloadDispatcher : ",
                "initRemote",
                "setmaxtaskcount fail");
      }
      // Resumes the running tasks only after the callback, mode and limits are set.
      resumeAllTasks();
    } catch (RemoteException ignored) {
      LogUtils.logInfo("DownloadDispatcher : ",
              "initRemote",
              "setmaxtaskcount fail");
    } catch (Exception e) {
      // Appending "" makes a null message print as "null".
      LogUtils.logInfo("DownloadDispatcher : ", "initRemote", e.getMessage() + "");
    }
  }

  /**
   * Called by the remote service with transfer updates. Each update is matched to a task through
   * runningTasks, and updates with unknown ids are logged and dropped.
   */
  public class TransferCallback extends DownloadCallback.DownloadCallbackStub {

    @Override
    public void onStatusChanged(int status) throws RemoteException {

    }

    @Override
    public void onTransferUpdate(DownloadTransferModel updateModel) throws RemoteException {
      final DownloadTask task = runningTasks.get(updateModel.getTaskId());
      if (task == null) {
        LogUtils.logInfo("DownloadDispatcher : ",
                "onPublish",
                "transfer:" + updateModel.toString() + "eventInfo=null");
        return;
      }

      LogUtils.logInfo("DownloadDispatcher : ",
              "onPublish",
              "transfer:" + updateModel.toString());

      // Statuses 201, 106, 108, 107, 109 and 100 remove the task from runningTasks, so any later
      // update for that id is ignored.
      switch (updateModel.getStatus()) {
        case 201:
          // Progress is saved first, then the task is marked pending.
          runningTasks.remove(updateModel.getTaskId());
          taskStore.updateProgress(task);
          taskStore.markPending(task);
          break;
        case 103:
          LogUtils.logInfo("DownloadDispatcher : ",
                  "onPublish",
                  "CONNECTING");
          taskStore.markConnecting(task);
          // The completion notice is shown with a count of 0 when connecting begins.
          NotificationHelper.showDownloadComplete(context, 0);
          break;

        case 104:
          LogUtils.logInfo("DownloadDispatcher : ",
                  "onPublish",
                  "CONNECTED:length="
                          + Formatter.formatFileSize(context, updateModel.getLength()));
          taskStore.markConnecting(task);
          // The reported length becomes the task's offset, and the task is marked connecting and
          // then connected.
          task.setOffset(updateModel.getLength());
          taskStore.markConnected(task);
          break;

        case 105:
          // The bytes finished so far are stored as the task length, together with the current
          // speed.
          task.setLength(updateModel.getFinished());
          task.setSpeed(updateModel.getSpeed());
          taskStore.updateProgress(task);
          ExternalDownloadUtils.INSTANCE.formatEventDuration(task);
          break;

        case 106:
          LogUtils.logInfo("DownloadDispatcher : ",
                  "onPublish",
                  "PAUSED");
          runningTasks.remove(updateModel.getTaskId());
          // A finished value of -2 resets the progress to zero before the paused state is saved.
          if (updateModel.getFinished() == -2) {
            task.setLength(0);
            taskStore.updateProgress(task);
          } else {
            taskStore.updateProgress(task);
          }

          taskStore.savePausedState(task);
          NotifyManager.getInstance().cancelNotification(updateModel.getTaskId());
          break;

        case 108:
          LogUtils.logInfo("DownloadDispatcher : ",
                  "onPublish",
                  "COMPLETED");
          runningTasks.remove(updateModel.getTaskId());
          taskStore.markCompleted(task);
          // The same own-package rule as in startTask decides whether to install.
          if (!context.getPackageName().equals(task.getPackageName())) {
            handleDownloadedFile(task);
          } else if (!SelfUpdateUtil.isSelfUpdateSupported()) {
            handleDownloadedFile(task);
          }
          // Posted to the worker handler so reporting runs off the binder thread.
          handler.post(
                  new Runnable() {
                    @Override
                    public void run() {
                      reportTaskSource(context, task);
                    }
                  });
          // The stored id for this package and version is cleared once the download completes, as
          // it is on cancel.
          DownloadTaskIdStore.clearTaskId(context, updateModel.getTaskId());
          NotifyManager.getInstance().cancelNotification(updateModel.getTaskId());
          break;

        case 107:
          LogUtils.logInfo("DownloadDispatcher : ",
                  "onPublish",
                  "CANCELED");
          runningTasks.remove(updateModel.getTaskId());
          taskStore.markCancelled(task);
          DownloadTaskIdStore.clearTaskId(context, updateModel.getTaskId());
          // Files are deleted on cancel; status 107 is also the only one skipped by
          // processEventInfo below.
          task.deleteFiles();
          NotifyManager.getInstance().cancelNotification(updateModel.getTaskId());
          break;

        case 109:
          LogUtils.logInfo("DownloadDispatcher : ",
                  "onPublish",
                  "FAILED=" + updateModel.getErrorCode());
          runningTasks.remove(updateModel.getTaskId());
          // Error codes map to failure types: 941 gives 6, 940 gives 5, 934 gives 15, 909 gives
          // 16, and any other gives 8. For example, error 934 leads to markFailed(task, 15).
          int failureType = 8;
          switch (updateModel.getErrorCode()) {
            case 941:
              failureType = 6;
              break;
            case 940:
              failureType = 5;
              break;

            case 934:
              failureType = 15;
              break;

            case 909:
              failureType = 16;
              break;
          }
          taskStore.markFailed(task, failureType);
          NotifyManager.getInstance().cancelNotification(updateModel.getTaskId());
          break;

        case 100:
          LogUtils.logInfo("DownloadDispatcher : ",
                  "onPublish",
                  "PAUSE_ALL");
          runningTasks.remove(updateModel.getTaskId());
          // Treated as a failure of type 8, the same as an unmapped error code.
          taskStore.markFailed(task, 8);
          NotifyManager.getInstance().cancelNotification(updateModel.getTaskId());
          break;

        default:
          break;
      }

      // Status 102 has no case in the switch; it only clears the package's download flag.
      if (updateModel.getStatus() == 102) {
        ExternalDownloadUtils.INSTANCE.setDownloadFlag(task.getPackageName(), false);
      }

      // Every status except 107 ends here, including those whose task was just removed from
      // runningTasks.
      if (updateModel.getStatus() != 107) {
        ExternalDownloadUtils.INSTANCE.processEventInfo(task, false);
      }
    }
  }

  /**
   * Ignores the task it is given and does nothing when the install finishes.
   */
  public class EmptyCallback implements InstallJob.InstallCallback {
    public EmptyCallback(DownloadTask task) {}
    @Override
    public void onFinished() {}
  }

  /**
   * Reports the finished download of a task to the server.
   *
   * @param context The current context.
   * @param task The task which is done with downloading.
   */
  public static void reportTaskSource(Context context, DownloadTask task) {
    // The app's own apk is reported through analytics with its self-update type; any other task is
    // reported as a finished download.
    if (task.isSelfApk()) {
      AnalyticsManage.INSTANCE.reportSelfUpdateDownloadFinish(task.getSelfUpdateType());
    } else {
      SourceReportManage.INSTANCE.reportDownloadFinish(task.getMessage(),
              task.getChecksum(), task.getRetries(), task.getStatusCode());
    }
  }

  /**
   * Does nothing when the apk is missing. Otherwise the install start is reported before
   * installation begins.
   */
  public final void handleDownloadedFile(DownloadTask task) {
    File file = task.getApkFile();
    if (!file.exists()) return;

    SourceReportManage.INSTANCE.reportInstallStart(task.getMessage(), task.getChecksum(),
            task.getRetries(), task.getStatusCode());
    installFile(task, file);
  }
}
