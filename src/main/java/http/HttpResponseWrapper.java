/*
 * An Apache HTTP response that buffers its entity into a byte array as soon as one is set, so
 * getBody can be read repeatedly. The status code and reason phrase come from the status line.
 */
package http;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.StatusLine;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpResponseWrapper extends BasicHttpResponse {

  /**
   * Empty until setEntity runs, and each setEntity replaces it.
   */
  public byte[] body = new byte[0];

  public final byte[] readEntityBytes(HttpEntity entity) {
    try {
      return EntityUtils.toByteArray(entity);
    } catch (IOException e) {
      // A read failure gives an empty body, which looks the same as an empty entity.
      e.printStackTrace();
    }
    return new byte[0];
  }

  public HttpResponseWrapper(StatusLine statusline) {
    super(statusline);
  }

  public String getReasonPhrase() {
    StatusLine statusLine = getStatusLine();
    return statusLine.getReasonPhrase();
  }

  public byte[] getBody() {
    return body;
  }

  public int getStatusCode() {
    StatusLine statusLine = getStatusLine();
    return statusLine.getStatusCode();
  }

  // Reads the whole entity into memory as soon as it is set.
  @Override public void setEntity(HttpEntity entity) {
    super.setEntity(entity);
    body = readEntityBytes(getEntity());
  }
}
