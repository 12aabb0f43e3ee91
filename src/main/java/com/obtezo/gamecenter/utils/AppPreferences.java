/*
 * Wraps Android SharedPreferences files so that each file name maps to one shared AppPreferences
 * object, created lazily by getPrefs and kept in the static instances map for the life of the
 * process. The named static getters only pick a file name and go through getPrefs, so getters that
 * resolve to the same name return the same object. Every typed put opens a fresh editor and either
 * commits synchronously or applies in the background. Every get reads straight from the underlying
 * file and falls back to a default.
 */
package com.obtezo.gamecenter.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.obtezo.gamecenter.app.MarketApplication;

public class AppPreferences {
    /**
     * Set only if the root context exists when the wrapper is built, otherwise it stays null;
     * getPrefs never rebuilds a wrapper once it is cached.
     */
    public SharedPreferences prefs = null;

    /**
     * Keyed by file name; getPrefs reads and writes it under the class lock, since SimpleArrayMap
     * does no locking of its own.
     */
    public static final SimpleArrayMap<String, AppPreferences> instances = new SimpleArrayMap<>();

    public AppPreferences(String prefsName) {
        if (MarketApplication.getRootContext() != null) {
            prefs = MarketApplication.getRootContext().getSharedPreferences(
                    prefsName, Context.MODE_PRIVATE);
        }
    }

    public static AppPreferences getPrefs(String prefsName) {
        // A null or empty name means the "local_setting" file.
        if (TextUtils.isEmpty(prefsName)) {
            prefsName = "local_setting";
        }
        // Lookup and insertion share one synchronized block, so two threads asking for the same
        // new name get one object, not two.
        synchronized (AppPreferences.class) {
            AppPreferences prefs = instances.get(prefsName);
            if (prefs == null) {
                prefs = new AppPreferences(prefsName);
                instances.put(prefsName, prefs);
            }

            return prefs;
        }
    }

    /**
     * With immediately true, commit() writes to disk on the calling thread and blocks until it is
     * done; otherwise apply() updates memory at once and writes in the background. The lint
     * suppression covers the commit branch, and the same choice holds for every put and remove
     * pair below.
     */
    @SuppressLint("ApplySharedPref")
    public void putInt(@NonNull String key, int value, boolean immediately) {
        if (immediately) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    /**
     * Background write; each two-argument put and the one-argument remove pass false the same way.
     */
    public void putInt(@NonNull String key, int value) {
        putInt(key, value, false);
    }

    @SuppressLint("ApplySharedPref")
    public void putFloat(@NonNull String key, float value, boolean commit) {
        if (commit) {
            prefs.edit().putFloat(key, value).commit();
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }

    public void putFloat(@NonNull String key, float value) {
        putFloat(key, value, false);
    }

    @SuppressLint("ApplySharedPref")
    public void putString(@NonNull String key, @NonNull String value, boolean immediately) {
        if (immediately) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putString(@NonNull String key, @NonNull String value) {
        putString(key, value, false);
    }

    @SuppressLint("ApplySharedPref")
    public void putLong(@NonNull String key, long value, boolean commit) {
        if (commit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public void putLong(@NonNull String key, long value) {
        putLong(key, value, false);
    }

    @SuppressLint("ApplySharedPref")
    public void putBoolean(@NonNull String key, boolean value, boolean immediately) {
        if (immediately) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public void putBoolean(@NonNull String key, boolean value) {
        putBoolean(key, value, false);
    }

    // The put forms some callers use: "3" stores in the background, "2" takes the commit flag.
    public void putInt3(@NonNull String key, int value) {
        putInt(key, value);
    }

    public void putString3(@NonNull String key, @NonNull String value) {
        putString(key, value);
    }

    public void putBoolean3(@NonNull String key, boolean value) {
        putBoolean(key, value);
    }

    public void putLong2(@NonNull String key, long value, boolean commit) {
        putLong(key, value, commit);
    }

    /**
     * Deletes the key, so later gets return their default value.
     */
    @SuppressLint("ApplySharedPref")
    public void remove(@NonNull String key, boolean immediately) {
        if (immediately) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    public void remove(@NonNull String key) {
        remove(key, false);
    }

    /**
     * An absent key reads as false.
     */
    public boolean getBoolean(@NonNull String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public float getFloat(@NonNull String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    /**
     * An absent key reads as -1, so a stored -1 looks the same as a missing key.
     */
    public int getInt(@NonNull String key) {
        return getInt(key, -1);
    }

    public int getInt(@NonNull String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * Same -1 default as getInt.
     */
    public long getLong(@NonNull String key) {
        return getLong(key, -1L);
    }

    public long getLong(@NonNull String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * An absent key reads as an empty string; the two-argument form returns whatever default is
     * passed, null included.
     */
    public String getString(@NonNull String key) {
        return getString(key, "");
    }

    public String getString(@NonNull String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static AppPreferences getAppConfigPrefs() {
        return getPrefs("appConfig");
    }

    /**
     * Each name below is its own SharedPreferences file, so getDownloadPrefs and
     * getDownloadSettingPrefs, or getSelfUpdatingPrefs and getSelfUpdatePrefs, share no data.
     */
    public static AppPreferences getDownloadPrefs() {
        return getPrefs("downlaod_setting");
    }

    public static AppPreferences getSpUtilsPrefs() {
        return getPrefs("spUtils");
    }

    public static AppPreferences getDownloadSettingPrefs() {
        return getPrefs("DownloadSettingSp");
    }

    public static AppPreferences getHistoryPrefs() {
        return getPrefs("historyData");
    }

    public static AppPreferences getLocalSettingPrefs() {
        return getPrefs("local_setting");
    }

    public static AppPreferences getMyPrefs() {
        return getPrefs("MyPrefsFile");
    }

    public static AppPreferences getNewMarketPrefs() {
        return getPrefs("new_market");
    }

    public static AppPreferences getReportPrefs() {
        return getPrefs("ReportManager");
    }

    public static AppPreferences getSelfUpdatingPrefs() {
        return getPrefs("sp_self_updating");
    }

    public static AppPreferences getSelfUpdatePrefs() {
        return getPrefs("selfUpdateSp");
    }

    public static AppPreferences getConfigChangePrefs() {
        return getPrefs("sp_config_change");
    }

    /**
     * The self-update file: the pending update's fields and the request times. Keys written here
     * (such as "policy") are read back through getSelfUpdatePrefs.
     */
    public static AppPreferences getDefaultPrefs() {
        return getSelfUpdatePrefs();
    }

    /**
     * The unnamed instance, which is "local_setting".
     */
    public static AppPreferences getInstance() {
        return getPrefs(null);
    }
}
