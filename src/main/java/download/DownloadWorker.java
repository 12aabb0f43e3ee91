/*
 * A thread that repeatedly asks its TaskProvider for the next runnable job, executes it, and then
 * discards it. It skips jobs that are not runnable. It ends when the provider has nothing left or
 * the fetched job is not runnable, and then it notifies the provider.
 */
package download;

public class DownloadWorker extends Thread {
    public interface TaskProvider {
        DownloadJob nextTask();

        void discardTask(DownloadJob downloadJob);

        void onWorkerFinished(DownloadWorker downloadWorker);
    }

    public DownloadJob current;
    public TaskProvider listener;
    public boolean started = false;
    public volatile boolean finished = false;

    public DownloadWorker(TaskProvider listener) {
        this.listener = listener;
    }

    /**
     * Before run starts this returns true; after that it is true only while finished is unset and
     * the thread is alive.
     */
    public boolean isWorking() {
        return !started || (!finished && isAlive());
    }

    public final boolean advance() {
        this.fetchNext();
        this.checkIdle();
        return isWorking();
    }

    // 取出下一个可执行的任务，跳过并丢弃不可执行的任务
    public final void fetchNext() {
        DownloadJob nextTask = null;
        do {
            if ((nextTask = listener.nextTask()) == null) {
                current = null;
                break;
            }

            if (nextTask.isRunnable()) {
                current = nextTask;
                break;
            } else {
                listener.discardTask(nextTask);
            }
        } while (true);
    }

    public void requestStop() {
        finished = true;
        if (current != null) current.cancel();
        if (listener != null) listener.onWorkerFinished(this);
    }

    /**
     * Sets finished when there is no current job, which makes advance return false and stops the
     * loop in run.
     */
    public synchronized void checkIdle() {
        if (current == null || !current.isRunnable()) finished = true;
    }

    @Override
    public void run() {
        started = true;
        // Because checkIdle sets finished when current is null, current is non-null inside the
        // loop. The job is discarded whether or not it ran.
        while (advance()) {
            if (current.isRunnable()) current.execute();
            listener.discardTask(current);
        }

        finished = true;
        if (listener != null) listener.onWorkerFinished(this);
    }

    @Override
    public synchronized void start() {
        if (finished) return ;
        try {
            super.start();
        } catch (Exception e) {

        }
    }
}
