package app.download8;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps a two-way map in one preferences file: "appId,,versionId" maps to a task id, and the id's
 * decimal string maps back to that key.
 */
public class DownloadTaskIdStore {
    // Stores both directions: composite key -> task id and task id -> composite key. Synchronized, as the app's
    // threads ask for the same pair at once (the main thread's views, the download handler thread), and one of two
    // concurrent first calls would store a second id over the first.
    public static synchronized int getOrCreateTaskId(Context ctx, String appId, String versionId) {
        String key = appId + ",," + versionId;
        SharedPreferences preferences = ctx.getSharedPreferences("DownloadtaskId", 0);
        // 0 is read as "no id yet", so a pair gets the same id on every later call.
        int taskId = preferences.getInt(key, 0);
        if (taskId != 0) {
            return taskId;
        }

        String composite = String.format("%sp%s", appId, versionId);
        int hash = composite.hashCode();
        // Probes upward from the hash until no key is stored under that id, so two pairs whose
        // strings hash alike get different ids.
        while (!TextUtils.isEmpty(preferences.getString(String.valueOf(hash), null))) {
            hash++;
        }

        // Both entries are needed: clearTaskId finds the forward key only through the reverse
        // entry.
        preferences.edit().putInt(key, hash).commit();
        preferences.edit().putString(String.valueOf(hash), key).commit();
        return hash;
    }

    public static void clearTaskId(Context ctx, int taskId) {
        SharedPreferences preferences = ctx.getSharedPreferences("DownloadtaskId", 0);
        String key = preferences.getString(String.valueOf(taskId), null);
        // Removes nothing when the id has no reverse entry.
        if (!TextUtils.isEmpty(key)) {
            preferences.edit().remove(String.valueOf(taskId)).commit();
            preferences.edit().remove(key).commit();
        }
    }

    public static String getTaskKey(Context ctx, int taskId) {
        SharedPreferences preferences = ctx.getSharedPreferences("DownloadtaskId", 0);
        return preferences.getString(String.valueOf(taskId), null);
    }

    public static void log(String[] messages) {
    }
}
