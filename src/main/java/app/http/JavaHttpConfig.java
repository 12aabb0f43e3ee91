/*
 * Settings for javax.net.ssl connections: the inherited name and timeouts plus a socket factory
 * and a hostname verifier, both null until a caller assigns them.
 */
package app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class JavaHttpConfig extends HttpConfig {
	/**
	 * Created at class load; getInstance returns this field, so reassigning it changes what all
	 * later callers get.
	 */
	public static JavaHttpConfig instance = new JavaHttpConfig();


	public SSLSocketFactory sslSocketFactory;

	public HostnameVerifier hostnameVerifier;

	public JavaHttpConfig() {
		sslSocketFactory = null;
		hostnameVerifier = null;
	}

	public static JavaHttpConfig getInstance() {
		return instance;
	}

	public HostnameVerifier getHostnameVerifier() {
		return hostnameVerifier;
	}

	public SSLSocketFactory getSslSocketFactory() {
		return sslSocketFactory;
	}
}
