/*
 * Acts as a static facade for statistics reporting: it keeps global settings and wires the
 * ReportPacker and StatsReporter singletons during init. init copies the public name, values and
 * type into ReportPacker and gives StatsReporter the application's base context. When auto-posting
 * is on, it registers a receiver for connectivity and locale broadcasts, and it always adds an
 * ActivityLifecycleTracker. report and reportJson wrap a row in CachedValues and enqueue it on
 * StatsReporter unless its mode is CLOSED. Most other members are plain static getters and
 * setters.
 */
package reporting;

import android.app.Application;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.os.Handler;

import report.ActivityLifecycleTracker;
import report.ReportPacker;
import report.StatsReporter;

import stats.sdk.core.data.base.types.ReportScope;
import sdk.core.base.common.config.state.SwitchMode;

import device.CachedValues;
import device.DeviceInfo2;

import util.Logger2;
import util.ScreenUtils;
import util.UrlProvider;

import java.io.InputStream;

public class Reporter {
    public static String appId = null;
    public static boolean autoPostEnabled = false;
    public static boolean enabled = true;
    public static boolean debugEnabled = false;
    public static ReportScope reportScope = ReportScope.All;
    /**
     * Set only by init, and only when it receives a non-null value.
     */
    public static DeviceInfo2 listener = null;
    public static String version = "3.0.4";
    /**
     * retryCount and sendIntervalSeconds have no setter here and are exposed only through their
     * getters.
     */
    public static int retryCount = 7;
    public static int sendIntervalSeconds = 30;

    public static String getAppId() {
        return appId;
    }

    public static boolean isAutoPostEnabled() {
        return autoPostEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static ReportScope getReportScope() {
        return reportScope;
    }

    /**
     * setAutoPostEnabled(true) must be called before init for the receivers to be registered; a
     * null listener2 sets enabled to false, yet the rest of the setup still runs.
     */
    public static void init(Application application, String publicName, ContentValues publicValues, int otherType, DeviceInfo2 listener2) {
        if (listener2 == null) {
            enabled = false;
        } else {
            listener = listener2;
        }
        ReportPacker reportPacker = ReportPacker.getInstance();
        reportPacker.publicName = publicName;
        // The caller's ContentValues object is stored by reference, not copied here.
        reportPacker.publicValues = publicValues;
        reportPacker.reportType = otherType;
        reportPacker.initialized = true;
        StatsReporter reporter = StatsReporter.getInstance();
        reporter.context = application.getBaseContext();
        UrlProvider.setContext(application.getBaseContext());
        // Start the auto poster once: listen for connectivity and locale changes
        if (reporter.context != null && reporter.handler == null && autoPostEnabled) {
            // A non-null handler also serves as the guard, so a later init call neither creates
            // another handler nor registers the receiver again.
            reporter.handler = new Handler(reporter.context.getMainLooper());
            try {
                Logger2.debug("initAutoPoster");
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                reporter.context.registerReceiver(reporter.networkReceiver, filter);
                IntentFilter localeFilter = new IntentFilter();
                localeFilter.addAction("android.intent.action.LOCALE_CHANGED");
                reporter.context.registerReceiver(reporter.networkReceiver, localeFilter);
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
        // Each init call registers one more tracker with the application.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    /**
     * Null input is ignored, and putAll overwrites any keys already present in the shared public
     * values.
     */
    public static void addCommonParams(ContentValues data) {
        if (data == null) {
            return;
        }
        ReportPacker.getInstance().publicValues.putAll(data);
    }

    public static void setDatFileInputStream(InputStream input) {
        Logger2.debug("setDatFileInputStream被调用");
        // The stream is handed over as is; this class neither reads nor closes it.
        StatsReporter.getInstance().datInput = input;
    }

    public static void setAppId(String appId2) {
        appId = appId2;
    }

    /**
     * An urgent row gets a count of 4, any other row 1, and dialogId becomes the row key that the
     * log line calls the table name.
     */
    public static void report(String dialogId, ContentValues data, boolean urgent) {
        StatsReporter reporter = StatsReporter.getInstance();
        // Only StatsReporter's reportMode gates enqueuing here, the same value getState returns.
        if (reporter.reportMode == SwitchMode.CLOSED) {
            Logger2.debug("上报被关闭");
            return;
        }
        Logger2.debug("上报数据：tableName:" + dialogId);
        CachedValues value = new CachedValues();
        value.count = urgent ? 4 : 1;
        value.values = data;
        value.key = dialogId;
        reporter.enqueue(value);
    }

    @Deprecated
    public static void reportJson(String tableName, String json, boolean urgent) {
        // Turns the JSON text into ContentValues via ScreenUtils and then follows the same path as
        // report.
        report(tableName, ScreenUtils.jsonToContentValues(json), urgent);
    }

    public static void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    /**
     * Channel and test-environment flag of the reporting app, kept for the report settings.
     */
    public static String channel = "";
    public static boolean testEnv = false;

    public static void setChannel(String channel2) {
        channel = channel2;
    }

    public static void setTestEnv(boolean testEnv2) {
        testEnv = testEnv2;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static void setLogEnabled(boolean enabled2) {
        // Switches Logger2 output globally, independent of the debugEnabled flag.
        Logger2.enabled = enabled2;
    }

    public static int getSendIntervalSeconds() {
        return sendIntervalSeconds;
    }

    public static void setAutoPostEnabled(boolean autoPostEnabled2) {
        autoPostEnabled = autoPostEnabled2;
    }

    public static DeviceInfo2 getListener() {
        return listener;
    }

    public static SwitchMode getState() {
        return StatsReporter.getInstance().reportMode;
    }

    public static String getVersion() {
        return version;
    }
}
