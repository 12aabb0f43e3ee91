/*
 * Network checks against the application context: any type other than -1 counts as available.
 * isNetworkConnected is the same check under another name.
 */
package network;

import com.obtezo.gamecenter.app.MarketApplication;

/**
 * 是否有可用网络（应用上下文）。
 */
public class NetworkState {

    public static boolean isNetworkAvailable() {
        return NetworkUtils.getNetworkType(MarketApplication.getRootContext()) != -1;
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isWifiConnected() {
        return NetworkUtils.isWifiAvailable(MarketApplication.getRootContext());
    }
}
