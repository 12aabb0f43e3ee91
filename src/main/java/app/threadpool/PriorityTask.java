/*
 * Wraps a Runnable so a PriorityBlockingQueue can order it: lower priority values come first, and
 * ties go to the earlier enqueueTime. ThreadPoolManager stamps enqueueTime before submitting; the
 * ui flag is accepted but not stored.
 */
package app.threadpool;

import android.os.Process;

import androidx.annotation.NonNull;

public class PriorityTask implements Runnable, Comparable<PriorityTask> {
    public Runnable task;
    public int priority = 5;
    public long enqueueTime;

    public PriorityTask(Runnable r, boolean ui, int priority) {
        task = r;
        this.priority = priority;
        initState();
    }

    @Override
    public int compareTo(@NonNull PriorityTask another) {
        if (priority < another.priority) {
            return -1;
        } else if (priority > another.priority) {
            return 1;
        } else {
            // Example: two priority-5 tasks stamped 100 and 200 run in that order.
            if (enqueueTime < another.enqueueTime) {
                return -1;
            } else if (enqueueTime > another.enqueueTime) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public void setEnqueueTime(long time) {
        enqueueTime = time;
    }

    public final void initState() {
    }


    @Override
    public void run() {
        try {
            // Lowers the worker thread to background priority; failures are ignored so the task
            // still runs.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        } catch (Exception e) {
        }
        task.run();
        // Releases the wrapped Runnable after it finishes; running the same wrapper twice would
        // throw NullPointerException.
        task = null;
    }
}
