/*
 * Prepares body and cookies before the rest of the chain. A non-empty body is gzip-compressed when
 * the request's Content-Encoding header is gzip, ignoring case, and Content-Length is set from the
 * final byte count. All request cookies are joined into one added Cookie header.
 */
package app.http3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import http.Interceptor;
import http.Request;
import http.Response;

/**
 * 对请求数据进行 GZIP 压缩和添加 Cookie
 */

public final class GzipCookieInterceptor
        implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain)
            throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (request.getBody() != null && request.getBody().length > 0) {
            byte[] entity = request.getBody();
            if ("gzip".equalsIgnoreCase(request.getHeaders().get("Content-Encoding"))) {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                GZIPOutputStream gos = new GZIPOutputStream(os);
                gos.write(entity);
                // finish() writes the gzip trailer into os, so toByteArray below holds a complete
                // compressed stream.
                gos.finish();

                entity = os.toByteArray();
                builder.setBody(entity);
                os.close();
                gos.close();
            }
            // The length is of the bytes actually sent; a 1000-byte body that compresses to 300
            // bytes gets Content-Length 300.
            if (entity.length > 0) {
                builder.setHeader("Content-Length", Integer.toString(entity.length));
            }
        }

        boolean isFirst = true;
        StringBuilder sb = new StringBuilder();
        Map<String, String> cookies = request.getCookies();
        // Pairs are joined with ";" and no space, e.g. a=1;b=2, in the map's key iteration order.
        for (String key : cookies.keySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append(";");
            }
            sb.append(key).append("=").append(cookies.get(key));
        }
        if (sb.length() > 0) {
            builder.addHeader("Cookie", sb.toString());
        }

        request = builder.build();
        return chain.proceed(request);
    }

}
