/*
 * Declares how download work runs: inline, on a thread pool, or posted, possibly with a delay, to
 * a dispatch thread.
 */
package app.download6;

public interface TaskDispatcher {

    // 立即执行
    void runNow(Runnable task);

    // 执行线程池
    void runOnPool(Runnable task);

    // 投递给分发线程
    void postToHandler(Runnable task);

    // 投递给分发线程
    void postToLooper(Runnable task);

    void execute(Runnable task);

    void post(Runnable task);

    void postDelayed(Runnable task, long time);
}
