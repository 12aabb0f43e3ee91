/*
 * Holds process-wide app settings in static fields (app name, channel and a Context) and offers
 * two connectivity checks built on Android's ConnectivityManager. initialize sets the name, which
 * sticks only while it is still empty, and always overwrites the channel. initContext keeps the
 * first non-null Context it is given. The network helpers take their own Context rather than the
 * stored one, and return false instead of throwing on any failure.
 */
package app.env;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class AppEnv {
    /**
     * Starts empty so that the first non-empty name passed to setAppNameOnce is accepted.
     */
    public static String appName = "";
    public static String channel;
    public static Context context;

    public static String getAppName() {
        return appName;
    }

    public static Context getContext() {
        return context;
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * 设置App名称,只会设置一次.
     */
    public static void setAppNameOnce(String appName) {
        // A null or "" current value counts as unset, so a first call with "" leaves the slot open
        // for a later call.
        if (TextUtils.isEmpty(AppEnv.appName)) {
            AppEnv.appName = appName;
        }
    }

    /**
     * 初始化环境
     */
    public static void initialize(String appName, String channel){
        setAppNameOnce(appName);
        setChannel(channel);
    }


    /**
     * 设置当前渠道
     *
     * @param channel 渠道
     */
    public static void setChannel(String channel) {
        // Unlike the name, the channel is overwritten on every call.
        AppEnv.channel = channel;
    }

    /**
     * 初始化环境
     */
    public static void initContext(Context context) {
        // Once a non-null Context is stored, later calls are ignored; passing null keeps the slot
        // open.
        if (AppEnv.context == null) {
            AppEnv.context = context;
        }
    }

    /**
     * 判断当前连接是否通畅
     *
     * @param context 上下文
     *
     * @return 是否通畅
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // True only if an active network exists and reports isAvailable; a null manager or
                // null info gives false.
                return manager != null && manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断当前是否Wifi
     *
     * @param context 上下文
     *
     * @return 是否wifi
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn == null) {
                return false;
            }
            NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi == null) {
                return false;
            }
            // Only CONNECTED counts, so a Wi-Fi link still CONNECTING returns false.
            return wifi.getState() == NetworkInfo.State.CONNECTED;
        } catch (Exception e) {
            return false;
        }
    }
}
