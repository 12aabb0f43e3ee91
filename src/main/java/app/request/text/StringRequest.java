/*
 * Network request whose parsed result is the response body decoded with the platform default
 * charset; any failure while decoding is printed and yields an empty string.
 */
package app.request.text;

import com.renranex.netqueue.base.Request;

import http.HttpResponseWrapper;

public class StringRequest extends Request<String> {

    public StringRequest(HttpMethod httpMethod, String url, final Callback<String> callback) {
        super(httpMethod, url, callback);
    }

    @Override
    public String parseResponse(HttpResponseWrapper response) {
        try {
            return new String(response.getBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
