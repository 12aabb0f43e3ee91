package app.http2;

import com.renranex.netqueue.base.Request;

import http.HttpResponseWrapper;

/**
 * Runs a Request and wraps the raw status, headers and body.
 */
public interface HttpStack 
{
    /**
     * Performs an HTTP request with the given parameters.
     * 
     * @param request the request to perform
     * @return the responseWrapper of the request
     */
    HttpResponseWrapper performRequest(final Request<?> request);
}
