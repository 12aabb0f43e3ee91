/*
 * Sends HTTP requests over connections from ConnectionFactory and returns the response body as a
 * string. execute sets up a connection with openConnection and writes the body, gzip-compressed if
 * asked. It can copy selected response headers with copyHeaders, then reads and decompresses the
 * body with readResponse. Every setting comes from a HttpUtils.RequestConfig. execute may change
 * that config by adding a Content-Encoding header to its map.
 */
package com.yd.yunapp.gameboxlib.utils;

import android.content.Context;
import android.os.Build;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import net.ConnectionFactory;
import com.obtezo.gamecenter.network.utils.ZipUtil;
import app.util3.IoChannelUtils;
import net.StreamUtils;

public class HttpExecutor {
    public static HttpExecutor create() {
        return new HttpExecutor();
    }

    public String execute(Context context, String url, byte[] dataPost, HttpUtils.RequestConfig config)
            throws IOException {
        // The header must be in config.headers before openConnection runs, because that is where
        // headers are copied onto the connection. The map belongs to the caller, so the header
        // stays in that config afterwards.
        if (config.gzipRequest) {
            if (config.headers == null) {
                config.headers = new HashMap<String, String>();
            }
            config.headers.put("Content-Encoding", "gzip");
        }
        HttpURLConnection conn = openConnection(context, url, true, config);
        DataOutputStream out = null;
        try {
            try {
                out = new DataOutputStream(conn.getOutputStream());
                if (config.gzipRequest) {
                    out.write(ZipUtil.compress(dataPost));
                } else {
                    out.write(dataPost);
                }
                out.flush();
                // Response headers are read only after the body has been written and flushed, so
                // the request has gone out before they are copied.
                if (config.headerNames != null && config.headerValues != null) {
                    copyHeaders(conn, config.headerNames, config.headerValues);
                }
                // Forces the response status to be read. The status is not checked here, so an
                // error status shows up only through readResponse.
                conn.getResponseCode();
                return readResponse(conn, config.readErrorStream);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        } finally {
            IoChannelUtils.closeQuietly(out);
            conn.disconnect();
        }
    }

    public final HttpURLConnection openConnection(Context context, String url, boolean post, HttpUtils.RequestConfig config)
            throws IOException {
        HttpURLConnection conn = ConnectionFactory.openConnection(context, url);
        conn.setConnectTimeout(config.connectTimeout);
        conn.setReadTimeout(config.readTimeout);

        // 是否使用Cache
        conn.setDoInput(true);
        conn.setUseCaches(false);

        // 设置gzip头
        conn.setRequestProperty("Accept-Encoding", "gzip,deflate");
        // 设置字符集
        conn.setRequestProperty("Charset", config.charset);

        // 设置头
        if (config.headers != null) {
            addHeaders(conn, config.headers);
        }

        // 设置请求方式
        if (post) {
            // execute calls getOutputStream, which needs setDoOutput(true); GET requests leave it
            // off.
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
        } else {
            conn.setRequestMethod("GET");
        }

        SSLContext sslContext = config.sslContext;
        // A custom SSLContext applies only to HTTPS connections; for plain HTTP it is ignored.
        if (sslContext != null && conn instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
            httpsConn.setSSLSocketFactory(sslContext.getSocketFactory());
        }

        return conn;
    }

    public final void addHeaders(HttpURLConnection conn, HashMap<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // addRequestProperty adds a value rather than replacing one, so a header that is
            // already set, such as Accept-Encoding, ends up with both values.
            conn.addRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    public final void copyHeaders(
            HttpURLConnection conn,
            List<String> headerNames,
            HashMap<String, List<String>> headerValues
    ) {
        // Clearing first means headerValues holds only this response's headers, keyed by the
        // requested names. Names that are absent, or have empty value lists, are left out.
        headerValues.clear();
        Map<String, List<String>> newHeaders = conn.getHeaderFields();
        if (newHeaders == null) {
            return;
        }
        for (String name : headerNames) {
            if (Build.VERSION.SDK_INT < 11 && name == null) {
                // null header names are skipped on old platforms
                continue;
            }
            List<String> values = newHeaders.get(name);
            // When the standard ETag header is missing or empty, the values of Custom-ETag are
            // stored under the name ETag instead.
            if ("ETag".equals(name) && (values == null || values.isEmpty())) {
                values = newHeaders.get("Custom-ETag");
            }
            if (values != null && !values.isEmpty()) {
                headerValues.put(name, values);
            }
        }
    }

    public final String readResponse(HttpURLConnection conn, boolean readErrorStream) throws IOException {
        String contentEncoding = conn.getContentEncoding();
        InputStream in = null;
        try {
            // With readErrorStream set, if getInputStream fails, as it does for error statuses,
            // the error stream is read instead, so the error body comes back as text rather than
            // an exception.
            if (readErrorStream) {
                try {
                    in = conn.getInputStream();
                } catch (IOException e) {
                    in = conn.getErrorStream();
                }
            } else {
                in = conn.getInputStream();
            }
        } catch (IllegalStateException ise) {}
        if (in == null) {
            throw new IOException("HttpURLConnection.getInputStream() returned null");
        }

        // The body is decompressed according to the server's Content-Encoding, matching the gzip
        // and deflate offered in Accept-Encoding. Any other encoding is read as it is.
        if (contentEncoding != null && contentEncoding.contains("gzip")) {
            in = new GZIPInputStream(in);
        } else if (contentEncoding != null && contentEncoding.contains("deflate")) {
            in = new InflaterInputStream(in);
        }
        final byte[] result;
        try {
            result = StreamUtils.readBytes(in);
        } finally {
            IoChannelUtils.closeQuietly(in);
        }
        // The bytes are decoded with the platform default charset.
        return new String(result);
    }
}
