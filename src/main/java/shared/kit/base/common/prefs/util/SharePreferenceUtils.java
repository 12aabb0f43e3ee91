package shared.kit.base.common.prefs.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnotix.gamecenter.ZYApp;

/**
 * The app's local settings ("local_setting", where the market start time is kept too).
 */
public final class SharePreferenceUtils {

    private SharePreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        return ZYApp.appContext.getSharedPreferences("local_setting", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** How long the market stayed open last time, as stored on leaving; null when unknown. */
    public static String getMarketStayTime() {
        return prefs().getString("quit_market_time", null);
    }
}
