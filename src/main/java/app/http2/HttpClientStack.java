/*
 * Executes a framework Request through an Apache HttpClient that each instance creates once with
 * AndroidHttpClient, named from the shared ApacheHttpConfig singleton. performRequest builds the
 * method-specific request, applies timeouts and the request's headers, registers an https scheme
 * when needed, runs it, and wraps the status line and entity in an HttpResponseWrapper. Any
 * exception, including an unsupported method, yields null instead of propagating.
 */
package app.http2;

import android.net.http.AndroidHttpClient;

import com.renranex.netqueue.base.Request;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import app.http.ApacheHttpConfig;
import http.HttpResponseWrapper;

public class HttpClientStack implements HttpStack 
{

    /**
     * Created in the constructor and reused for every request this stack performs, so an https
     * scheme registered in setupSsl stays in effect for later requests too.
     */
    public HttpClient client;

    /**
     * Singleton configuration supplying the client name, the timeouts and an optional SSL socket
     * factory.
     */
    public ApacheHttpConfig config;

    public HttpClientStack() 
    {
        config = ApacheHttpConfig.getInstance();
        client = AndroidHttpClient.newInstance(config.name);
    }

    @Override
    public HttpResponseWrapper performRequest(Request<?> request)   
    {
        try 
        {
            final HttpUriRequest httpRequest = createRequest(request);
            setTimeouts(httpRequest);
            addHeaders(httpRequest, request.getHeaders());
            // Runs before execute, so any scheme it registers is already in the registry when this
            // request opens its connection.
            setupSsl(request);

            final HttpResponse response = client.execute(httpRequest);
            // Only the status line and the entity are copied; headers of the Apache response are
            // not carried into the wrapper.
            final HttpResponseWrapper responseWrapper = new HttpResponseWrapper(response.getStatusLine());
            responseWrapper.setEntity(response.getEntity());
            return responseWrapper;
            

        } catch (final Exception e) {
            // Callers get null for every failure, including the IllegalStateException from
            // createRequest and I/O errors during execute.
            return null;
        }
    }
    
    public final void setTimeouts(final HttpUriRequest httpRequest) 
    {
        final HttpParams httpParams = httpRequest.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, config.readTimeout);
        HttpConnectionParams.setSoTimeout(httpParams, config.connectTimeout);
    }

    /**
     * Maps the request's method to the matching Apache request class; only POST and PUT get a
     * Content-Type header and a body, while GET and DELETE are sent without either.
     */
    public static HttpUriRequest createRequest(final Request<?> request)
    {

        HttpRequestBase httpRequest;
        switch (request.getMethod())
        {
            case GET:
                httpRequest = new HttpGet(request.getUrl());
                break;
            case POST:
                httpRequest = new HttpPost(request.getUrl());
                httpRequest.addHeader("Content-Type", request.getBodyContentType());
                setBody((HttpPost) httpRequest, request);
                break;
            case PUT:
                httpRequest = new HttpPut(request.getUrl());
                httpRequest.addHeader("Content-Type", request.getBodyContentType());
                setBody((HttpPut) httpRequest, request);
                break;
            case DELETE:
                httpRequest = new HttpDelete(request.getUrl());
                break;
            default:
                // Any other method ends here, and performRequest catches the exception and returns
                // null.
                throw new IllegalStateException("Unknown request method.");
        }

        return httpRequest;
    }

    /**
     * A null body leaves the request without an entity, so nothing follows the headers.
     */
    public static void setBody(final HttpEntityEnclosingRequestBase httpRequest, final Request<?> request) 
    {
        byte[] body = request.getBody();
        if (body != null)
        {
            httpRequest.setEntity(new ByteArrayEntity(body));
        }
    }

    /**
     * setHeader replaces every header of the same name, so a Content-Type among the request's
     * headers overrides the one createRequest added.
     */
    public static void addHeaders(final HttpUriRequest httpRequest, final Map<String, String> headers) 
    {
        for (final String key : headers.keySet()) 
        {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    /**
     * A scheme is registered only when the request is https and the config provides a factory.
     * Registering under the name https replaces any earlier https scheme in the client's registry.
     */
    public final void setupSsl(final Request<?> request) 
    {
        final SSLSocketFactory socketFactory = config.getSslSocketFactory();
        if (request.isHttps() && socketFactory != null) 
        {
            final Scheme httpsScheme = new Scheme("https", socketFactory, 443);
            client.getConnectionManager().getSchemeRegistry().register(httpsScheme);
        }
    }

}
