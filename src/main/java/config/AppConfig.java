package config;

import android.content.Context;

import java.io.File;

/**
 * App-wide runtime values: paths, switches and intervals taken from the server configuration, and
 * flags shared between screens, receivers and services of this process.
 */
public final class AppConfig {

    /** Directory a download record starts with (its "extra"): the download folder once init ran. */
    public static String DEFAULT_EXTRA = "";

    // Storage; the directories are set by init(Context), sdCardPath by MarketApplication.
    public static String sdCardPath;
    public static String downloadDir;
    public static String downloadPath;
    public static String apkDir;
    public static String defaultSavePath;
    public static String imageDir;
    public static String FILE_DIR;

    // Server configuration (ConfigurationInfoResp); the request intervals are in seconds.
    public static int backMarket;
    public static int wifiConnect;
    public static int wakeUp;
    public static int homeZero;
    public static int homeConf;
    public static int autoUpdateConfig;
    public static String osAppUpdate;
    public static String oaidCertUrl;
    public static String configSystemApp;
    public static int zennoRioSdkInit = 1;
    /** Update-check points of the day, and the CPU / battery thresholds of the check. */
    public static String checkTime;
    public static int cpuPercent = -1;
    public static int elecPercent = -1;

    // Device and channel.
    public static int networkType;
    public static String oaid;
    public static String imeiLocalIp;
    public static String imsiLocalIp;
    public static String channelId = "";
    public static String marketChannel = "";
    public static String updateSource;

    // State shared across the process.
    public static boolean firstPageLoaded;
    public static boolean autoInstallEnabled = true;
    public static boolean selfUpdating;
    public static boolean selfUpdateInstalling;
    public static boolean selfUpdatePending;
    public static boolean marketUpdatePending;
    public static boolean uninstallCheckPending;
    public static boolean installTipShown;
    public static boolean lastWifiEnabled;
    public static long lastNetworkChangeTime;
    public static long lastAutoPushPkgTime = -1L;
    public static long lastLaunchTime;
    public static long splashStartTime;
    public static int wishListNewCount;
    public static int wishTip;

    private AppConfig() {
    }

    /**
     * Sets the storage directories under the app's external files directory (its internal files
     * directory when there is no external storage).
     */
    public static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        downloadDir = root.getAbsolutePath();
        // The tasks' folder (their extra) is the files directory itself: a self-update goes to its UpdateSelf,
        // where SelfUpdateUtil and SelfUpdateManager look for it.
        downloadPath = downloadDir;
        apkDir = downloadPath;
        defaultSavePath = downloadPath;
        DEFAULT_EXTRA = downloadPath;
        imageDir = downloadDir + File.separator + "image";
        FILE_DIR = imageDir;
    }
}
