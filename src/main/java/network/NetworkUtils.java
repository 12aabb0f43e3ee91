/*
 * Answers connectivity questions from the ConnectivityManager's network list, where -1 means no
 * usable network. The availability, Wi-Fi, name and batch checks all derive from getNetworkType,
 * and each calls it afresh. Also reads an installed package's version code, returning 0 when the
 * lookup fails.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

  public static int getVersionCode(Context context, String pkgName) {
    try {
      return context.getPackageManager()
          .getPackageInfo(pkgName, 16384)
          .versionCode;
    } catch (Throwable ignore) {
    }
    return 0;
  }

  public static int getNetworkType(Context context) {
    // Stays -1 unless an entry is both connected and available, and any exception also leaves it
    // at -1.
    int netType = -1;
    try {
      ConnectivityManager manager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (manager == null) {
        return -1;
      }
      NetworkInfo[] netInfos = manager.getAllNetworkInfo();
      if (netInfos == null) {
        return -1;
      }

      // Stops at the first missing entry.
      for (int i = 0; i < netInfos.length; i++) {
        if (netInfos[i] == null) {
          break;
        }
        if (netInfos[i].isConnected() && netInfos[i].isAvailable()) {
          // The first qualifying entry wins: if mobile comes before Wi-Fi in the list and both are
          // up, the mobile type is returned.
          netType = netInfos[i].getType();
          break;
        }
      }
    } catch (Exception e) {
      new StringBuilder().append("GetPublicParams : getAvailableNetWorkType exception : ")
          .append(e.getMessage());
    }
    return netType;
  }

  public static boolean isNetworkAvailable(Context context) {
    return getNetworkType(context) != -1;
  }

  public static boolean isWifiAvailable(Context context) {
    return getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
  }

  /** "wifi", "mobile", "other" for the connected network, "none" without one. */
  public static String getNetworkName(Context context) {
    int type = getNetworkType(context);
    if (type == -1) {
      return "none";
    }
    if (type == ConnectivityManager.TYPE_WIFI) {
      return "wifi";
    }
    // Types other than Wi-Fi and mobile, such as Ethernet, map to other.
    return type == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
  }

  /** Batches of statistics are uploaded on Wi-Fi only. */
  public static boolean isBatchAllowed(Context context) {
    return isWifiAvailable(context);
  }
}
