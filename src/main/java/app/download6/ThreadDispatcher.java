/*
 * Backs TaskDispatcher with one HandlerThread and one thread pool. post, postToHandler,
 * postToLooper and postDelayed all use the same handler, so posted work runs in order on one
 * thread. runOnPool and execute both go to the pool, and runNow runs on the caller. shutdown stops
 * both.
 */
package app.download6;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadDispatcher implements TaskDispatcher {

    public Handler handler;
    public ExecutorService executorService;
    public HandlerThread handlerThread;

    public ThreadDispatcher() {
        this.handlerThread = new HandlerThread("dispatch-thread");
        this.handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        // Keeps 4 core threads and has no thread cap. The SynchronousQueue holds no tasks, so a
        // task with no idle thread starts a new one. Extra threads exit after 40 seconds idle.
        this.executorService = new ThreadPoolExecutor(
                4,
                Integer.MAX_VALUE,
                40,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory("downloader"));

    }

    @Override
    public void runNow(Runnable task) {
        // Runs on the caller's thread and keeps any locks the caller holds.
        task.run();
    }

    @Override
    public void runOnPool(Runnable task) {
        executorService.execute(task);
    }

    @Override
    public void postToHandler(Runnable task) {
        handler.post(task);
    }

    @Override
    public void postToLooper(Runnable task) {
        handler.post(task);
    }

    /**
     * The pool stops taking new tasks. quit drops pending handler messages, including delayed
     * ones.
     */
    public void shutdown() {
        executorService.shutdown();
        handlerThread.quit();
    }

    @Override
    public void execute(Runnable task) {
        executorService.execute(task);
    }

    @Override
    public void post(Runnable task) {
        handler.post(task);
    }

    @Override
    public void postDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    /**
     * ThreadFactory
     */
    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Appended to the prefix, giving names such as downloader-thread-0 and then
         * downloader-thread-1.
         */
        public int threadIndex = 0;
        public String namePrefix;

        public NamedThreadFactory(String name) {
            namePrefix = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, namePrefix + "-thread-" + threadIndex) {
                @Override
                public void run() {
                    // Set inside run because setThreadPriority applies to the calling thread,
                    // which is the new pool thread here.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
            threadIndex++;
            return thread;
        }
    }
}
