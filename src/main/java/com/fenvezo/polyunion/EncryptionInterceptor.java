/*
 * OkHttp interceptor that rewrites each outgoing request so its query string and body pass through
 * AesCipher.encrypt before the chain proceeds. The URL is rebuilt from the scheme, host, port and
 * encoded path, and a request with no query keeps its URL unchanged. A request that has a body is
 * rebuilt as a POST whose body is the encrypted text, typed application/json.
 */
package com.fenvezo.polyunion;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class EncryptionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String scheme = httpUrl.scheme();
        String host = httpUrl.host();
        int port = httpUrl.port();
        String path = httpUrl.encodedPath();
        String encryptedQuery = httpUrl.encodedQuery();
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append(scheme).append("://").append(host).append(":").append(port).append(path).append("?");
        String url;

        // With a blank query the original URL is kept, so the '?' prefix built above goes unused.
        if (AdUtils.isBlank(encryptedQuery)) {
            url = httpUrl.toString();
        } else {
            String querystring = "";
            try {
                byte[] encPara = AesCipher.encrypt(encryptedQuery.getBytes());
                querystring = new String(encPara);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            stringBuffer.append(querystring);
            url = stringBuffer.toString();
        }

        RequestBody body = request.body();
        Request.Builder builder = request.newBuilder().url(url);

        if (body != null) {
            try {
                String content = bodyToString(body);
                byte[] encPara = AesCipher.encrypt(content.getBytes());
                String postData = new String(encPara);

                // The method and the body are replaced together. If reading or encryption fails,
                // the catch leaves the builder with the original method and body.
                builder.post(RequestBody.create(MediaType.parse("application/json"), postData));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

	/**
	 * Writes the whole body into an in-memory okio Buffer and reads it back as UTF-8 text. The
	 * local copy is the same object, not a duplicate.
	 */
	public static String bodyToString(final RequestBody request) throws IOException {
		final RequestBody copy = request;
		final Buffer buffer = new Buffer();
		copy.writeTo(buffer);
		return buffer.readUtf8();
	}
}
