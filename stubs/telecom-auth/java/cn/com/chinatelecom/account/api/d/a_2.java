/*
 * Stand-in for China Telecom's auth SDK background runner: runs a task on a single worker thread.
 */
package cn.com.chinatelecom.account.api.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void a(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
