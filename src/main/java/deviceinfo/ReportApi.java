/*
 * Static helpers that read the device and app facts a report carries: SIM network code, model,
 * brand, OS release and API level, the app's version code, the Android ID and the locale. Each
 * call reads the system afresh, and none keeps state. The methods that read through the Context
 * fall back to 0 or an empty string when that read yields nothing.
 */
package deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Device facts of the report's common fields.
 */
public class ReportApi {

    /**
     * The mobile network code of the SIM operator; 0 when unknown.
     */
    public static short getMnc(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager == null ? null : manager.getSimOperator();
            // The SIM operator string is the 3-digit country code followed by the network code, so
            // "46001" leaves "01" and returns 1; a string of 3 characters or fewer returns 0.
            if (operator != null && operator.length() > 3) {
                // A network code that isn't a number throws NumberFormatException, a
                // RuntimeException, so the method ends with 0.
                return Short.parseShort(operator.substring(3));
            }
        } catch (RuntimeException ignored) {
        }
        return 0;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // Any failure, such as the package not being found, gives 0, which no real version
            // code uses.
            return 0;
        }
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getXaid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ID is sent as an empty string rather than null.
        return id == null ? "" : id;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Language and country joined by an underscore, such as "zh_CN"; a locale without a
        // country gives "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
