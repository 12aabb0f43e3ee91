/*
 * Lazily builds one OkHttpClient shared by all callers, with 2-second connect and read timeouts,
 * no retry after a connection failure, and EncryptionInterceptor on every request.
 */
package com.fenvezo.polyunion;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    private static OkHttpClient client;

    private HttpClientHolder() {
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                // Checked again under the class lock so two threads racing past the first check
                // still build one client.
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(2, TimeUnit.SECONDS)
                            .readTimeout(2, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(false)
                            .addInterceptor(new EncryptionInterceptor())
                            .build();
                }
            }
        }
        return client;
    }
}
