/*
 * Persists download tasks through DownloadDbManager, keyed by the package name followed by the
 * version code (buildKey). Saving converts a task into a record with toEntity, and reading turns
 * records back into tasks with toTask. saveTask inserts or updates depending on whether a record
 * with the same key already exists. listTasks returns every stored task, but it first deletes
 * finished records whose APK file is gone and whose package is not installed.
 */
package app.download3;

import android.content.Context;

import app.download2.DownloadRecord;
import com.obtezo.gamecenter.common.download.db.DownloadDbManager;
import com.obtezo.gamecenter.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务保存管理
 */
public class DownloadRepository {
    public static DownloadRepository instance;

    public static DownloadRepository getInstance() {
        if (instance == null) {
            synchronized (DownloadRepository.class) {
                if (instance == null) {
                    instance = new DownloadRepository();
                }
            }
        }
        return instance;
    }

    /**
     * taskKey is the package-plus-version key that buildKey produces. The method returns null when
     * no record matches.
     */
    public DownloadTask getTask(String taskKey) {
        DownloadRecord data = DownloadDbManager.Companion.findByPkgVerCode(taskKey);
        if (data == null) {
            return null;
        }
        return DownloadDbManager.Companion.toTask(data);
    }

    public void saveTask(DownloadTask task) {
        final DownloadRecord data = DownloadDbManager.Companion.toEntity(task);
        // The key lookup decides between insert and update, so saving the same package and version
        // twice leaves a single record.
        if (DownloadDbManager.Companion.findByPkgVerCode(data.getPkgVerCode()) == null) {
            DownloadDbManager.Companion.insert(data);
        } else {
            DownloadDbManager.Companion.update(data);
        }
    }

    /**
     * The argument is looked up as a full pkgVerCode key, the same form buildKey produces. Nothing
     * happens when no record matches.
     */
    public void removeTask(String pkgName) {
        if (DownloadDbManager.Companion.findByPkgVerCode(pkgName) != null) {
            DownloadDbManager.Companion.delete(DownloadDbManager.Companion.findByPkgVerCode(pkgName));
        }
    }

    /**
     * 查询所有任务，已完成但安装包不存在且应用未安装的记录会被删除
     */
    public ArrayList<DownloadTask> listTasks(Context context) {
        ArrayList<DownloadTask> list = new ArrayList<>();
        List<DownloadRecord> dataList = DownloadDbManager.Companion.queryAll();
        if (dataList != null && dataList.size() > 0) {
            for (DownloadRecord temp : dataList) {
                DownloadTask task = DownloadDbManager.Companion.toTask(temp);
                if (task == null) {
                    continue;
                }

                // State 4 marks a finished download. Such a task stays listed while its APK file
                // exists or its package is installed; otherwise its record is deleted and the task
                // is left out of the result.
                if (task.getState2() == 4) {
                    if (task.getApkFile().exists()) {
                        list.add(task);
                    } else if (!AppUtils.isPackageInstalled(task.getName())) {
                        DownloadDbManager.Companion.delete(temp);
                    } else {
                        list.add(task);
                    }
                } else {
                    list.add(task);
                }
            }
        }
        return list;
    }

    /**
     * 通过应用信息查找对应的下载任务
     */
    public static DownloadTask getTaskByKey(Context context, String pkgName, long versionCode) {
        String key = buildKey(pkgName, versionCode);
        DownloadRecord data = DownloadDbManager.Companion.findByPkgVerCode(key);
        if (data == null) {
            return null;
        }
        return DownloadDbManager.Companion.toTask(data);
    }

    /**
     * The two parts are joined with no separator: buildKey("com.a.b", 12) gives "com.a.b12".
     * DownloadTask.getFileKey builds the same form from name and versionCode.
     */
    public static String buildKey(String pkgName, long versionCode) {
        return pkgName + versionCode;
    }
}
