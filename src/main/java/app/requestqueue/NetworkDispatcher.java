/*
 * Worker thread that repeatedly takes a Request from a shared blocking queue. It gets a response
 * either from an in-memory LRU cache or from the HttpStack, then posts the result to the main
 * thread through ExecutorDelivery. The delivery and the cache are static, so all dispatchers share
 * them. quit sets a flag and interrupts the thread, which ends the loop.
 */
package app.requestqueue;

import app.http2.HttpStack;
import app.memcache.LruMemoryCache;
import app.memcache.MemoryCache;
import com.renranex.netqueue.base.Request;
import http.HttpResponseWrapper;

import java.util.concurrent.BlockingQueue;

/**
 * 请求调度线程。
 * 无限循环，每次取出一个请求，然后直接放到网络线程执行
 */
public final class NetworkDispatcher extends Thread {

    public BlockingQueue<Request<?>> queue;
    public HttpStack network;
    public static ExecutorDelivery delivery = new ExecutorDelivery();
    public static MemoryCache<String, HttpResponseWrapper> responseCache= new LruMemoryCache<>();
    public boolean quit = false;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue,
                             HttpStack network) {
        super();
        this.queue = queue;
        this.network = network;
    }

    public final boolean isSuccessful(HttpResponseWrapper info) {
        return info != null && info.getStatusCode2() == 200;
    }

    /**
     * A cache hit needs r() to be true and an entry stored under l(); otherwise the request goes
     * to the network.
     */
    public final boolean shouldUseCache(Request<?> request) {
        return request.r() && responseCache.get(request.l()) != null;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        try {
            // quit() interrupts a thread waiting in take(), which throws and exits the loop. A
            // thread that is not waiting checks the flag at its next pass.
            while (!quit) {
                Request<?> request = queue.take();
                // Requests for which m() is true are dropped without any delivery.
                if (request.m()) {
                    continue;
                }

                HttpResponseWrapper info;
                if (shouldUseCache(request)) {
                    info = responseCache.get(request.l());
                } else {
                    info = network.performRequest(request);
                    // Only responses with status 200 are cached, so a failed or null response is
                    // fetched again next time. It is still delivered below, possibly as null.
                    if (request.r() && isSuccessful(info)) {
                        responseCache.put(request.l(), info);
                    }
                }
                delivery.postResponse(request, info);
            }
        } catch (InterruptedException e) {
            // We may have been interrupted because it was time to quit.
        }
    }

}
