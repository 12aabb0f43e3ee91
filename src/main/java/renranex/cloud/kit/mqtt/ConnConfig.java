/*
 * Holds the broker address and connect options of the cloud message channel and keeps a JSON copy
 * of them in private shared preferences. asyncRequestConfig writes the current settings (system
 * properties plus ConnOpt defaults) to that copy on a worker thread, and a later load() parses it
 * through fromJson, falling back to getDefault() when nothing is stored or parsing throws. toJson
 * and fromJson must use the same keys, "host", "port" and "opt", for a stored copy to round-trip.
 * ConnTls only describes where an ssl connection's key stores live.
 */
package renranex.cloud.kit.mqtt;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;

import org.json.JSONObject;

import renranex.cloud.kit.mqtt.utils.Logger;

/**
 * Broker config of the cloud message channel: host, port, connect options and, for an ssl
 * connection, the key stores. The broker address is a setting (system properties
 * cloud.mqtt.host / cloud.mqtt.port, this machine by default); load() prefers the copy stored by
 * the last asyncRequestConfig.
 */
public class ConnConfig {
    /**
     * Prefixed by Logger, so lines show under the tag kpmqtt.ConnConfig.
     */
    private static final String TAG = "ConnConfig";
    private static final String PREFS = "kpckit";
    private static final String KEY_CONFIG = "kp_m_conn_config";

    private String host;
    private int port;
    private ConnOpt connOpt = new ConnOpt();
    private ConnTls connTls;

    public ConnConfig(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Without the properties set this gives localhost:1883.
     */
    public static ConnConfig getDefault() {
        String host = System.getProperty("cloud.mqtt.host", "localhost");
        int port = Integer.getInteger("cloud.mqtt.port", 1883);
        return new ConnConfig(host, port);
    }

    /**
     * The stored config, or the default when none is stored or it does not parse.
     */
    public static ConnConfig load(Context context) {
        // A missing key gives null, which skips parsing and goes straight to the default.
        String stored = prefs(context).getString(KEY_CONFIG, null);
        if (stored != null) {
            try {
                // The JSONObject constructor throws on malformed text, and that lands in the catch
                // below; a well-formed object without host or port still parses, giving an empty
                // host and port 0 rather than the default.
                return fromJson(new JSONObject(stored));
            } catch (Exception e) {
                Logger.error(TAG, "stored config error: " + e.getMessage());
            }
        }
        return getDefault();
    }

    /**
     * Refreshes the stored config from the settings on a background thread; the next load()
     * uses it.
     */
    public static void asyncRequestConfig(final Context context) {
        new Thread("ConnConfigRequest") {
            @Override
            public void run() {
                try {
                    // apply() writes to disk asynchronously, so a load() on another thread right
                    // after start() may still see the previous copy or none.
                    prefs(context).edit().putString(KEY_CONFIG, getDefault().toJson().toString()).apply();
                } catch (Exception e) {
                    Logger.error(TAG, "store config error: " + e.getMessage());
                }
            }
        }.start();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static ConnConfig fromJson(JSONObject json) {
        // The opt values below start from ConnOpt's field defaults, so any key missing from the
        // stored object keeps its default, e.g. no "keepalive" leaves 30.
        ConnConfig config = new ConnConfig(json.optString("host"), json.optInt("port"));
        JSONObject opt = json.optJSONObject("opt");
        if (opt != null) {
            config.connOpt.cleansession = opt.optBoolean("cleansession", config.connOpt.cleansession);
            config.connOpt.timeout = opt.optInt("timeout", config.connOpt.timeout);
            config.connOpt.keepalive = opt.optInt("keepalive", config.connOpt.keepalive);
            config.connOpt.autoreconnect = opt.optBoolean("autoreconnect", config.connOpt.autoreconnect);
            // Default null matches toJson: org.json drops a key put with a null value, so a null
            // user or psw is stored as absent and read back as null.
            config.connOpt.user = opt.optString("user", null);
            config.connOpt.psw = opt.optString("psw", null);
        }
        return config;
    }

    private JSONObject toJson() throws Exception {
        JSONObject opt = new JSONObject();
        opt.put("cleansession", connOpt.cleansession);
        opt.put("timeout", connOpt.timeout);
        opt.put("keepalive", connOpt.keepalive);
        opt.put("autoreconnect", connOpt.autoreconnect);
        // A null user or psw removes the key instead of writing a JSON null.
        opt.put("user", connOpt.user);
        opt.put("psw", connOpt.psw);
        JSONObject json = new JSONObject();
        json.put("host", host);
        json.put("port", port);
        json.put("opt", opt);
        return json;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public ConnOpt getConnOpt() {
        return connOpt;
    }

    /**
     * Null for a plain tcp connection.
     */
    public ConnTls getConnTls() {
        return connTls;
    }

    @Override
    public String toString() {
        // Reports only whether tls is set and leaves out user and psw.
        return "ConnConfig{host='" + host + "', port=" + port + ", tls=" + (connTls != null)
                + ", keepalive=" + connOpt.keepalive + ", autoreconnect=" + connOpt.autoreconnect + '}';
    }

    /**
     * Connect options; user and psw are sent only when not blank.
     */
    public static class ConnOpt {
        public boolean cleansession = true;
        public int timeout = 10;
        public int keepalive = 30;
        public boolean autoreconnect = true;
        public String user;
        public String psw;
    }

    /**
     * Key stores of an ssl connection, read from the app's assets.
     */
    public static class ConnTls {
        /**
         * Asset paths, opened relative to the app's assets folder by readClient and readCa.
         */
        private final String clientAsset;
        private final String caAsset;
        private final String certPsw;
        private final String type = "BKS";
        private final String algorithm = "X509";
        private final String protocol = "TLS";

        public ConnTls(String clientAsset, String caAsset, String certPsw) {
            this.clientAsset = clientAsset;
            this.caAsset = caAsset;
            this.certPsw = certPsw;
        }

        public InputStream readClient(Context context) throws Exception {
            // Each call opens a new stream that the caller must close.
            return context.getAssets().open(clientAsset);
        }

        public InputStream readCa(Context context) throws Exception {
            return context.getAssets().open(caAsset);
        }

        public String getType() {
            return type;
        }

        public String getAlgorithm() {
            return algorithm;
        }

        public String getCertPsw() {
            return certPsw;
        }

        public String getProtocol() {
            return protocol;
        }
    }
}
