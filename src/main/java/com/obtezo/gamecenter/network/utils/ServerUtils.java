/*
 * Uploads a single image file as a multipart form to the analytics base URL and reports the parsed
 * result through IServerUploadResponse. getClient hands out a shared instance. Its OkHttpClient is
 * built on the first upload, and every upload builds a fresh Retrofit around it. In-flight calls
 * sit in callMap, keyed by file, so cancelUpload and cancelAllUpload can reach them. The callback
 * removes the entry on success, on a nonzero error code, on unparsable JSON and on transport
 * failure.
 */
package com.obtezo.gamecenter.network.utils;

import constants.AnalyticsEvent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obtezo.gamecenter.network.api.ZYUploadImageApi;
import com.obtezo.gamecenter.network.data.UploadImageBto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ServerUtils {
    private static final String LOG_TAG = "ServerUtils : ";
    private OkHttpClient mOkHttpClient;
    private static ServerUtils mClient;

    /**
     * Returns the shared instance, creating it when none exists yet.
     */
    public static ServerUtils getClient() {
        if (mClient == null) {
            synchronized (ServerUtils.class) {
                mClient = new ServerUtils();
            }
        }
        return mClient;
    }

    /**
     * Wraps the one file in a multipart body under the form field "img", with the file's own name
     * as filename. It returns the body's parts for the upload API.
     */
    private List<MultipartBody.Part> getUploadPictureParams(File image) {
        List<File> files = new ArrayList<>();
        files.add(image);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("img", file.getName(), fileBody);
        }
        MultipartBody body = builder.build();
        return body.parts();
    }

    /**
     * Each request gets the two headers from the interceptor. Timeouts are 10 seconds to connect
     * and 30 seconds to read and to write. With retries off, a failed connection reaches onFailure
     * instead of being retried.
     */
    private void initHttpClient() {
        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        httpClientBuilder.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder()
                    .addHeader("Content-Type", "text/html; charset=gb2312")
                    .addHeader("Connection", "keep-alive");
            Request request = builder.build();
            return chain.proceed(request);
        });

        httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.retryOnConnectionFailure(false);
        mOkHttpClient = httpClientBuilder.build();
    }

    private final ConcurrentHashMap<File, Call<String>> callMap = new ConcurrentHashMap<>();

    /**
     * A ConcurrentHashMap key set can be iterated while entries are removed, so this loop can
     * remove as it goes.
     */
    public void cancelAllUpload() {
        for (File file : callMap.keySet()) {
            Call<String> call = callMap.get(file);
            if (null != call) {
                call.cancel();
            }
            callMap.remove(file);
        }
    }

    /**
     * Does nothing for a null file or a file with no tracked call.
     */
    public void cancelUpload(File file) {
        if (null != file) {
            Call<String> call = callMap.get(file);
            if (null != call) {
                call.cancel();
                callMap.remove(file);
            }
        }
    }


    public void uploadImage(File file, IServerUploadResponse serverResponse) {
        // Retrofit rejects a base URL whose path does not end in "/", so this value must end with
        // one.
        String url = AnalyticsEvent.baseUrl;

        if (mOkHttpClient == null) {
            initHttpClient();
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(mOkHttpClient)
                .build();

        ZYUploadImageApi zyUploadImageApi = retrofit.create(ZYUploadImageApi.class);
        Call<String> call = zyUploadImageApi.uploadImage(getUploadPictureParams(file));
        // The call is stored before enqueue so that a cancel issued right after uploadImage
        // returns can still find it.
        callMap.put(file, call);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    String result = response.body();
                    // Retrofit gives a null body for non-2xx responses, so HTTP errors arrive here
                    // as well as empty replies.
                    if (null == result) {
                        callMap.remove(file);
                        serverResponse.onFailure(new Throwable("uploadImage result == null"));
                        return;
                    }

                    UploadImageBto resp = new Gson().fromJson(result, UploadImageBto.class);
                    // Only errorCode 0 counts as success. For example, a reply with errorCode 1
                    // goes to onFailure with the error-code message.
                    if (null == resp || resp.getErrorCode() != 0) {
                        callMap.remove(file);
                        serverResponse.onFailure(new Throwable("uploadImage resp.getErrorCode() != 0"));
                        return;
                    }

                    serverResponse.onResponse(resp);
                    callMap.remove(file);
                } catch (JsonSyntaxException e) {
                    callMap.remove(file);
                    serverResponse.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport errors end here, and so does a call cancelled through cancelUpload or
                // cancelAllUpload.
                serverResponse.onFailure(t);
                callMap.remove(file);
            }
        });
    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread by default.
     */
    public interface IServerUploadResponse {

        void onResponse(UploadImageBto result);

        void onFailure(final Throwable throwable);
    }
}
