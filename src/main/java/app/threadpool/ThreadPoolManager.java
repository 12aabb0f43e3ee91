/*
 * Lazily created singleton holding two fixed-size executors that queue work in unbounded
 * PriorityBlockingQueues, so waiting tasks start in PriorityTask order. execute wraps each
 * Runnable as priority 5 stamped with the current time and submits it to the ui pool only, so
 * tasks start in submission order. Because the queues are unbounded, a pool never grows past its
 * core size.
 */
package app.threadpool;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    public ThreadPoolExecutor uiExecutor;
    public ThreadPoolExecutor bkgExecutor;

    public void execute(Runnable r) {
        PriorityTask task = new PriorityTask(r, true, 5);
        task.setEnqueueTime(System.currentTimeMillis());
        uiExecutor.execute(task);
    }

    public void updatePoolSize() {
        // Both pools get max(4, cpuThreadCount()): 8 processors give 4 threads, 16 give 8.
        int count = Math.max(4, cpuThreadCount());
        uiExecutor.setCorePoolSize(count);
        uiExecutor.setMaximumPoolSize(count);

        count = Math.max(4, cpuThreadCount());
        bkgExecutor.setCorePoolSize(count);
        bkgExecutor.setMaximumPoolSize(count);
    }

    public final int cpuThreadCount() {
        // Half the processors rounded down, never below 2: 3 processors give 1, raised to 2.
        return Math.max(2, Runtime.getRuntime().availableProcessors() / 2);
    }

    public ThreadPoolManager() {
        uiExecutor = new ThreadPoolExecutor(cpuThreadCount(), cpuThreadCount(), 1, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory(true));

        bkgExecutor = new ThreadPoolExecutor(1, 1, 1,
                TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory(false));
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    public static class InstanceHolder {
        public static final ThreadPoolManager instance = new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance() {
        return InstanceHolder.instance;
    }

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * One counter per factory, so each pool numbers its threads from 1.
         */
        public AtomicInteger threadCounter = new AtomicInteger(1);
        public boolean ui;

        public NamedThreadFactory(boolean ui) {
            super();
            this.ui = ui;
        }

        @Override
        public Thread newThread(Runnable r) {
            if (ui)
                return new Thread(r, "DxOptUiThreadPool#" + threadCounter.getAndIncrement());
            else
                return new Thread(r, "DxOptBkgThreadPool#" + threadCounter.getAndIncrement());
        }
    }
}
