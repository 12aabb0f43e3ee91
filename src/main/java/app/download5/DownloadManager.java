/*
 * A lazily created singleton keeps every task in an insertion-ordered map guarded by the
 * instance's monitor. Each mark method changes the task object and then calls save, which writes
 * to DownloadRepository only while the task is still registered. Failure and install steps also
 * send DownloadMessenger a message code. notifyPackageChanged closes the tasks that an installed
 * package satisfies. Lookups by package alone return the highest version.
 */
package app.download5;

import app.download3.DownloadMessenger;
import app.download3.DownloadRepository;
import app.download3.DownloadTask;
import app.settings.AppSettings;
import com.obtezo.gamecenter.app.MarketApplication;
import observable.DownloadObservable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 下载任务登记表：本进程内的全部下载任务，以包名加版本号为键，状态变化写入数据库并通知绑定的界面。
 * downloadState (getState2): 0 等待, 1 下载中, 2 暂停, 3 已取消, 4 已下载, 5 见 DownloadTask。
 */
public class DownloadManager {

    /**
     * volatile lets a thread that sees a non-null instance also see it fully constructed, which
     * double-checked locking needs.
     */
    public static volatile DownloadManager instance;

    /**
     * LinkedHashMap keeps registration order for listTasks. The methods here read and change it
     * only while holding this object's lock.
     */
    public final LinkedHashMap<String, DownloadTask> tasks = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                // This second check, made under the lock, stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /** 从数据库恢复任务，已在表中的不覆盖 */
    public synchronized void restoreTasks() {
        for (DownloadTask task : DownloadRepository.getInstance().listTasks(MarketApplication.getRootContext())) {
            if (!tasks.containsKey(task.getFileKey())) {
                tasks.put(task.getFileKey(), task);
            }
        }
    }

    /** 已有同一包名和版本的任务时返回已有的任务，否则登记新任务 */
    public synchronized DownloadTask addOrGetTask(DownloadTask task) {
        DownloadTask known = tasks.get(task.getFileKey());
        if (known != null) {
            // The registered task stays. Only the wifi-only choice of the new request is copied
            // onto it, and the new object is dropped.
            known.setOnlyWifi(task.isOnlyWifi());
            return known;
        }
        tasks.put(task.getFileKey(), task);
        // The task is put in the map before save, because save skips any task that is not
        // registered.
        save(task);
        return task;
    }

    public synchronized DownloadTask getTask(String packageName, long versionCode) {
        // This is an exact lookup, so a different version of the same package is not found.
        return tasks.get(DownloadRepository.buildKey(packageName, versionCode));
    }

    public DownloadTask findTask(String packageName, long versionCode) {
        return getTask(packageName, versionCode);
    }

    /** 包名相同的任务中版本号最高的一个 */
    public synchronized DownloadTask getTaskByPackage(String packageName) {
        DownloadTask found = null;
        for (DownloadTask task : tasks.values()) {
            // Tasks with a null name are skipped. Because the comparison is strict, equal versions
            // keep the one registered first; for versions 3, 5, 5 the first 5 is returned.
            if (task.getName() != null && task.getName().equals(packageName)
                    && (found == null || task.getVersionCode() > found.getVersionCode())) {
                found = task;
            }
        }
        return found;
    }

    public DownloadTask getTask(String packageName) {
        return getTaskByPackage(packageName);
    }

    public DownloadTask findTask(String packageName) {
        return getTaskByPackage(packageName);
    }

    public DownloadTask findByPackageName(String packageName) {
        return getTaskByPackage(packageName);
    }

    public synchronized ArrayList<DownloadTask> listTasks() {
        // The copy lets callers iterate without the lock while tasks are removed, which
        // notifyPackageChanged relies on.
        return new ArrayList<>(tasks.values());
    }

    public List<DownloadTask> getAllTasks() {
        return listTasks();
    }

    public synchronized int getTaskCount() {
        return tasks.size();
    }

    public void markQueued(DownloadTask task) {
        if (task == null) return;
        task.markQueued();
        // Through setState, a cancelled task or a task in state 5 keeps its state.
        setState(task, 0);
        save(task);
    }

    /** 任务回到等待（远程服务暂停了它以便稍后继续） */
    public void markPending(DownloadTask task) {
        markQueued(task);
    }

    public void markConnecting(DownloadTask task) {
        // Connecting and connected make the same change: both mark the task as downloading and
        // save it.
        task.markDownloading();
        save(task);
    }

    public void markConnected(DownloadTask task) {
        task.markDownloading();
        save(task);
    }

    public void updateProgress(DownloadTask task) {
        save(task);
    }

    public void savePausedState(DownloadTask task) {
        task.markPaused();
        save(task);
    }

    public void markCompleted(DownloadTask task) {
        task.markDownloaded();
        task.installStatus = 5;
        // Unlike setState, only the cancelled state is kept here, so a task in state 5 becomes 4.
        if (task.getState2() != 3) {
            task.setDownloadState(4);
        }
        save(task);
    }

    /** failureType 即发给界面的消息码：5 空间不足, 6 存储卡不可用, 8 网络错误, 15 文件被删, 16 文件不匹配 */
    public void markFailed(DownloadTask task, int failureType) {
        task.markFailed();
        // A failed task shows paused (2) instead of having a state of its own.
        setState(task, 2);
        save(task);
        // The message goes out even when save skipped an unregistered task.
        DownloadMessenger.getInstance().sendMessage(task, failureType);
    }

    public void markCancelled(DownloadTask task) {
        // The state is set before removal, so code that still holds the object sees 3. Removal
        // deletes the stored record, so nothing is saved.
        task.setDownloadState(3);
        removeTask(task);
    }

    /** 安装已开始 */
    public void markInstalled(DownloadTask task) {
        task.installStatus = 6;
        DownloadMessenger.getInstance().sendMessage(task, 12);
    }

    public void prepareInstall(DownloadTask task) {
        task.installStatus = 6;
        DownloadMessenger.getInstance().sendMessage(task, 12);
    }

    public void markInstallFailed(DownloadTask task) {
        task.installStatus = 8;
        DownloadMessenger.getInstance().sendMessage(task, 11);
    }

    public void onInstallFailed(DownloadTask task) {
        markInstallFailed(task);
    }

    /** 包已安装：版本不高于已装版本的任务完成并移出，按设置删除安装包 */
    public void notifyPackageChanged(String packageName) {
        long installed = installedVersion(packageName);
        // When the package is not installed, lookup gives -1 and nothing is closed or posted.
        if (installed < 0) return;
        for (DownloadTask task : listTasks()) {
            // With version 12 installed, tasks for versions 10 and 12 are closed and a task for 13
            // stays.
            if (packageName.equals(task.getName()) && task.getVersionCode() <= installed) {
                task.installStatus = 7;
                removeTask(task);
                if (AppSettings.deletePackage) {
                    task.getApkFile().delete();
                }
                DownloadMessenger.getInstance().sendMessage(task, 10);
            }
        }
        // This is posted whenever the package is installed, even if no task matched.
        DownloadObservable.getInstance().postValue(packageName);
    }

    public void removeTask(DownloadTask task) {
        if (task == null) return;
        synchronized (this) {
            // Only the map change holds the lock. The repository call runs after the lock is
            // released.
            tasks.remove(task.getFileKey());
        }
        DownloadRepository.getInstance().removeTask(task.getFileKey());
    }

    public void removeTask(String packageName, long versionCode) {
        removeTask(getTask(packageName, versionCode));
    }

    public void deleteTask(DownloadTask task) {
        removeTask(task);
    }

    /** 已取消(3)和 5 保持不变 */
    private static void setState(DownloadTask task, int state) {
        if (task.getState2() != 3 && task.getState2() != 5) {
            task.setDownloadState(state);
        }
    }

    private void save(DownloadTask task) {
        synchronized (this) {
            // A task that is no longer registered, for example after removeTask, is not written.
            if (!tasks.containsKey(task.getFileKey())) return;
        }
        DownloadRepository.getInstance().saveTask(task);
    }

    private static long installedVersion(String packageName) {
        try {
            // The int versionCode is widened to long. Any exception, such as a package that is not
            // installed, gives -1.
            return MarketApplication.getRootContext().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }
}
