/*
 * Static helpers that build a RequestQueue with a chosen or default thread count and HttpStack,
 * and start its dispatchers before returning it.
 */
package app.requestqueue;

import app.http2.HttpStack;

public final class RequestQueueFactory {

    /**
     * 创建默认线程数量的请求队列
     *
     * @return 请求队列
     */
    public static RequestQueue createDefaultQueue() {
        return createQueue(RequestQueue.defaultPoolSize);
    }

    /**
     * 创建指定线程数量的请求队列
     *
     * @return 请求队列
     */
    public static RequestQueue createQueue(int threadPoolSize) {
        return createQueueWithNetwork(threadPoolSize, null);
    }

    /**
     * 创建指定线程数量和底层网络实现的队列
     *
     * @return 请求队列
     */
    public static RequestQueue createQueueWithNetwork(int threadPoolSize, HttpStack network) {
        // 修复线程池数量非法
        threadPoolSize = Math.max(0, threadPoolSize);
        // After the clamp, negative counts become zero. A null network makes the RequestQueue
        // constructor create one from HttpStackFactory.
        RequestQueue queue = new RequestQueue(threadPoolSize, network);
        // Returned queues are already running, so callers only need to add requests.
        queue.start4();
        return queue;
    }

}
