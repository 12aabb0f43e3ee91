/*
 * Keeps the download screen's two lists of DownloadListItem wrappers and their order. routeTask
 * and loadFromService send each task either to pendingTasks through addPending or to queuedTasks
 * through addQueued. insertOrderedByState and insertOrdered then place the item by getSortKey,
 * ordering state-4 entries and all other entries separately. Queued items are also stored in
 * tasksByKey as the same objects held in the list, so updateByKey changes list entries in place.
 * Lookups by index match on package name plus version code, and removeQueued drops both the list
 * entry and its key.
 */
package com.obtezo.gamecenter.module.mine.download;

import android.content.Context;
import android.text.TextUtils;

import app.download3.DownloadServiceLauncher;
import app.download3.DownloadTask;
import com.qq.e.R;
import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.utils.AppStatusUtils;
import app.download5.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps two ordered lists of download items. pendingTasks holds tasks in download state
 * (getState2) 4, downloaded. queuedTasks holds other tasks, except those with status 9 or download
 * state 3 or 5. tasksByKey indexes queued items by package name followed by version code, so
 * "com.a" with version 12 gives the key "com.a12".
 */
public class DownloadQueueManager {

    public final ArrayList<DownloadListItem> queuedTasks = new ArrayList<>();
    public final ArrayList<DownloadListItem> pendingTasks = new ArrayList<>();
    public final HashMap<String, DownloadListItem> tasksByKey = new HashMap<>();

    /**
     * True only when a pending entry has the same package name and version code.
     */
    public boolean isPending(DownloadTask info) {
        return pendingTasks != null && info != null
                && contains(pendingTasks, info.getPackageName(), info.getVersionCode());
    }

    public void release() {
    }

    /**
     * Any out-of-range index, including -1 from a failed search, returns null instead of throwing.
     */
    public DownloadTask pendingInfoAt(int index) {
        if (pendingTasks == null || index >= pendingTasks.size() || index < 0) {
            return null;
        }
        return pendingTasks.get(index).getTask();
    }

    public DownloadListItem pendingTaskAt(int index) {
        if (index >= pendingTasks.size() || index < 0) {
            return null;
        }
        return pendingTasks.get(index);
    }

    /**
     * An empty package name or an empty list returns false without searching.
     */
    public final boolean contains(ArrayList<DownloadListItem> list, String pkgName, long verCode) {
        return list != null
                && !TextUtils.isEmpty(pkgName)
                && list.size() > 0
                && indexOfTask(list, pkgName, verCode) >= 0;
    }

    /**
     * Does nothing when the task is not queued.
     */
    public void refreshQueuedTask(String pkgName, long verCode) {
        int index = indexOfQueued(pkgName, verCode);
        if (index < 0) {
            return;
        }
        queuedTasks.get(index).refresh();
    }

    public void addPending(DownloadTask info) {
        if (pendingTasks == null || info == null) {
            return;
        }
        // the market's own completed package is not listed
        if (MarketApplication.getRootContext().getPackageName().equals(info.getPackageName())
                && info.getStatus() == 7) {
            return;
        }
        // The item joins the list only if refresh() leaves it available or, failing that,
        // refreshFallback() makes the fallback available; otherwise the task is dropped without
        // notice.
        DownloadListItem downloadItem = new DownloadListItem(info);
        downloadItem.refresh();
        if (!downloadItem.isAvailable()) {
            downloadItem.refreshFallback();
            if (!downloadItem.isFallbackAvailable()) {
                return;
            }
        }
        downloadItem.setQueued(false);
        insertOrderedByState(pendingTasks, downloadItem);
    }

    /**
     * 将当前任务重新加入到等待列表中
     * */
    public void requeuePending(DownloadTask info) {
        // The market's own package is never requeued by this method; info must be non-null because
        // it is dereferenced here.
        String myPackage = MarketApplication.getRootContext().getPackageName();
        if (TextUtils.equals(info.getPackageName(), myPackage)) {
            return;
        }
        // Only a task that is already pending can be requeued; any other task is ignored.
        int index = indexOfPending(info);
        if (index < 0) {
            return;
        }
        DownloadListItem item = pendingTasks.get(index);
        // Removing the entry before reinserting it lets insertOrdered choose a new position from
        // the new task's sort key and state.
        removePendingAt(index);
        item.setTask(info);
        item.setDownloading(false);
        insertOrdered(pendingTasks, item);
    }

    /**
     * Places item so the list stays ordered. A state-4 item goes before the first state-4 entry
     * with a smaller sort key. Any other item goes before the first non-state-4 entry with a
     * larger key. If no position matches, the item is appended.
     */
    public final void insertOrdered(ArrayList<DownloadListItem> list, DownloadListItem item) {
        // Size is read once, so the scan covers only the entries present when it starts.
        final int size = list.size();
        boolean isInstalling = item.getTask().getState2() == 4;
        for (int i = 0; i < size; i++) {
            // An exception while checking one entry is swallowed, and the scan moves on to the
            // next index.
            try {
                DownloadTask curApp = list.get(i).getTask();
                DownloadTask tmp = item.getTask();
                // Applies only when both tasks are the market's own package: of the two versions,
                // the one whose APK fails isApkValid is removed from the DownloadManager and from
                // the queued list.
                if (curApp.getPackageName().equals(tmp.getPackageName())
                        && MarketApplication.getRootContext().getPackageName().equals(tmp.getPackageName())) {
                    // The incoming version is newer: the older entry is dropped if its APK is
                    // invalid, and i steps back so the shifted slot is checked again.
                    if (tmp.getVersionCode() > curApp.getVersionCode()) {
                        if (!AppStatusUtils.isApkValid(MarketApplication.getRootContext(),
                                curApp.getPackageName(), curApp.getVersionCode())) {
                            DownloadManager.getInstance().removeTask(curApp.getPackageName(), curApp.getVersionCode());
                            removeQueued(curApp);
                            --i;
                        }
                    } else {
                        // The incoming version is not newer: if its own APK is invalid, it is
                        // removed and never inserted.
                        if (!AppStatusUtils.isApkValid(MarketApplication.getRootContext(),
                                tmp.getPackageName(), tmp.getVersionCode())) {
                            DownloadManager.getInstance().removeTask(tmp.getPackageName(), tmp.getVersionCode());
                            removeQueued(tmp);
                            return;
                        }
                    }
                } else if (isInstalling) {
                    // Keeps state-4 entries in descending key order. With keys 9, 5, 2, an item
                    // with key 7 lands before 5. An available item is never placed in front of an
                    // unavailable state-4 entry.
                    if (curApp.getState2() == 4
                            && (!item.isAvailable() || list.get(i).isAvailable())
                            && curApp.getSortKey() < item.getTask().getSortKey()) {
                        list.add(i, item);
                        return;
                    }

                } else if (curApp.getState2() != 4) {
                    // Keeps the other entries in ascending key order, stepping over state-4
                    // entries. With keys 2, 5, 9, an item with key 7 lands at index 2, before 9.
                    if (curApp.getSortKey() > item.getTask().getSortKey()) {
                        list.add(i, item);
                        return;
                    }
                }

            } catch (Exception ignored) {

            }
        }
        // Reached when no position matched, which includes an empty list.
        list.add(item);
    }

    /**
     * Uses the same ordering as insertOrdered. For pendingTasks, the scan continues after
     * inserting so every same-package entry still gets the version check. list.size() is re-read
     * on each pass, so inserts and removals move the bound.
     */
    public final void insertOrderedByState(ArrayList<DownloadListItem> list, DownloadListItem item) {
        boolean isInstalling = item.getTask().getState2() == 4;
        boolean added = false;
        for (int i = 0; i < list.size(); i++) {
            DownloadTask curApp = list.get(i).getTask();
            // keep only one version of the same package in the pending list
            if (list == pendingTasks) {
                DownloadTask tmp = item.getTask();
                // Applies to every package here, not only the market's. A same-package entry is
                // never used as an insert position. One version is removed only when its APK fails
                // isApkValid, so two valid versions both stay.
                if (curApp.getPackageName().equals(tmp.getPackageName())) {
                    if (tmp.getVersionCode() > curApp.getVersionCode()) {
                        if (!AppStatusUtils.isApkValid(MarketApplication.getRootContext(),
                                curApp.getPackageName(), curApp.getVersionCode())) {
                            removePending(curApp);
                            --i;
                        }
                    } else {
                        if (!AppStatusUtils.isApkValid(MarketApplication.getRootContext(),
                                tmp.getPackageName(), tmp.getVersionCode())) {
                            // Removes any pending entry with the incoming package and version, and
                            // the item is not inserted.
                            removePending(tmp);
                            return;
                        }
                    }
                    continue;
                }
            }
            //正常的顺序插入
            if (!added) {//如果插入执行过，则不再查找正确的位置
                if (isInstalling) {
                    // Skips entries that are not in state 4, and also unavailable entries when the
                    // item itself is available.
                    if (curApp.getState2() != 4
                            || item.isAvailable() && !list.get(i).isAvailable()) {
                        continue;
                    }
                    if (curApp.getSortKey() < item.getTask().getSortKey()) {
                        list.add(i, item);
                    } else {
                        continue;
                    }

                } else if (curApp.getState2() != 4) {
                    if (curApp.getSortKey() > item.getTask().getSortKey()) {
                        list.add(i, item);
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
                added = true;
                if (list != pendingTasks) {//如果不是等待中的任务，则不在往下走了
                    return;
                }
            }

        }
        // Appended at the end when no position matched.
        if (!added) {
            list.add(item);
        }
    }

    /**
     * An out-of-range index is ignored, so callers can pass the result of a failed search
     * directly.
     */
    public final void removePendingAt(int index) {
        if (pendingTasks == null || index >= pendingTasks.size() || index < 0) {
            return;
        }
        pendingTasks.remove(index);
    }

    public void removePending(DownloadTask info) {
        if (info == null) {
            return;
        }
        removePending(info.getPackageName(), info.getVersionCode());
    }

    public void removePending(String pkgName, long versionCode) {
        removePendingAt(indexOfTask(pendingTasks, pkgName, versionCode));
    }

    /**
     * 移出等待并且返回移出的任务名称
     */
    public String removePendingAndGetName(Context context, String pkgName, long verCode) {

        // indexOfPending gives -1 when the task is absent, pendingTaskAt turns that into null, and
        // the method then returns "".
        DownloadListItem item = pendingTaskAt(indexOfPending(pkgName, verCode));
        if (item == null) {
            return "";
        }

        // For the app's own package, the name comes from the app_name string resource rather than
        // from the item.
        String name = context.getPackageName().equals(pkgName) ?
                context.getString(R.string.app_name) : item.getAppName();

        removePending(item.getTask());
        return name;
    }

    public final void removeQueuedAt(int index) {
        if (queuedTasks == null || index >= queuedTasks.size() || index < 0) {
            return;
        }
        queuedTasks.remove(index);
    }

    public void removeQueued(DownloadTask info) {
        if (info == null) {
            return;
        }
        removeQueued(info.getPackageName(), info.getVersionCode());
    }

    public void removeQueued(String pkgName, long versionCode) {
        removeQueuedAt(indexOfTask(queuedTasks, pkgName, versionCode));
        // The key joins package name and version code exactly as addQueued builds it, so the list
        // entry and the map entry are dropped together.
        tasksByKey.remove(pkgName + versionCode);
    }

    /**
     * 移出队列并且返回移出的任务名称
     */
    public String removeQueuedAndGetName(Context context, String pkgName, long verCode) {
        DownloadListItem item = queuedTaskAt(indexOfQueued(pkgName, verCode));
        if (item == null) {
            return "";
        }
        String name = context.getPackageName().equals(pkgName) ?
                context.getString(R.string.app_name) : item.getAppName();
        removeQueued(item.getTask());
        return name;
    }


    /**
     * Scans a shallow clone of the list, so the loop reads a fixed snapshot. The result is the
     * first entry matching both package and version, or -1.
     */
    public final int indexOfTask(ArrayList<DownloadListItem> list, String pkgName, long versionCode) {
        if (list == null || TextUtils.isEmpty(pkgName)) {
            return -1;
        }
        List<DownloadListItem> tmp = (List<DownloadListItem>) list.clone();
        int size = tmp.size();
        if (size <= 0) {
            return -1;
        }
        for (int i = 0; i < size; i++) {
            DownloadTask temp = tmp.get(i).getTask();
            if (pkgName.equals(temp.getPackageName())
                    && versionCode == temp.getVersionCode()) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfPending(DownloadTask info) {
        if (pendingTasks == null || info == null) {
            return -1;
        }
        return indexOfPending(info.getPackageName(), info.getVersionCode());
    }

    public int indexOfPending(String pkgName, long versionCode) {
        if (pendingTasks == null || TextUtils.isEmpty(pkgName)) {
            return -1;
        }
        return indexOfTask(pendingTasks, pkgName, versionCode);
    }

    public ArrayList<DownloadListItem> getPendingTasks() {
        return pendingTasks;
    }

    public boolean hasPendingTasks() {
        return pendingCount() > 0;
    }

    public int pendingCount() {
        return pendingTasks == null ? 0 : pendingTasks.size();
    }

    public DownloadTask queuedInfoAt(int index) {
        if (queuedTasks == null || index >= queuedTasks.size() || index < 0) {
            return null;
        }
        return queuedTasks.get(index).getTask();
    }

    public DownloadListItem queuedTaskAt(int index) {
        if (queuedTasks == null || index >= queuedTasks.size() || index < 0) {
            return null;
        }
        return queuedTasks.get(index);
    }

    public ArrayList<DownloadListItem> getQueuedTasks() {
        return queuedTasks;
    }

    public int indexOfQueued(DownloadTask info) {
        if (queuedTasks == null || info == null) {
            return -1;
        }
        return indexOfQueued(info.getPackageName(), info.getVersionCode());
    }

    public int indexOfQueued(String pkgName, long versionCode) {
        if (queuedTasks == null || TextUtils.isEmpty(pkgName)) {
            return -1;
        }
        return indexOfTask(queuedTasks, pkgName, versionCode);
    }

    public boolean hasQueuedTasks() {
        return queuedCount() > 0;
    }

    public boolean isQueued(DownloadTask info) {
        return queuedTasks != null && info != null
                && contains(queuedTasks, info.getPackageName(), info.getVersionCode());
    }

    public int queuedCount() {
        return queuedTasks == null ? 0 : queuedTasks.size();
    }

    public void addQueued(DownloadTask info) {
        if (queuedTasks == null || info == null) {
            return;
        }
        DownloadListItem downloadItem = new DownloadListItem(info);
        downloadItem.setQueued(true);
        insertOrdered(queuedTasks, downloadItem);
        // The key is added only when absent, so an existing key keeps pointing at the item stored
        // first.
        DownloadListItem cur = tasksByKey.get(info.getPackageName() + info.getVersionCode());
        if (cur == null) {//不存在，正常插入
            tasksByKey.put(info.getPackageName() + info.getVersionCode(), downloadItem);
        }
    }

    /**
     * Routes a task like loadFromService does, but checks membership first so a task already
     * listed is not added twice. A task with status 9 or state 3 or 5 goes to neither list.
     */
    public void routeTask(DownloadTask task) {
        if (task.getState2() == 4) {
            if (!isPending(task)) {
                addPending(task);
            }
        } else if ((task.getStatus() != 9 &&
                task.getState2() != 3 &&
                task.getState2() != 5) &&
                !isQueued(task)) {
            addQueued(task);
        }
    }

    /**
     * Replaces the task on the existing item and marks it downloading; the item is not moved, so
     * its position stays where it was inserted.
     */
    public void updateQueued(DownloadTask info) {
        int index = indexOfQueued(info);
        if (index < 0) {
            return;
        }
        DownloadListItem downloadItem = queuedTasks.get(index);
        downloadItem.setTask(info);
        downloadItem.setDownloading(true);
    }

    /**
     * Finds the item through tasksByKey, so a task never added through addQueued returns null.
     */
    public DownloadTask updateByKey(DownloadTask info) {

        if (info == null) {
            return null;
        }

        DownloadListItem downloadItem = tasksByKey.get(info.getPackageName() + info.getVersionCode());

        if (downloadItem != null) {
            downloadItem.setTask(info);
            downloadItem.setDownloading(true);

            return downloadItem.getTask();
        }

        return null;
    }

    /**
     * Counts the queuedTasks entries whose download state (getState2) is 1, downloading, or 4.
     */
    public int countInstalling() {
        int num = 0;
        if (queuedTasks == null) {
            return 0;
        }
        for (DownloadListItem item : queuedTasks) {
            int status = item.getTask().getState2();
            if ((status == 1)
                    || status == 4) {
                num++;
            }
        }
        return num;
    }

    /**
     * Both lists are emptied first because loadFromService adds tasks without checking whether
     * they are already listed.
     */
    public void reset() {
        clearPending(false);
        clearQueued();
        loadFromService();
    }

    /**
     * Pulls the current task list from DownloadServiceLauncher and routes each task as routeTask
     * does, but without the membership checks.
     */
    public void loadFromService() {
        for (DownloadTask task : DownloadServiceLauncher.getDownloadList(
                MarketApplication.getRootContext())) {
            if (task.getState2() == 4) {
                addPending(task);
            } else if ((task.getStatus() != 9 &&
                    task.getState2() != 3 &&
                    task.getState2() != 5)) {
                addQueued(task);
            }
        }
    }

    public void clearPending(boolean uninstallOthers) {
        pendingTasks.clear();
    }

    public void clearQueued() {
        if (queuedTasks == null) {
            return;
        }
        // The map is cleared together with the list, so no key outlives its list entry here.
        tasksByKey.clear();
        queuedTasks.clear();
    }

    /**
     * Moves a task that is not yet pending into pendingTasks and drops it from the queued list and
     * the key map. A task that is already pending is left untouched.
     */
    public void ensureQueued(DownloadTask info) {
        if (info == null) {
            return;
        }
        int pendingIndex = indexOfPending(info);
        if (pendingIndex < 0) {
            addPending(info);
            removeQueued(info.getPackageName(), info.getVersionCode());
        }
    }

}
