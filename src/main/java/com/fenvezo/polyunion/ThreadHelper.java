/*
 * Runs tasks on a shared background executor and posts tasks to the Android main thread,
 * optionally after a delay. The executor is built once in the static block, and null runnables are
 * ignored by every method.
 */
package com.fenvezo.polyunion;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadHelper {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static Executor executor;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * With 4 CPUs this gives 5 core and 9 maximum threads.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 使用带优先级的线程池
            PriorityBlockingQueue<Runnable> mQueue = new PriorityBlockingQueue<Runnable>(256, (Comparator) new ChannelPriorityComparator());
            // The priority queue is unbounded, 256 being only its starting capacity, so tasks wait
            // in ChannelPriorityComparator order rather than starting threads beyond the core
            // size.
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 10L, TimeUnit.SECONDS, mQueue, new ThreadPoolExecutor.DiscardPolicy());
        } else {
            Executor exec;
            try {
                // On older releases AsyncTask's private executor is reused through reflection; any
                // failure falls back to a priority pool built here.
                Field f = AsyncTask.class.getDeclaredField("sExecutor");
                f.setAccessible(true);
                exec = (Executor) f.get(null);
            } catch (Exception e) {
                // 若发生任何异常，就用自定义的线程池
                // 使用带优先级的线程池
                PriorityBlockingQueue<Runnable> mQueue = new PriorityBlockingQueue<Runnable>(256, (Comparator) new ChannelPriorityComparator());
                exec = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 10L, TimeUnit.SECONDS, mQueue, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor = exec;
        }
    }

    /**
     * 将runnable丢到主线程的消息队列中
     */
    public static void postToMain(Runnable runnable) {
        if (runnable != null && MAIN_HANDLER != null) {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * 使用线程池执行runnable
     */
    public static void executeInBackground(Runnable runnable) {
        if(runnable != null && executor != null) {
            try {
                // Errors from execute, such as a rejection, are printed and not passed to the
                // caller.
                executor.execute(runnable);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将runnable延后发送到主线程的消息队列
     */
    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null && MAIN_HANDLER != null) {
            // The delay counts from this call; the task then runs on the main thread.
            MAIN_HANDLER.postDelayed(runnable, delayMillis);
        }
    }
}
