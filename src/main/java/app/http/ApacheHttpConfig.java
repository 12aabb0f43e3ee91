/*
 * Shared settings for an Apache-client connection: the inherited name and timeouts plus an SSL
 * socket factory, reached through one static instance.
 */
package app.http;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class ApacheHttpConfig extends HttpConfig {
    public static ApacheHttpConfig instance = new ApacheHttpConfig();

    public SSLSocketFactory sslSocketFactory;

    public static ApacheHttpConfig getInstance() {
        return instance;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }
}
