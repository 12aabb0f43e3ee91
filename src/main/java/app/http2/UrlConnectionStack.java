/*
 * Performs a framework Request over HttpURLConnection, using settings from the JavaHttpConfig
 * singleton. performRequest installs process-wide SSL defaults when needed, opens and configures
 * the connection, adds headers, sets the method and writes any body, then builds an
 * HttpResponseWrapper from the status, the entity stream and the response headers. The order
 * matters: setupSsl must run before the connection is created so the new connection picks up the
 * default socket factory, and headers and method must be set before getOutputStream starts the
 * request.
 */
package app.http2;

import com.renranex.netqueue.base.Request;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpEntity;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import app.http.JavaHttpConfig;
import http.HttpResponseWrapper;

public class UrlConnectionStack implements HttpStack {

    /**
     * Singleton supplying timeouts, the SSL socket factory and the hostname verifier.
     */
    public JavaHttpConfig config;

    public UrlConnectionStack()
    {
        this.config = JavaHttpConfig.getInstance();
    }

    /**
     * Returns null on any exception. The connection is disconnected when an exception occurs;
     * otherwise it stays open so the response body can be read.
     */
    @Override
    @SuppressWarnings("deprecation")
    public HttpResponseWrapper performRequest(Request<?> request) {
        HttpURLConnection httpUrlConnection = null;
        try {
            final String url = request.getUrl();
            setupSsl(request);
            httpUrlConnection = openConnection2(url);
            addRequestHeaders(httpUrlConnection, request);
            // Also sets the HTTP method, so it must run even for requests without a body.
            setRequestBody(httpUrlConnection, request);
            return fetchResponse(httpUrlConnection);
        } catch (Exception e) {
            e.printStackTrace();
            if (httpUrlConnection != null)
                httpUrlConnection.disconnect();
            return null;
        }
    }

    /**
     * Creates the connection without connecting it; the connection starts implicitly on
     * getOutputStream or getResponseCode. Caching is disabled so each request goes to the server.
     */
    public final HttpURLConnection openConnection2(String url) throws IOException 
    {
        URL parsed = new URL(url);
        HttpURLConnection httpUrlConnection = (HttpURLConnection) parsed.openConnection();
        httpUrlConnection.setConnectTimeout(config.readTimeout);
        httpUrlConnection.setReadTimeout(config.connectTimeout);
        httpUrlConnection.setDoInput(true);
        httpUrlConnection.setUseCaches(false);
        return httpUrlConnection;
    }

    /**
     * Initializes an {@link org.apache.http.HttpEntity} from the given {@link java.net.HttpURLConnection}.
     *
     * @param connection
     * @return an HttpEntity populated with data from <code>connection</code>.
     */
    public final HttpEntity createEntity(HttpURLConnection connection) 
    {
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream inputStream;
        try 
        {
            // getInputStream throws for error statuses such as 404. The error stream is then used
            // so the body of an error response can still be read, and if that is null too the
            // entity has no content.
            inputStream = connection.getInputStream();
        } 
        catch (IOException ioe) 
        {
            ioe.printStackTrace();
            inputStream = connection.getErrorStream();
        }

        entity.setContent(inputStream);
        // getContentLength gives -1 when the length is unknown, and the entity keeps that value.
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());

        return entity;
    }

    /**
     * Create and initialize a HttpResponseWrapper instance.
     *
     * @param connection
     * @return
     * @throws java.io.IOException
     */
    public final HttpResponseWrapper fetchResponse(HttpURLConnection connection) throws IOException 
    {
        // The version is fixed at HTTP/1.1 rather than read from the connection.
        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);

        // getResponseCode returns -1 when the response is not valid HTTP, and the IOException
        // makes performRequest disconnect and return null.
        if (connection.getResponseCode() == -1) 
        {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }

        BasicStatusLine responseStatus = new BasicStatusLine(protocolVersion, connection.getResponseCode(), connection.getResponseMessage());
          
        HttpResponseWrapper response = new HttpResponseWrapper(responseStatus);
        response.setEntity(createEntity(connection));
        addResponseHeaders(response, connection);
        
        return response;
    }

    /**
     * Initializes the {@link org.apache.http.HttpResponse}'s headers with data from the given {@link java.net.HttpURLConnection}.
     *
     * @param response
     * @param connection
     */
    public final void addResponseHeaders(BasicHttpResponse response, HttpURLConnection connection)
    {
        // getHeaderFields lists the status line under a null key, which is skipped. Only the value
        // at index 0 of each header is copied, so a header sent twice with values a and b
        // contributes a single entry.
        for (final Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
        {
            if (header.getKey() != null)
                response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
        }
    }

    /**
     * Adds the headers of the request to the connection.
     *
     * @param connection
     * @param request
     */
    public final void addRequestHeaders(HttpURLConnection connection, Request<?> request) 
    {
        // addRequestProperty appends rather than replaces, so a Content-Type among the request's
        // headers ends up alongside the one setRequestBody adds later.
        for (String header : request.getHeaders().keySet()) {
            connection.addRequestProperty(header, request.getHeaders().get(header));
        }
    }

    /**
     * Add the body from request.getBody() into connection outputStream
     *
     * @param connection
     * @param request
     * @throws java.net.ProtocolException
     * @throws java.io.IOException
     */
    @SuppressWarnings("deprecation")
    public void setRequestBody(HttpURLConnection connection, Request<?> request) throws ProtocolException, IOException 
    {
        // The enum's toString must give a name HttpURLConnection accepts, such as GET or POST;
        // otherwise setRequestMethod throws ProtocolException. This must happen before
        // getOutputStream starts the request.
        connection.setRequestMethod(request.getMethod().toString());
        byte[] body = request.getBody();
        if (body != null) 
        {
            // Output must be enabled before getOutputStream. With a null body, nothing is written
            // for any method.
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type", request.getBodyContentType());
            // Opening the output stream starts the request, so no request property can be added
            // after this point.
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            dos.write(body);
            dos.close();
        }

    }

    public final void setupSsl(Request<?> request) 
    {
        // These defaults are global to HttpsURLConnection, so they apply to every later https
        // connection in the process, not only this one. The hostname verifier is installed only
        // together with a socket factory.
        if (request.isHttps()) 
        {
            SSLSocketFactory sf = config.getSslSocketFactory();
            if (sf != null)
            {
                HttpsURLConnection.setDefaultSSLSocketFactory(sf);
                if (config.getHostnameVerifier() != null)
                    HttpsURLConnection.setDefaultHostnameVerifier(config.getHostnameVerifier());
            }
            
        }
    }

}
