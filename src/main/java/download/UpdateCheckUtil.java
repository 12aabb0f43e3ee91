/*
 * Limits update checks through a timestamp kept in the download settings preferences. It also
 * reads the background-install switch from the same preferences.
 */
package download;

import android.content.Context;

import com.obtezo.gamecenter.utils.AppPreferences;
import com.obtezo.gamecenter.utils.PreferenceHelper;

/**
 * 检查升级的频率
 */

public class UpdateCheckUtil {

    public static boolean shouldCheckUpdate(Context context) {
        AppPreferences prefs = PreferenceHelper.getDownloadSettingPrefs();
        // A stored 0 means no check has been recorded yet, so the first call returns true.
        long lastUpdateTime = prefs.getLong("getUpdateMillis", 0L);

        if (lastUpdateTime != 0L) {
            // If the clock moves back below the stored time, the elapsed value is negative and
            // checks stay off until the clock passes the stored time plus 48 hours.
            long timeElapsed = System.currentTimeMillis() - lastUpdateTime;
            return timeElapsed >= 172800000L; // 48小时
        }

        return true;
    }

    /**
     * Stores the current time, which starts a new 48-hour window; the context argument is not
     * used.
     */
    public static void recordUpdateCheck(Context context) {
        PreferenceHelper.getDownloadSettingPrefs()
            .putLong2("getUpdateMillis", System.currentTimeMillis(), true);
    }

    /**
     * 获取后台安装的开关（默认开，false为关闭）
     *
     */
    public static boolean isBgInstallEnabled() {
        // If the key was never written, the default of true is returned.
        AppPreferences prefs = PreferenceHelper.getDownloadSettingPrefs();
        return prefs.getBoolean("bgInstallFlag", true);
    }
}
