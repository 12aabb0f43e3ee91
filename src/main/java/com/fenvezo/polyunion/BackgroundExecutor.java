/*
 * Runs tasks on one shared pool of worker threads and hands tasks to the Android main thread,
 * running them at once when the caller is already on it.
 */
package com.fenvezo.polyunion;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int THREAD_COUNT = Math.max(CPU_COUNT, 5);

    /**
     * Core and maximum sizes match, so the thread count stays at THREAD_COUNT (at least 5); when
     * every thread is busy and 128 tasks are already waiting, execute rejects further tasks.
     */
    private static ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(THREAD_COUNT, THREAD_COUNT, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128));

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void executeInBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
