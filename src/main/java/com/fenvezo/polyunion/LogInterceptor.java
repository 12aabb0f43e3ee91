/*
 * Logs each OkHttp call twice: the method and URL before it is sent, then the status code and URL
 * when the answer comes back.
 */
package com.fenvezo.polyunion;

import com.fenvezo.polyunion.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each report request and the status of its answer. */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.i("http " + request.method() + " " + request.url());
        // If proceed throws, the exception propagates and the second log line is not written.
        Response response = chain.proceed(request);
        Log.i("http " + response.code() + " " + request.url());
        return response;
    }
}
