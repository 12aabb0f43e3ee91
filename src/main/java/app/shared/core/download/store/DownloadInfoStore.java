package app.shared.core.download.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnotix.gamecenter.ZYApp;
import com.google.gson.Gson;

import common.app.core.download.model.DownloadEventInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The other version's download records: one JSON object per download, keyed "<package>_<version>",
 * in the "user_down_events" preferences. That version's download service kept them; its screens
 * read them from here.
 */
public class DownloadInfoStore {

    private static final DownloadInfoStore INSTANCE = new DownloadInfoStore();
    private final Gson gson = new Gson();

    public static DownloadInfoStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ZYApp.getAppContext().getSharedPreferences("user_down_events", Context.MODE_PRIVATE);
    }

    public void save(DownloadEventInfo info) {
        prefs().edit().putString(info.packageName + "_" + info.versionCode, gson.toJson(info)).apply();
    }

    public void remove(String packageName, int versionCode) {
        prefs().edit().remove(packageName + "_" + versionCode).apply();
    }

    /** The record of this version of the package, or null. */
    public DownloadEventInfo find(String packageName, int versionCode) {
        String json = prefs().getString(packageName + "_" + versionCode, null);
        return json == null ? null : new DownloadEventInfo(json);
    }

    /** The newest record of the package, or null. */
    public DownloadEventInfo find(String packageName) {
        DownloadEventInfo found = null;
        for (DownloadEventInfo info : all()) {
            if (packageName != null && packageName.equals(info.packageName)
                    && (found == null || info.versionCode > found.versionCode)) {
                found = info;
            }
        }
        return found;
    }

    public List<DownloadEventInfo> all() {
        List<DownloadEventInfo> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                list.add(new DownloadEventInfo((String) entry.getValue()));
            }
        }
        return list;
    }
}
