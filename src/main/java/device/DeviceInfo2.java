/*
 * Gathers device, app and locale facts through ReportApi and reporting helpers and packs them into
 * one ContentValues keyed by underscore-prefixed names. buildValues fills that map on its first
 * call and returns the same instance afterwards. clearValues drops the map, so the next
 * buildValues reads every getter again. uid and channel are public fields that outside code must
 * set before the first buildValues, because the map is frozen at that point.
 */
package device;

import android.content.ContentValues;
import android.content.Context;

import deviceinfo.ReportApi;

import reporting.Reporter;

import report.StatsReporter;

import java.util.TimeZone;

public class DeviceInfo2 {

    /**
     * Set from outside; buildValues stores whatever value is here when the map is first built.
     */
    public String uid;
    public Context context;
    /**
     * Cached result of buildValues; null means the next call rebuilds it.
     */
    public ContentValues values;
    /**
     * Read by getChannel and copied into the map as _channel.
     */
    public String channel;

    public DeviceInfo2(Context context) {
        this.context = context;
    }

    public String getUid() {
        return uid;
    }

    public short getMcc() {
        return 0;
    }

    public short getMnc() {
        return ReportApi.getMnc(context);
    }

    public byte getOs() {
        return 1;
    }

    /**
     * Wall-clock seconds since the epoch, truncated to int; for example 1,700,000,000,123 ms
     * becomes 1,700,000,000.
     */
    public int getTimestamp() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    public String getModel() {
        return ReportApi.getModel();
    }

    public int getAppVersion() {
        return ReportApi.getAppVersion(context);
    }

    public String getSdkVersion() {
        return Reporter.getVersion();
    }

    /**
     * The int from ReportApi is narrowed to short so it is stored as a short under _api_level.
     */
    public short getApiLevel() {
        return (short) ReportApi.getApiLevel();
    }

    public String getXaid() {
        return ReportApi.getXaid(context);
    }

    /**
     * Forces a full rebuild on the next buildValues, for example after uid or channel changes.
     */
    public void clearValues() {
        values = null;
    }

    public String getChannel() {
        return channel;
    }

    public String getOsVersion() {
        return ReportApi.getOsVersion();
    }

    public String getBrand() {
        return ReportApi.getBrand();
    }

    public String getLanguage() {
        return ReportApi.getLanguage(context);
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getCmid() {
        return "";
    }

    /**
     * Returns the StatsReporter singleton's sessionId, not a value held by this object.
     */
    public String getAppKey() {
        return StatsReporter.getInstance().sessionId;
    }

    /**
     * Lazy build: once values is non-null, later calls skip every getter and return the cached map
     * unchanged.
     */
    public ContentValues buildValues() {
        if(values == null) {
            values = new ContentValues();

            values.put("_cmid", getCmid());
            values.put("_xaid", getXaid());
            values.put("_mcc", getMcc());
            values.put("_mnc", getMnc());
            values.put("_version_sdk", getSdkVersion());
            values.put("_version_app", getAppVersion());
            values.put("_channel", getChannel());
            values.put("_language", getLanguage());
            values.put("_brand", getBrand());
            values.put("_model", getModel());
            values.put("_timezone", getTimeZone());
            values.put("_package", getPackageName());
            values.put("_osver", getOsVersion());
            // getOs returns a byte and getApiLevel a short, so put stores these under their narrow
            // types rather than as ints.
            values.put("_os", getOs());
            values.put("_api_level", getApiLevel());
            values.put("_uid", getUid());
        }

        return values;
    }

    /**
     * Uses the JVM default zone's ID, so a zone change after the map is built shows up only after
     * clearValues.
     */
    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
