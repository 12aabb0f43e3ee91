/*
 * Reads device facts from the Android framework for the statistics: the Android id, the IMEI, the
 * build's brand, model, release and SDK level, and the screen's size and resolution. getDeviceId
 * builds its id from getSysId and hashes it with StringCodec.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * Device facts sent with the cloud-play statistics.
 */
public final class DeviceIdUtil {

    private DeviceIdUtil() {
    }

    /** An id for this device: from the Android id, else a random one. */
    public static String getDeviceId(Context context) {
        String sysId = getSysId(context);
        // An empty or unreadable Android id falls back to a random UUID, so the id then changes on
        // every call; otherwise the seed is the Android id followed by the model.
        String seed = TextUtils.isEmpty(sysId) ? UUID.randomUUID().toString() : sysId + Build.MODEL;
        return StringCodec.encode(seed);
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service gives null, and so does any exception the lookup throws.
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getSysId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneType() {
        return Build.MODEL;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSysLevel() {
        return Build.VERSION.SDK_INT;
    }

    /** Diagonal of the screen in inches, to one decimal. */
    public static double getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        // Scaled by ten, rounded, then divided back: 1080x2340 px at 440 dpi gives 2.45 and 5.32
        // inches, a diagonal of 5.857, returned as 5.9.
        return Math.round(Math.sqrt(w * w + h * h) * 10) / 10.0;
    }

    /** "width*height" in pixels. */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }
}
