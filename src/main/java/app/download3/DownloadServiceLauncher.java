/*
 * Front end for controlling downloads through RuntimeService. Each command is an integer code.
 * When the service instance exists, most commands are posted straight to its user or runtime
 * handler. Otherwise an Intent carries the code under extraEventKey and starts the service, as a
 * foreground service on Android O and later. Add, pause and cancel always go by Intent. Reads ask
 * DownloadManager or the running service first and fall back to DownloadRepository or to 0. Most
 * methods catch every Throwable, so callers get no failure signal.
 */
package app.download3;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.download5.DownloadManager;
import com.obtezo.gamecenter.common.download.service.RuntimeService;
import com.obtezo.gamecenter.utils.SelectModeManager;

import java.util.ArrayList;

/**
 * 任务控制
 */
public class DownloadServiceLauncher {

    /**
     * 添加任务
     */
    public static void addTask(final Context context, String url, final String name, final String topicId,
        final String key, final long versionCode, final int appId, final String code,
        final int resultCode, final long offset, final String block, final int extra) {
        try {
            // Builds a start command with code 2, the value UserEventHandler treats as startTask,
            // and attaches the task fields as extras.
            Intent intent = new Intent(context, RuntimeService.class);
            // Extras follow parameter position rather than parameter name. topicId goes out as the
            // app name, code as the image url, resultCode as the wifi flag, offset as the total
            // size, extra as the ad type and block as the callback. resumeDownload depends on this
            // order.
            intent.putExtra("extraEventKey", 2);
            intent.putExtra("eventKeyPkgName", name);
            intent.putExtra("eventKeyAppName", topicId);
            intent.putExtra("eventKeyVerCode", versionCode);
            intent.putExtra("eventKeyAppId", appId);
            // Md5, url and image url are added only when non-empty, so the receiving side finds
            // them absent rather than empty. Extra keys match by exact string, so spellings such
            // as evnetKeyMd5 and eventKeyDLCalbacl must stay as written.
            if (!TextUtils.isEmpty(key)) {
                intent.putExtra("evnetKeyMd5", key);
            }
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("eventKeyUrl", url);
            }
            intent.putExtra("eventKeyTotalSize", offset);
            intent.putExtra("eventKeyAdType", extra);
            if (!TextUtils.isEmpty(code)) {
                intent.putExtra("eventKeyImgUrl", code);
            }
            intent.putExtra("eventWifiFlag", resultCode);
            intent.putExtra("eventKeyDLCalbacl", block);
            // From Android O on, an app in the background may start a service only through
            // startForegroundService, and the started service must then call startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Sends the same start command as addTask, with three differences. The topic id is added only
     * when non-empty, and the self-update type and way are attached. Here extra, not resultCode,
     * becomes the wifi flag. No image url, ad type or callback extra is sent.
     */
    public static void addTaskWithExtras(final Context context, String url, final String name, final String topicId,
        final String key, final String think, final long versionCode,
        final int appId, final long offset, final int extra, final String tag, final String name2) {
        try {
            Intent intent = new Intent(context, RuntimeService.class);
            intent.putExtra("extraEventKey", 2);
            intent.putExtra("eventKeyPkgName", name);
            intent.putExtra("eventKeyAppName", topicId);
            if (!TextUtils.isEmpty(think)) {
                intent.putExtra("eventKeyTopicId", think);
            }
            intent.putExtra("eventKeyVerCode", versionCode);
            intent.putExtra("eventKeyAppId", appId);
            if (!TextUtils.isEmpty(key)) {
                intent.putExtra("evnetKeyMd5", key);
            }
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("eventKeyUrl", url);
            }
            intent.putExtra("eventKeyTotalSize", offset);
            intent.putExtra("eventWifiFlag", extra);
            intent.putExtra("selfUpdateType", tag);
            intent.putExtra("selfUpdateWay", name2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * While the service runs, DownloadManager's in-memory list is returned. If the service is not
     * running, or that call throws, tasks are read from the database instead, which also prunes
     * finished records that lack both file and installed package.
     */
    public static ArrayList<DownloadTask> getDownloadList(final Context context) {
        try {
            if (RuntimeService.getInstance() != null) {
                return DownloadManager.getInstance().listTasks();
            }
        } catch (Exception e) {
        }
        return DownloadRepository.getInstance().listTasks(context);
    }

    /**
     * Returns 0 both when the service is not running and when the count lookup throws.
     */
    public static int getRunningCount() {
        try {
            RuntimeService service = RuntimeService.getInstance();
            if (service != null) {
                return service.getTaskManager().getRunningTaskCount();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Uses the same service-first, database-second lookup as getDownloadList, but for one package
     * and version code. It returns null when neither source knows the task.
     */
    public static DownloadTask getDownloadTask(final Context context, final String name,
        final long versionCode) {
        try {
            if (RuntimeService.getInstance() != null) {
                return DownloadManager.getInstance().findTask(name, versionCode);
            }
        } catch (Exception e) {
        }
        return DownloadRepository.getTaskByKey(context, name, versionCode);
    }


    /**
     * Starts the known task of the package and version again through addTask; without a known
     * task there is nothing to resume.
     */
    public static void resumeDownload(Context context, String name, long versionCode) {
        DownloadTask task = getDownloadTask(context, name, versionCode);
        if (task != null) {
            // Task fields go back in addTask's parameter order. md5 becomes key, hash becomes
            // code, onlyWifi becomes the 1 or 0 wifi flag, offset the total size, checksum the
            // block and resultCode the extra.
            addTask(context, task.getUrl(), name, task.getAppName(), task.getMd5(), versionCode, task.getAppId(),
                    task.getHash(), task.isOnlyWifi() ? 1 : 0, task.getOffset(), task.getChecksum(), task.getResultCode());
        }
    }

    /**
     * Sends code 5, which UserEventHandler maps to resumeWaitingTasks. It goes straight to the
     * user handler when the service exists and by Intent otherwise.
     */
    public static void resumeAllTasks(Context context) {
        try {
            RuntimeService service = RuntimeService.getInstance();
            if (null != service) {
                Handler handler = service.getUserHandler();
                handler.sendEmptyMessage(5);
            } else {
                Intent intent = new Intent(context, RuntimeService.class);
                intent.putExtra("extraEventKey", 5);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        } catch (Throwable e) {
            new StringBuilder().append("UserDownSDK : ").append(e.getMessage());
        }
    }

    /**
     * Sends code 6, which UserEventHandler maps to pauseAll. stopTasks sends the identical
     * command.
     */
    public static void stopAllTasks(final Context context) {
        try {
            RuntimeService service = RuntimeService.getInstance();
            if (null != service) {
                Handler handler = service.getUserHandler();
                handler.sendEmptyMessage(6);
            } else {
                Intent intent = new Intent(context, RuntimeService.class);
                intent.putExtra("extraEventKey", 6);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Does nothing unless the app is in full mode. Code 106 goes to the runtime handler rather
     * than the user handler; it is the value SelfUpdateHandler treats as a refresh of the app
     * update loader.
     */
    public static void checkUpdateSelf(final Context context) {
        try {
            if (!SelectModeManager.INSTANCE.isFullMode()) {
                return;
            }
            RuntimeService service = RuntimeService.getInstance();
            if (service != null) {
                final Handler handler = service.getRuntimeHandler();
                handler.sendEmptyMessage(106);
            } else {
                Intent intent = new Intent(context, RuntimeService.class);
                intent.putExtra("extraEventKey", 106);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Follows the same pattern as checkUpdateSelf, with code 114 and without the full-mode check.
     */
    public static void notifyCheck(Context context) {
        try {
            RuntimeService service = RuntimeService.getInstance();
            if (service != null) {
                Handler handler = service.getRuntimeHandler();
                handler.sendEmptyMessage(114);
            } else {
                Intent intent = new Intent(context, RuntimeService.class);
                intent.putExtra("extraEventKey", 114);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Sends code 8 with the package name as msg.obj. UserEventHandler casts that obj to String and
     * passes it to DownloadManager.notifyPackageChanged. The Intent path carries the name as
     * eventKeyPkgName instead.
     */
    public static void notifyPackageChanged(final Context context, final String key) {
        try {
            RuntimeService service = RuntimeService.getInstance();
            if (service != null) {
                Handler handler = service.getUserHandler();
                Message msg = handler.obtainMessage();
                msg.what = 8;
                msg.obj = key;
                handler.sendMessage(msg);
            } else {
                Intent intent = new Intent(context, RuntimeService.class);
                intent.putExtra("extraEventKey", 8);
                intent.putExtra("eventKeyPkgName", key);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Sends the same code 6 command as stopAllTasks, by the same two routes.
     */
    public static void stopTasks(Context context) {
        try {
            RuntimeService service = RuntimeService.getInstance();
            if (service != null) {
                Handler handler = service.getUserHandler();
                handler.sendEmptyMessage(6);
            } else {
                Intent intent = new Intent(context, RuntimeService.class);
                intent.putExtra("extraEventKey", 6);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Always goes by Intent, even when the service already runs. It sends code 4 with the package
     * name and version code that identify the task.
     */
    public static void cancelTask(final Context context, String key, long versionCode) {
        try {
            Intent intent = new Intent(context, RuntimeService.class);
            intent.putExtra("extraEventKey", 4);
            intent.putExtra("eventKeyPkgName", key);
            intent.putExtra("eventKeyVerCode", versionCode);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Sends code 3 by Intent, with the same package and version extras as cancelTask.
     */
    public static void pauseTask(final Context context, String key, long versionCode) {
        try {
            Intent intent = new Intent(context, RuntimeService.class);
            intent.putExtra("extraEventKey", 3);
            intent.putExtra("eventKeyPkgName", key);
            intent.putExtra("eventKeyVerCode", versionCode);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Sends code 116 to the runtime handler, or by Intent when the service is not running.
     */
    public static void notifyCheckSelf(Context context) {
        try {
            RuntimeService service = RuntimeService.getInstance();
            if (null != service) {
                Handler handler = service.getRuntimeHandler();
                handler.sendEmptyMessage(116);
            } else {
                Intent intent = new Intent(context, RuntimeService.class);
                intent.putExtra("extraEventKey", 116);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Sends code 9, which UserEventHandler maps to pauseTasksWithoutNetwork. Unlike the other
     * commands, only the service start sits inside the try, so an exception from getInstance or
     * from the handler reaches the caller.
     */
    public static void pauseTasksWithoutNetwork(Context context) {
        RuntimeService service = RuntimeService.getInstance();
        if (service != null) {
            Handler handler = service.getUserHandler();
            handler.sendEmptyMessage(9);
            return;
        }
        Intent intent = new Intent(context, RuntimeService.class);
        intent.putExtra("extraEventKey", 9);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Throwable e) {
        }
    }


}
