/*
 * Owns a priority blocking queue of Requests and an array of NetworkDispatcher threads that all
 * consume it. add stamps each new request with a sequence number and enqueues it. start4 stops any
 * running dispatchers and starts poolSize new ones, each reading the same queue through the same
 * HttpStack. The constructor alone starts no thread, so start4 must run before requests are taken.
 */
package app.requestqueue;

import app.http2.HttpStack;
import app.http2.HttpStackFactory;
import com.renranex.netqueue.base.Request;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 包含一个请求队列和调度器线程。启动线程后会开始消费队列中的请求
 * 调度器线程从队列中取出请求之后，会立即将请求交给后台线程去执行。
 * 完成之后，结果会投递给添加到队列的请求对象
 * 投递是在主线程执行的
 */
public final class RequestQueue {
    /**
     * One more than the processor count; for example, 8 processors give 9 dispatcher threads.
     */
    public static int defaultPoolSize = Runtime.getRuntime().availableProcessors() + 1;

    /** 请求队列 */
    public BlockingQueue<Request<?>> queue = new PriorityBlockingQueue<>();

    /** 原子操作序号 */
    public AtomicInteger sequenceGenerator = new AtomicInteger(0);

    public int poolSize = defaultPoolSize;

    public NetworkDispatcher[] dispatchers = null;
    public HttpStack network;

    /**
     * 配置线程池数量和网络实现
     */
    public RequestQueue(int threadPoolSize, HttpStack network) {
        poolSize = threadPoolSize;
        // 默认网络实现
        this.network = (network == null) ? HttpStackFactory.createStack() : network;
    }

    /**
     * 添加请求到请求队列中
     */
    public void add(Request<?> request) {
        // A request already in the queue (by equals) is not added again and keeps its earlier
        // sequence number.
        if (!queue.contains(request)) {
            request.p(nextSequence());
            queue.add(request);
        }
    }

    public final int nextSequence() {
        // The first number handed out is 1, and each accepted request gets the next one.
        return sequenceGenerator.incrementAndGet();
    }


    /**
     * 开始所有分发器，顺序执行进入队列中的请求
     */
    public void start4() {
        // 取消已经开始的分发器
        stop();
        // 启动分发器
        startDispatchers();
    }

    public final void startDispatchers() {
        // With poolSize 0 the array is empty and no thread takes requests from the queue.
        dispatchers = new NetworkDispatcher[poolSize];

        for (int i = 0; i < poolSize; i++) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(queue,
                    network);
            dispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    /**
     * 终止所有分发器
     */
    public void stop() {
        // Each old dispatcher is told to quit. The array is replaced on the next start, not
        // cleared here.
        if (dispatchers != null && dispatchers.length > 0) {
            for (int i = 0; i < dispatchers.length; i++) {
                dispatchers[i].quit();
            }
        }
    }

}
