/*
 * Sends game-server requests on one shared OkHttp client. The async calls (post with a raw or form
 * body, and get with query params once its URL parses) all end in enqueue, which turns each
 * outcome into a single onSuccess or onFailure call. postSync is the blocking path and answers
 * null on any failure. The header, request-id and common-params helpers fill in requests before
 * they are posted.
 */
package com.cmcm.cmgame.utils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.params.RequestParamsBuilder;

/**
 * The SDK's HTTP calls to its game server (OkHttp). Asynchronous calls answer on OkHttp's
 * thread; an HTTP status other than 2xx counts as a failure.
 */
public class HttpUtils {

    /**
     * All three constants are the same MediaType object.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType JSON_MEDIA_TYPE = JSON;
    public static final MediaType MEDIA_TYPE = JSON;

    /**
     * Shared by every call; a connect past 10 s or a read stall past 15 s fails the call with an
     * IOException.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Receives one outcome per request: onSuccess with the text of a 2xx reply (empty when there
     * is no body), or onFailure with the cause.
     */
    public interface Callback {
        void onSuccess(String response);

        void onFailure(Throwable throwable);
    }

    public interface ResponseCallback extends Callback {
    }

    public interface HttpCallback extends Callback {
    }

    /** Headers of a game-server request: the app id and an MD5 of the given text. */
    public static Headers buildHeaders(String content) {
        Headers.Builder builder = new Headers.Builder();
        // Headers.Builder rejects null values, so a null app id or null content is sent as empty
        // text.
        builder.add("app_id", AppEnv.getAppId() == null ? "" : AppEnv.getAppId());
        builder.add("content_md5", md5(content == null ? "" : content));
        return builder.build();
    }

    /** A new id for one request: the time in hex and a random part. */
    public static String newRequestId() {
        // Example: a millisecond clock of 255 and a random draw of 26 give "ff-1a"; the random
        // part ranges from 0 to Integer.MAX_VALUE - 1.
        return Long.toHexString(System.currentTimeMillis()) + "-"
                + Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE));
    }

    /** The common request fields as JSON text, with them under "common". */
    public static String buildCommonParams() {
        org.json.JSONObject root = new org.json.JSONObject();
        try {
            root.put("common", new RequestParamsBuilder().buildParams());
        } catch (org.json.JSONException ignore) {
        }
        // When put throws, root is still empty and the result is "{}".
        return root.toString();
    }

    public static void post(String url, Headers headers, RequestBody body, Callback callback) {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (headers != null) {
            builder.headers(headers);
        }
        enqueue(builder, callback);
    }

    public static void post(String url, RequestBody body, Callback callback) {
        post(url, null, body, callback);
    }

    /** Posts the params as a form. */
    public static void post(String url, Map<String, Object> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values become text through String.valueOf, so 2 is sent as "2" and a null value
                // as "null"; a null map posts an empty form.
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        post(url, null, form.build(), callback);
    }

    public static void get(String url, Map<String, Object> params, Callback callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        // An unparseable URL is reported through onFailure on the caller's own thread, before any
        // request is queued.
        if (parsed == null) {
            if (callback != null) {
                callback.onFailure(new IllegalArgumentException("bad url: " + url));
            }
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).get(), callback);
    }

    /** Posts JSON text and waits for the reply; null when the request fails. */
    public static String postSync(String url, Headers headers, String json) {
        // Blocks the calling thread for up to the client's timeouts; a null json posts an empty
        // body.
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, json == null ? "" : json));
        if (headers != null) {
            builder.headers(headers);
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            // The response is closed after reading; a non-2xx status, a missing body or any
            // exception, timeouts included, gives null.
            return response.isSuccessful() && body != null ? body.string() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static void enqueue(Request.Builder builder, final Callback callback) {
        final Request request;
        // A build failure, such as a builder with no URL, is reported through onFailure instead of
        // being thrown to the caller.
        try {
            request = builder.build();
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        if (callback != null) {
                            callback.onFailure(new IOException("HTTP " + response.code()));
                        }
                        return;
                    }
                    // string() reads the whole body into memory; a read error lands in the catch
                    // below and becomes onFailure.
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                    return;
                }
                // onSuccess runs after the body is closed and outside the try, so its own
                // exceptions are not turned into onFailure.
                if (callback != null) {
                    callback.onSuccess(text);
                }
            }
        });
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each of the 16 digest bytes becomes two hex digits (the byte -1 as "ff"), giving
                // 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
