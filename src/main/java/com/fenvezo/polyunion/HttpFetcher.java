/*
 * Performs a blocking HTTP GET through the shared OkHttp client and returns the response body as
 * text, or the marker string "{error}" when the status is not 2xx or any exception is thrown.
 */
package com.fenvezo.polyunion;

import com.fenvezo.polyunion.util.Log;
import com.fenvezo.union.util.OKHttpClient;

import okhttp3.Request;
import okhttp3.Response;

public class HttpFetcher {

    public static String fetch(String url) {
        Response response = null;
        try {
            Request.Builder builder = new Request.Builder();
            Request req = builder.url(url).build();
            response = OKHttpClient.getOkHttpClient().newCall(req).execute();
            if (null != response
                    && response.isSuccessful()) {
                // The body is read in full here, before the finally block closes the response.
                return response.body().string();
            }
        } catch (Exception exc) {
            Log.e(exc);
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return "{error}";
    }
}
