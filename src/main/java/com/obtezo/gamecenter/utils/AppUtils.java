package com.obtezo.gamecenter.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig;
import com.obtezo.gamecenter.module.mine.setting.config.VideoPlayerConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import com.obtezo.gamecenter.common.PageAssemblyActivity;
import com.obtezo.gamecenter.module.detail.NewAppDetailActivity;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.ImageAssInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;

import app.download3.DownloadTask;
import app.policy.PolicyLinks;
import constants.AnalyticsEvent;
import app.settings.AppSettings;
import download.UpdateCheckUtil;
import format.NumberFormatter;
import handler.MainHandlerHolder;
import install.AppInstallChecker;
import network.NetworkUtils;
import security.SecurityInfo;

/**
 * App-wide helpers: network state, installed packages, storage paths, launching apps and small
 * stored values. Calls without a context use the application's.
 */
public class AppUtils {

    /** The system security app that installs APKs silently on Freeme OS. */
    public static final String SECURE_GUARD_PACKAGE = "com.freeme.secureguard";
    /** Lowest security app version that installs for the market without asking. */
    public static final long SECURE_GUARD_SILENT_VERSION = 300035L;

    private static volatile boolean wifiConnected;
    private static volatile String[] downloadUrls = new String[0];

    private static Context appContext() {
        return MarketApplication.getRootContext();
    }

    // ---- network ----

    /** ConnectivityManager type of the connected network, or -1 without one. */
    public static int getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != -1;
    }

    public static boolean isWifiNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }

    /** Reads the Wi-Fi state again, keeps it and returns it. */
    public static boolean refreshWifiState() {
        wifiConnected = isWifiNetwork(appContext());
        return wifiConnected;
    }

    public static void setWifiConnected(boolean connected) {
        wifiConnected = connected;
    }

    /** Downloads may run now: on Wi-Fi, or on mobile data when the setting allows it. */
    public static boolean isFlowInstallAllowed(Context context) {
        return isWifiNetwork(context) || AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_ON;
    }

    /** Video autoplay setting: always, never, or on Wi-Fi only. */
    public static boolean isAutoPlayVideoAllowed() {
        VideoPlayerConfig config = AppSettings.getVideoPlayerFlag();
        if (config == VideoPlayerConfig.AUTO_VIDEO_PLAYER_ON) {
            return true;
        }
        return config == VideoPlayerConfig.AUTO_VIDEO_PLAYER_WIFI && isWifiNetwork(appContext());
    }

    /**
     * The time of the market server, from the Date header of its answer; the device time when the
     * server can't be reached. Blocks: call off the main thread.
     */
    public static long getNetworkTime() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AnalyticsEvent.GAMECENTER_URL).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            long date = connection.getDate();
            return date > 0 ? date : System.currentTimeMillis();
        } catch (Exception e) {
            return System.currentTimeMillis();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** First IPv4 address of an interface that is up, not loopback; "" without one. */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface ni : Collections.list(interfaces)) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    // ---- packages ----

    public static boolean isPackageInstalled(String packageName) {
        return AppInstallChecker.INSTANCE.isInstalled(appContext(), packageName);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return AppInstallChecker.INSTANCE.isInstalled(context, packageName);
    }

    /** The package is installed, so it can be opened. */
    public static boolean hasInstaller(String packageName, Context context) {
        return AppInstallChecker.INSTANCE.isInstalled(context, packageName);
    }

    public static boolean isPackageVersionInstalled(Context context, String packageName, long versionCode) {
        return AppInstallChecker.INSTANCE.isVersionInstalled(context, packageName, versionCode);
    }

    /** An APK of this version still installs over what is there (newer, or not installed). */
    public static boolean isApkValid(Context context, String packageName, long versionCode) {
        return AppInstallChecker.INSTANCE.needUpdate(context, packageName, versionCode);
    }

    /** The installed version is older than versionCode, or the package is missing. */
    public static boolean isAppOutdated(Context context, String packageName, long versionCode) {
        return AppInstallChecker.INSTANCE.needUpdate(context, packageName, versionCode);
    }

    public static List<PackageInfo> getInstalledPackageInfos() {
        try {
            return appContext().getPackageManager().getInstalledPackages(0);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Installed version name, "" when the package is missing. */
    public static String getVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Exception e) {
            return "";
        }
    }

    /** Starts the package's launcher activity; false when it has none. */
    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Restarts this app from its launcher after delayMillis; killProcess ends this process then. */
    public static void launchAppDelayed(Context context, boolean killProcess, long delayMillis) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Context app = context.getApplicationContext();
        MainHandlerHolder.getHandler().postDelayed(() -> {
            app.startActivity(intent);
            if (killProcess) {
                Process.killProcess(Process.myPid());
            }
        }, delayMillis);
    }

    public static void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void openQqChat(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortToast(qq);
        }
    }

    public static void dialPhone(Context context, String phone) {
        try {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** Whether a main screen (full or basic mode) is open in this process. */
    public static boolean isMainActivityRunning(Context context) {
        return ActivityStackManager.getInstance().hasMainOrBasicActivity();
    }

    public static String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    // ---- the security app of the system ----

    public static String getSecureGuardPackage(Context context) {
        return SECURE_GUARD_PACKAGE;
    }

    public static boolean isSecureGuardInstalled(Context context) {
        return AppInstallChecker.INSTANCE.isInstalled(context, SECURE_GUARD_PACKAGE);
    }

    /** The security app is new enough to install this market's APKs without asking. */
    public static boolean isInSecureGuardWhiteList(Context context) {
        SecurityInfo info = AppInstallChecker.INSTANCE.getSecurityInfo(context, SECURE_GUARD_PACKAGE);
        return info != null && info.getVersionCode() >= SECURE_GUARD_SILENT_VERSION;
    }

    /** Lets the security app read the APK behind uri. */
    public static void grantSecureGuardPermission(Context context, Uri uri) {
        try {
            context.grantUriPermission(SECURE_GUARD_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception ignored) {
        }
    }

    /** Freeme OS sets its customer number in the build properties. */
    public static boolean isFreemeOs() {
        return !TextUtils.isEmpty(DeviceUtils.getCustomerNo());
    }

    public static boolean isCustomRom() {
        return isFreemeOs();
    }

    // ---- opening an app's page ----

    /** Opens the detail page of an app, by its id and track data or by its package name. */
    public static void startAppDetail(Context context, int refId, String trackData, String packageName,
                                      List<SceneInfo> sceneList) {
        Intent intent = new Intent(context, NewAppDetailActivity.class);
        intent.putExtra(NewAppDetailActivity.EXTRA_KEY_REF_ID, refId);
        intent.putExtra(NewAppDetailActivity.EXTRA_KEY_TRACK_DATA, trackData);
        intent.putExtra(NewAppDetailActivity.EXTRA_KEY_PACKAGE_NAME, packageName);
        if (sceneList != null) {
            intent.putExtra("key_scene", new ArrayList<>(sceneList));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openAppDetail(Context context, AppInfoBto app, List<SceneInfo> sceneList) {
        if (context == null || app == null) {
            return;
        }
        startAppDetail(context, app.getRefId(), app.getTrackData(), app.getPackageName(), sceneList);
    }

    /**
     * A tap on an image card: link type 1 opens the app (its ad app, else the app id in the
     * link), 2 the web page of the link, 0 the topic page of the link.
     */
    public static void handleImageAdClick(FragmentActivity activity, ImageAssInfoBto image, ArrayList<SceneInfo> sceneList) {
        if (activity == null || image == null) {
            return;
        }
        switch (image.getLinkType()) {
            case 1: {
                AppInfoBto app = image.getAdAppInfo();
                if (app != null && !TextUtils.isEmpty(app.getTrackData())) {
                    SourceReportManage.INSTANCE.reportClick(sceneList, app);
                    startAppDetail(activity, app.getRefId(), app.getTrackData(), app.getPackageName(), sceneList);
                } else {
                    startAppDetail(activity, Integer.parseInt(image.getLink()), null, null, sceneList);
                }
                break;
            }
            case 2:
                PolicyLinks.INSTANCE.openSceneWebView(activity, image.getImageName(), image.getLink(), sceneList);
                break;
            case 0:
                PageAssemblyActivity.start(activity, image.getImageName(), image.getLink(), sceneList);
                break;
            default:
                break;
        }
    }

    /** Apps not installed first; the order is kept otherwise. */
    public static void sortAppsByInstalled(Context context, List<AppInfoBto> apps) {
        if (context == null || apps == null) {
            return;
        }
        Collections.sort(apps, Comparator.comparingInt(
                app -> AppInstallChecker.INSTANCE.isInstalled(context, app.getPackageName()) ? 1 : 0));
    }

    /** Apps not installed first, then those with an update, then those up to date. */
    public static void sortAppsByUpdate(Context context, List<AppInfoBto> apps) {
        if (context == null || apps == null) {
            return;
        }
        Collections.sort(apps, Comparator.comparingInt(app -> AppInstallChecker.INSTANCE
                .getInstallState(context, app.getPackageName(), app.getVersionCode()).ordinal()));
    }

    // ---- download tasks ----

    /** Share of the file downloaded, 0 to 100. */
    public static int getDownloadProgress(DownloadTask task) {
        if (task == null || task.getOffset() <= 0) {
            return 0;
        }
        long done = Math.max(0L, task.getLength());
        return (int) Math.min(100L, done * 100L / task.getOffset());
    }

    /** The APK is downloaded and waits for the background install. */
    public static boolean isInstallPending(DownloadTask task) {
        return task != null && task.getInstallStatus() == 6 && UpdateCheckUtil.isBgInstallEnabled();
    }

    // ---- formatting ----

    /** Size text: two decimals ("1.50MB"), or whole units when shortForm ("2MB"). */
    public static String formatFileSize(long size, boolean shortForm) {
        return shortForm ? NumberFormatter.INSTANCE.formatSizeShort(size) : NumberFormatter.INSTANCE.formatSize(size);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /** "12+" for an age limit of 12. */
    public static String getAgeRating(int ageLimit) {
        return ageLimit + "+";
    }

    /** count random decimal digits. */
    public static String randomDigits(int count) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---- download urls of the market frame ----

    public static void saveDownloadUrls(List<String> urls) {
        downloadUrls = urls == null ? new String[0] : urls.toArray(new String[0]);
    }

    public static String[] getDownloadUrls() {
        return downloadUrls;
    }

    /** Marks the first splash screen of this process as shown. */
    public static void runFirstSplashTask() {
        MarketApplication.isFirstInSplash = false;
    }

    // ---- files ----

    public static byte[] readAllBytes(InputStream input) throws IOException {
        if (input == null) {
            return new byte[0];
        }
        try (InputStream in = input; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Writes bytes to parentDir/fileName, making the directory when needed. */
    public static File writeBytesToFile(byte[] bytes, String parentDir, String fileName) throws IOException {
        File dir = new File(parentDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + parentDir);
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    // ---- small stored values ----

    public static void putBoolean(Context context, String key, boolean value) {
        AppPreferences.getLocalSettingPrefs().putBoolean(key, value);
    }

    /** Stores a value with the time it was stored; isCacheExpired measures from then. */
    public static void putInt(String key, int days) {
        AppPreferences prefs = AppPreferences.getLocalSettingPrefs();
        prefs.putInt(key, days);
        prefs.putLong(key + "_time", System.currentTimeMillis());
    }

    /** True when nothing was stored under key, or its number of days has passed since. */
    public static boolean isCacheExpired(String key) {
        AppPreferences prefs = AppPreferences.getLocalSettingPrefs();
        long time = prefs.getLong(key + "_time", -1L);
        if (time < 0) {
            return true;
        }
        long days = prefs.getInt(key, 0);
        return System.currentTimeMillis() - time >= days * 24L * 60 * 60 * 1000;
    }

    /** Earliest time (ms) the request named key may run again; 0 when none was stored. */
    public static long getTimeMillis(Context context, String key) {
        return AppPreferences.getSelfUpdatePrefs().getLong(key, 0L);
    }

    public static void saveTimeMillis(Context context, String key, long timeMillis) {
        AppPreferences.getSelfUpdatePrefs().putLong(key, timeMillis);
    }

    /**
     * Download storage: the app's external files directory, or its internal one without external
     * storage.
     */
    public static class StoragePaths {

        public static String getAppFilesDirPath() {
            File dir = appContext().getExternalFilesDir(null);
            if (dir == null) {
                dir = appContext().getFilesDir();
            }
            return dir.getAbsolutePath();
        }

        /** Root of the external storage, "" when it is not mounted. */
        public static String getSDPath() {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return "";
            }
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
    }

    /** StoragePaths under the name some callers use. */
    public static class Storage extends StoragePaths {
    }

    /** StoragePaths under the name some callers use. */
    public static class StorageHelper extends StoragePaths {

        public static String getSdPath() {
            return getSDPath();
        }
    }
}
