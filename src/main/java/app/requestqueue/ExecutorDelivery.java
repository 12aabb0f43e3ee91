/*
 * Executor that runs each task on the main thread by posting it to a main-looper Handler.
 * postResponse uses it to hand a network result back to its Request.
 */
package app.requestqueue;

import android.os.Handler;
import android.os.Looper;

import com.renranex.netqueue.base.Request;
import http.HttpResponseWrapper;

import java.util.concurrent.Executor;

/**
 * 处理网络请求结果投递
 * 这里只处理在主线程执行。
 */
public class ExecutorDelivery implements Executor {

    public Handler handler;

    public ExecutorDelivery() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable r) {
        handler.post(r);
    }

    public void postResponse(final Request<?> request, final HttpResponseWrapper response) {
        execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from the request callback is printed and swallowed, so it
                        // never escapes into the main-thread Handler.
                        try {
                            request.b(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

    }
}
