/*
 * Tells Wi-Fi from mobile data by comparing NetworkUtils' network type with
 * ConnectivityManager.TYPE_WIFI and TYPE_MOBILE. isMobileConnected uses the application context,
 * so callers pass none.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.obtezo.gamecenter.app.MarketApplication;

/**
 * 当前网络是 Wi-Fi 还是移动网络（MarketReceiver 用来判断网络切换）。
 */
public class MarketUtils {

    public static boolean isWifiEnabled(Context context) {
        return NetworkUtils.getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected() {
        return NetworkUtils.getNetworkType(MarketApplication.getRootContext()) == ConnectivityManager.TYPE_MOBILE;
    }
}
