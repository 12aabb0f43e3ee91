/*
 * Front end over DownloadDao: removeTask, updateTask and updateProgress wrap their DAO call in a
 * Runnable passed to the TaskDispatcher's postToHandler, while deleteTasks and the read methods
 * run on the caller's thread. executor starts null, so setExecutor must be called before any of
 * the three posting methods. The shared instance comes from getInstance, which keeps the context
 * from its first call.
 */
package app.download7;

import android.content.Context;

import java.util.List;

import app.download6.TaskDispatcher;

public class DownloadManager {
    public static volatile DownloadManager INSTANCE;

    public final DownloadDao dao;

    public TaskDispatcher executor;

    public DownloadManager(Context context) {
        dao = new DownloadDao(context);
    }

    private static DownloadDao getDao(DownloadManager instance) {
        return instance.dao;
    }

    /**
     * Double-checked creation on the volatile field: only the context of the call that builds the
     * instance is used, and later contexts are ignored.
     */
    public static DownloadManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (DownloadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadManager(context);
                }
            }
        }

        return INSTANCE;
    }

    public void removeTask(final int tag) {
        executor.postToHandler(new Runnable() {
            @Override
            public void run() {
                getDao(DownloadManager.this).deleteByTag(tag);
            }
        });
    }

    public void setExecutor(TaskDispatcher executor) {
        this.executor = executor;
    }


    /**
     * Posts an insert, which adds a new row rather than changing an existing one; updateProgress
     * is the path that changes finished.
     */
    public void updateTask(final DownloadTask task) {
        this.executor.postToHandler(new Runnable() {
            @Override
            public void run() {
                getDao(DownloadManager.this).insert(task);
            }
        });
    }

    public void updateProgress(final int tag, final int threadId, final long finished) {
        this.executor.postToHandler(new Runnable() {
            @Override
            public void run() {
                getDao(DownloadManager.this).updateFinished(tag, threadId, finished);
            }
        });
    }

    /**
     * The synchronized methods lock on this instance, which orders them among themselves but not
     * against the posted Runnables, which take no lock.
     */
    public synchronized void deleteTasks(int tag) {
        dao.deleteByTag(tag);
    }

    public synchronized boolean hasTask(int tag, int threadId) {
        return dao.exists(tag, threadId);
    }

    /**
     * Returns null, not an empty list, when the query throws, after deleting that tag's rows, so
     * callers must check for null.
     */
    public List<DownloadTask> getTasks(int tag) {
        try {
            return dao.queryByTag(tag);
        } catch (Exception e) {
            deleteTasks(tag);
        }
        return null;
    }

    public synchronized long getFinishedBytes(int tag) {
        return dao.sumFinished(tag);
    }

    public synchronized long getTotalLength(int tag) {
        return dao.getLengthOfTag(tag);
    }
}
