/*
 * Base for HTTP settings, giving every subclass the name "default" and connect and read timeouts
 * of 10000.
 */
package app.http;

public abstract class HttpConfig {

    public String name;

    public int connectTimeout;

    public int readTimeout;

    public HttpConfig() {
        name = "default";
        connectTimeout = 10000;
        readTimeout = 10000;
    }
}
