/*
 * Runs one HTTP exchange as a link in an interceptor chain. Timeouts and an optional SSL socket
 * factory are copied from ClientConfig once, at construction. For each request it stamps timing
 * extras, opens a UrlConnection through the chain's HttpConnection, sends the headers and any POST
 * body, and reads the response through RealChain. Each exception caught is turned into a Response
 * with a negative code rather than thrown, so callers get a Response either way. The request's
 * extras, including the ones set here, are then carried over to whichever response was produced.
 */
package app.http3;

import com.bytedance.http.HttpMethod;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.Set;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

import http.ClientConfig;
import http.Headers;
import http.Interceptor;
import http.Request;
import http.Response;
import http.Url;
import internal.HttpConnection;
import internal.HttpLog;
import internal.HttpUtils;
import internal.RealChain;
import internal.UrlConnection;

/**
 * 连接拦截器
 */

public final class ConnectionInterceptor
        implements Interceptor {

    /**
     * To connect timeout threshold
     */
    public final int connectTimeout;

    /**
     * To read timeout threshold
     */
    public final int readTimeout;

    /**
     * To custom CA SSL socket factory
     */
    public final SSLSocketFactory sslSocketFactory;

    /**
     * Construct a new {@code ConnectionInterceptor}.
     */
    public ConnectionInterceptor(ClientConfig builder) {
        this.connectTimeout = builder.getConnectTimeout();
        this.readTimeout = builder.getReadTimeout();
        this.sslSocketFactory = builder.getSslSocketFactory();
    }

    // Create a connection exception response
    public static Response createConnectFailure(int code, HttpConnection connection, Request request, long time, Exception cause) {
        HttpLog.error("Connect to Http server failed - " + cause.getMessage());
        return new Response.Builder()
                .setCode(connection.isCanceled() ? -2 : code)
                .setMessage(cause.getMessage())
                .setRequest(request)
                .putExtra("connect_duration", Long.toString(System.currentTimeMillis() - time))
                .putExtra("original_exception", cause.getClass().getSimpleName())
                .putExtra("original_exception_message", cause.getMessage())
                .putExtra("stack_trace", HttpUtils.getStackTraceString(cause))
                .putExtra("host_ip", HttpUtils.parseHostIp(cause.getMessage()))
                .build();
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        RealChain httpChain = (RealChain) chain;
        // Initialize the connection
        HttpConnection connection = httpChain.getConnection();
        // Connect to the Http server
        Request.Builder builder = chain.request().newBuilder();
        // Stored on the request extras; through the merge at the end it also appears on the
        // returned response.
        builder.putExtra("sent_request_time", Long.toString(System.currentTimeMillis()));
        // Records whether a custom SSLSocketFactory was configured: "2" when one was supplied, "1"
        // when it is null.
        builder.putExtra("ca_certificate", this.sslSocketFactory != null ? "2" : "1");

        Request request = builder.build();
        OutputStream os = null;
        Response response = null;

        // One start time serves both the success duration and the duration in failure responses.
        long startTime = System.currentTimeMillis();
        try {
            Url url = request.getUrl();
            HttpLog.debug("Start a Http connect - " + url.toString());
            // Open url connection
            UrlConnection urlConnection = connection.openConnection(url);
            urlConnection.setRequestMethod(request.getMethod());
            urlConnection.setConnectTimeout(connectTimeout);
            urlConnection.setReadTimeout(readTimeout);
            urlConnection.setDoInput(true);
            // Set doOutput flag to true if http method is POST
            if (request.getMethod() == HttpMethod.POST) {
                urlConnection.setDoOutput(true);
            }
            // Set decodeGzip flag to true
            urlConnection.setDecodeGzip(true);

            // Add request headers to the connection
            Headers headers = request.getHeaders();
            // Every header name is added with the value headers.get returns for it, before any
            // body stream is opened.
            for (String key : (Set<String>) headers.names()) {
                urlConnection.addRequestProperty(key, headers.get(key));
            }
            // Send the entity to server
            if (request.getMethod() == HttpMethod.POST
                    && request.getBody() != null && request.getBody().length > 0) {
                HttpLog.debug("Call getOutputStream() - start");
                os = urlConnection.getOutputStream();
                HttpLog.debug("Call getOutputStream() - end");
                os.write(request.getBody());
                // Closed here on success; if write throws, the finally block closes the stream
                // instead.
                os.close();
            }
            // Get response
            urlConnection.connect();

            // readResponse gets the rebuilt request carrying the new extras, not the one the chain
            // was called with.
            response = httpChain.readResponse(request, connection);

            long duration = System.currentTimeMillis() - startTime;
            // Put straight into the built response's extras map, replacing any connect_duration
            // already there.
            response.getExtras().put("connect_duration", Long.toString(duration));
        } catch (NoRouteToHostException e) {
            response = createConnectFailure(-9, connection, request, startTime, e);
        } catch (ConnectException e) {
            response = createConnectFailure(-8, connection, request, startTime, e);
        } catch (BindException e) {
            response = createConnectFailure(-10, connection, request, startTime, e);
        } catch (SocketTimeoutException e) {
            response = createConnectFailure(-7, connection, request, startTime, e);
        } catch (UnknownHostException e) {
            response = createConnectFailure(-6, connection, request, startTime, e);
        } catch (MalformedURLException e) {
            response = createConnectFailure(-4, connection, request, startTime, e);
        } catch (SSLHandshakeException e) {
            response = createConnectFailure(-13, connection, request, startTime, e);
        } catch (SSLPeerUnverifiedException e) {
            response = createConnectFailure(-14, connection, request, startTime, e);
        } catch (SSLKeyException e) {
            response = createConnectFailure(-15, connection, request, startTime, e);
        } catch (ProtocolException e) {
            response = createConnectFailure(-5, connection, request, startTime, e);
        } catch (IOException e) {
            response = createConnectFailure(-3, connection, request, startTime, e);
        } catch (SecurityException e) {
            response = createConnectFailure(-12, connection, request, startTime, e);
        } catch (GeneralSecurityException e) {
            response = createConnectFailure(-11, connection, request, startTime, e);
        } catch (CancellationException e) {
            response = createConnectFailure(-2, connection, request, startTime, e);
        } catch (Exception e) {
            response = createConnectFailure(-1, connection, request, startTime, e);
        } finally {
            HttpUtils.closeQuietly(os);
        }
        // Rebuilds the response so request extras such as sent_request_time, ca_certificate and
        // any dns_cache_ip set earlier in the chain travel with it.
        Response.Builder builder1 = response.newBuilder();
        builder1.putAllExtras(request.getExtras());
        return builder1.build();
    }

}
