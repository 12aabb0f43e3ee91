package session;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.info.AppInfo;

/**
 * Base of the cloud-play statistics events, and holder of the ids they carry. The shared
 * {@link #instance} keeps the ids of the current round (session, user, package, corp key); each
 * event copies them when it is made, builds its JSON and posts it to the statistics URL (the
 * setting cloud.stats.url; without it events are built but not sent).
 */
public abstract class RoundIdProvider<T extends RoundIdProvider<T>> {

    /** Ids of the whole process; its trace id goes with every device request. */
    public static final Config config = new Config();
    /** The application context, kept from the first event made with one. */
    public static Context appContext;
    /** The ids of the current round. */
    public static final RoundIdProvider instance = new RoundIdProvider() {
        @Override
        public String getEventType() {
            return "";
        }

        @Override
        protected JSONObject buildJson() {
            return null;
        }
    };

    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    protected Context context;
    protected String initId;
    protected String sessionId;
    protected String roundId;
    protected String deviceId;
    protected String corpKey;
    protected String pkgName;
    protected String padCode;
    protected String guid;
    protected JSONObject cachedJson;

    private RoundIdProvider() {
        initId = createRoundId();
    }

    protected RoundIdProvider(Context context) {
        if (context == null && AppInfo.getInstance() != null) {
            context = AppInfo.getInstance().context;
        }
        this.context = context;
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        RoundIdProvider round = instance;
        initId = round.initId;
        sessionId = round.sessionId;
        roundId = round.roundId;
        corpKey = round.corpKey;
        pkgName = round.pkgName;
        padCode = round.padCode;
        guid = round.guid;
        deviceId = AppInfo.getDeviceId();
    }

    /** A new random id. */
    public static String createRoundId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public abstract String getEventType();

    protected abstract JSONObject buildJson();

    public Config getConfig() {
        return config;
    }

    public String getInitId() {
        return initId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public void setUserGuid(String guid) {
        this.guid = guid;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setCorpKey(String corpKey) {
        this.corpKey = corpKey;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    /** Sends the event; subclasses that send once override this and markSent. */
    public void sendIfNeeded() {
        send();
    }

    /** Called after the server took the event. */
    protected void markSent() {
    }

    @SuppressWarnings("unchecked")
    public T send() {
        JSONObject json = buildJson();
        String url = config.getReportUrl();
        if (json != null && !TextUtils.isEmpty(url)) {
            String body = json.toString();
            String type = getEventType();
            SENDER.execute(() -> {
                if (post(url, type, body)) {
                    markSent();
                }
            });
        }
        return (T) this;
    }

    private static boolean post(String url, String type, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?") + "type=" + type)
                    .openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Where the statistics go, and the trace id of this process. */
    public static class Config {

        private final String traceId = createRoundId();

        public String getTraceId() {
            return traceId;
        }

        public String getReportUrl() {
            return System.getProperty("cloud.stats.url", "");
        }
    }
}
