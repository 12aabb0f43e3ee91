/*
 * Process-wide holder of two thread pools that run the device and queue tasks. One-shot requests
 * go to an unbounded cached pool, and heartbeat polling goes to a scheduled pool of two threads.
 * shutdown stops only the scheduled pool.
 */
package app.device;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.info.AppInfo;
import app.log.Logger2;
import session.RoundIdProvider;

public class TaskExecutor {
    public static TaskExecutor instance;

    public final ExecutorService cachedPool = Executors.newCachedThreadPool();
    public final ScheduledExecutorService scheduledPool = Executors.newScheduledThreadPool(2);

    /**
     * The instance is created lazily and checked again under the class lock, so concurrent first
     * calls build only one.
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * The cookie argument becomes the request's deviceId, while AppInfo's device id becomes uuid
     * and the trace id comes from RoundIdProvider.
     */
    public void submitDeviceRequest(String key, String cookie, String packageName,
                                    int supportLibs, TimeLimitConfig config,
                                    DeviceCallback callback) {
        cachedPool.execute(new DeviceRequestTask(key, cookie, packageName, supportLibs,
                AppInfo.getDeviceId(), RoundIdProvider.config.getTraceId(), config, callback));
    }

    /**
     * Runs one QueueTask every interval ms after delay ms. At a fixed rate, a run that lasts
     * longer, up to two 15 s timeouts, delays later runs instead of overlapping them.
     */
    public void schedulePolling(String ticket, long delay, long interval,
                                QueueTask.QueueStatusCallback callback) {
        scheduledPool.scheduleAtFixedRate(new QueueTask(ticket, callback),
                delay, interval, TimeUnit.MILLISECONDS);
    }

    public void submitQueueDetailTask(String ticket, QueueTask.QueueDetailCallback callback) {
        cachedPool.execute(new QueueTask(ticket, callback));
    }

    public void submitQueueTask(String ticket, QueueTask.QueueCallback callback) {
        cachedPool.execute(new QueueTask(ticket, callback));
    }

    public void submitRequestTask(String ticket, TicketPostTask.ResultCallback callback) {
        cachedPool.execute(new TicketPostTask(ticket, callback));
    }

    /**
     * shutdownNow interrupts running heartbeats and drops pending runs. The pool is final, so the
     * executor rejects later schedulePolling calls on this instance, while the cached pool keeps
     * running.
     */
    public void shutdown() {
        if (scheduledPool != null && !scheduledPool.isShutdown()) {
            Logger2.info("停止队列心跳任务");
            scheduledPool.shutdownNow();
        }
    }
}
