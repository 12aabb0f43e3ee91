/*
 * Builds request URLs and posts data through HttpExecutor. Process-wide credentials are held in
 * static fields and copied into each RequestConfig when it is constructed, so setCredentials and
 * setDeviceCode must run before configs are made. A signed request gets auth parameters plus an s
 * signature over its sorted query parameters, through buildSignedUrl. An unsigned one only has the
 * extra query appended. postBytes adds a time and sign query to every request, then buildUrl
 * chooses between the two forms.
 */
package com.yd.yunapp.gameboxlib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import device.DeviceParams;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;

import config.Constants;

import net.DigestUtils;
import net.UrlUtils;

public class HttpUtils {
    public static String appKey;
    public static String signKey;
    public static String deviceCode;
    public static String sceneCode;

    public static String getAppKey() {return appKey;}
    public static String getSignKey() {return signKey;}
    public static String getDeviceCode() {return deviceCode;}
    public static String getSceneCode() {return sceneCode;}

    /**
     * connectTimeout defaults to 20000 ms and readTimeout to 0, which HttpURLConnection treats as
     * no read timeout. A plain new config is signed.
     */
    public static class RequestConfig {
        public SSLContext sslContext;
        public int connectTimeout = 20000;
        public int readTimeout;
        public String charset = "UTF-8";
        public String query;
        public HashMap<String, String> headers;
        public List<String> headerNames;
        public HashMap<String, List<String>> headerValues;
        public boolean gzipRequest = false;
        public boolean readErrorStream = false;
        public boolean signed = true;

        /**
         * These fields capture the static values at construction, so later changes to the statics
         * do not alter a config that already exists.
         */
        public String appKey = HttpUtils.getAppKey();
        public String signKey = HttpUtils.getSignKey();
        public String deviceCode = HttpUtils.getDeviceCode();
        public String sceneCode = HttpUtils.getSceneCode();
    }

    public static class HttpStatusException extends IOException {
        private static final long serialVersionUID = 1L;
        private int mStatusCode;

        public HttpStatusException(int statusCode) {
            super("Http status exception-" + statusCode);
            mStatusCode = statusCode;
        }

        public int getStatusCode() {
            return mStatusCode;
        }
    }

    // Signs the query parameters of the url, sorted by name, together with the given key
    public static String signParams(String url, String key) throws IOException {
        List<Pair<String, String>> params;
        try {
            params = UrlUtils.parseQuery(new URI(url), "UTF-8");
        } catch (URISyntaxException e) {
            throw new IOException("failed to parse url: " + url);
        }
        // A TreeMap sorts parameters by name, so the signature does not depend on their order in
        // the URL, and a repeated name keeps only its last value. Example: query b=2&a= with key K
        // gives the string a-b2K, which is then digested.
        TreeMap<String, String> sortedParams = new TreeMap<String, String>();
        for (Pair<String, String> param : params) {
            sortedParams.put(param.first, param.second);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            sb.append(entry.getKey());
            sb.append(TextUtils.isEmpty(entry.getValue()) ? "-" : entry.getValue());
        }
        sb.append(key);
        return DigestUtils.digest(sb.toString(), false);
    }

    public static String buildSignedUrl(
            Context context,
            String url,
            String query,
            String appKey,
            String signKey,
            String deviceCode,
            String sceneCode
    )
            throws IOException {
        // The nonce is the current time in milliseconds, so two requests built in different
        // milliseconds get different signatures.
        long nonce = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(256);
        builder.append(url);

        // append prefix
        if (!url.contains("?")) {
            builder.append('?');
        } else if (!url.endsWith("?")) {
            builder.append("&");
        }

        // appkey
        builder.append("auth_ver=2");
        builder.append("&appkey=");
        // A null app key falls back to Constants.APP_KEY.
        builder.append(appKey == null ? Constants.APP_KEY : appKey);

        // nonce
        builder.append("&nonce=");
        builder.append(nonce);

        String deviceIdParams = DeviceParams.getDeviceQuery(context);
        if (!TextUtils.isEmpty(deviceIdParams)) {
            builder.append("&");
            builder.append(deviceIdParams);
        }

        // dc
        String dcParam = encodePair("dc", deviceCode == null ? "unknown" : deviceCode);
        if (!TextUtils.isEmpty(dcParam)) {
            builder.append("&").append(dcParam);
        }

        // sc
        if (!TextUtils.isEmpty(sceneCode)) {
            String scParam = encodePair("sc", sceneCode);
            if (!TextUtils.isEmpty(scParam)) {
                builder.append("&").append(scParam);
            }
        }

        // extra query
        if (!TextUtils.isEmpty(query)) {
            builder.append("&").append(query);
        }

        // The signature covers every parameter built so far, including the extra query. It is
        // appended afterwards as s, so it is not part of its own input. A null sign key falls back
        // to Constants.SIGN_KEY.
        String s = signParams(builder.toString(), signKey == null ? Constants.SIGN_KEY : signKey);
        builder.append("&s=").append(s);
        return builder.toString();
    }

    public static String appendQuery(String url, String query) {
        // A null or empty query returns the url unchanged, without adding "?".
        if (TextUtils.isEmpty(query)) {
            return url;
        }

        StringBuilder builder = new StringBuilder(256);
        builder.append(url);
        if (!url.contains("?")) {
            builder.append('?');
        } else if (!url.endsWith("?")) {
            builder.append("&");
        }
        builder.append(query);
        return builder.toString();
    }

    public static String post(Context context, String url, String dataPost) throws IOException {
        // A fresh RequestConfig is signed, so this request goes through buildSignedUrl with the
        // static credentials.
        RequestConfig config = new RequestConfig();
        return postBytes(context, url, dataPost.getBytes("UTF-8"), config);
    }

    public static String postWithContentType(Context context, String url, String dataPost, String contentType)
            throws IOException {
        // defaultConfig makes this request unsigned, with an appKey header and four-minute
        // timeouts. The Content-Type is added to that same header map.
        RequestConfig config = defaultConfig();
        if (config.headers == null) {
            config.headers = new HashMap<String, String>();
        }
        config.headers.put("Content-Type", contentType);
        return postBytes(context, url, dataPost.getBytes("UTF-8"), config);
    }

    public static String postBytes(Context context, String url, byte[] dataPost, RequestConfig config)
            throws IOException {
        HttpExecutor client = HttpExecutor.create();
        String time = "" + System.currentTimeMillis();
        // Any query set earlier on config is replaced by time and sign. sign uses the static
        // signKey, not config.signKey.
        config.query = "time=" + time + "&sign=" + sign(time);
        return client.execute(context, buildUrl(context, url, config), dataPost, config);
    }

    public static String buildUrl(Context context, String url, RequestConfig config) throws IOException {
        String fullUrl;
        if (config.signed) {
            fullUrl = buildSignedUrl(context, url, config.query, config.appKey, config.signKey, config.deviceCode, config.sceneCode);
        } else {
            fullUrl = appendQuery(url, config.query);
        }
        return fullUrl;
    }

    public static RequestConfig defaultConfig() {
        RequestConfig config = new RequestConfig();
        config.signed = false;
        config.headers = new HashMap<String, String>();
        config.headers.put("appKey", Constants.APP_KEY);
        // 240000 ms is four minutes, for both connect and read.
        config.connectTimeout = 240000;
        config.readTimeout = 240000;
        return config;
    }

    public static String sign(String data) {
        return signWith(data, signKey);
    }

    public static String signWith(String data, String signKey) {
        // The digest covers the data followed directly by the key.
        return DigestUtils.digest(data + signKey, true);
    }

    /**
     * Only configs created after this call, and later calls to sign, see the new values.
     */
    public static void setCredentials(String appKey, String signKey) {
        HttpUtils.appKey = appKey;
        HttpUtils.signKey = signKey;
    }

    public static void setDeviceCode(String deviceCode) {
        HttpUtils.deviceCode = deviceCode;
    }

    public static String encodePair(String key, String value) {
        try {
            // Key and value are both form-encoded as UTF-8. If that fails, the method returns an
            // empty string, which buildSignedUrl treats as a missing parameter.
            return URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 should be supported
        }
        return "";
    }
}
