/*
 * Holds process-wide device and SDK identity values. init creates one shared instance from a
 * parameter map. The constructor reads the version, OAID and channel values and fixes the core
 * version. initInfo then fills deviceId, appUuid, userAgent and appVerName in that order, so
 * userAgent already sees sdkVerName. The static getters return null until init has run, and
 * deviceId and appUuid are persisted so they survive restarts.
 */
package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.log.Logger2;
import util.DeviceIdUtil;
import util.DownloadCallback;
import util.SecureStorage;
import util.StringCodec;

import java.util.Map;
import java.util.UUID;

/**
 * 描述：sdk基础数据。主要有上游设置进来的参数，还有自己封装本身的参数
 */
public class AppInfo {

    public Context context;
    // 全局唯一的用户id
    public String deviceId;
    // 应用唯一标识，生成后保存在本地
    public String appUuid;
    // 操作系统的ua基础头
    public String userAgent;
    // sdk版本名称 eg.1.0.1
    public String sdkVerName;
    // sdk版本号
    public int sdkVerCode;
    // sdk版本类型
    public String sdkVerType;
    // core版本号
    public final int coreVerCode;
    public final String coreVerName;
    // 上游传入的OAID
    public String oaid;
    // 宿主app版本名，取自meta-data
    public String appVerName;
    // 上游传入的渠道
    public String channel;

    // ---------------------------- 以下是app的生命周期变量 ---------------------------- //
    /**
     * 全局唯一的appinfo
     */
    public static AppInfo instance;

    /**
     * Each try covers one group of keys, so a bad value ends only its own group. For example, an
     * Integer under sdkVerName throws ClassCastException, which leaves sdkVerCode at 0 and
     * sdkVerType null rather than the fallbacks 1 and "". A null params map does the same to every
     * group.
     */
    public AppInfo(Context context, Map<String, Object> params) {

        this.context = context;
        try {
            sdkVerName = params.containsKey("sdkVerName") ? (String) params.get("sdkVerName") : "";
            // The (int) cast unboxes, so a key that is present with a null or non-Integer value
            // throws and is caught below.
            sdkVerCode = params.containsKey("sdkVerCode") ? (int) params.get("sdkVerCode") : 1;
            sdkVerType = params.containsKey("sdkVerType") ? (String) params.get("sdkVerType") : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.oaid = params.containsKey("oaid") ? (String) params.get("oaid") : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.channel = params.containsKey("channel") ? (String) params.get("channel") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 生命周期开始，立刻初始化一次
        coreVerCode = 1;
        coreVerName = "1.0.8";
        initInfo();
    }

    public static void init(Context context, Map<String, Object> params) {
        // Only the first call builds the instance; later calls are ignored, including their
        // context and params.
        if (instance == null) {
            instance = new AppInfo(context, params);
        }
    }

    public static AppInfo getInstance() {
        return instance;
    }

    public static String getDeviceId() {
        return instance != null ? instance.deviceId : null;
    }

    public static String getAppUuid() {
        return instance != null ? instance.appUuid : null;
    }

    public static String getSdkVerName() {
        return instance != null ? instance.sdkVerName : null;
    }

    public static String getAppVerName() {
        return instance != null ? instance.appVerName : null;
    }

    public static String getOaid() {
        return instance != null ? instance.oaid : null;
    }

    public static String getChannel() {
        return instance != null ? instance.channel : null;
    }

    public static String getUserAgent() {
        return instance != null ? instance.userAgent : null;
    }

    public static String getSdkVerType() {
        return instance != null ? instance.sdkVerType : null;
    }

    // ---------------------------- 以下是具体方法实现类 ---------------------------- //

    public final void initInfo() {
        // 生命周期开始，立刻获取一次deviceId
        initDeviceId();
        // 读取或生成appUuid
        initAppUuid();
        // 填充基础ua头
        initUserAgent();
        // 填充app版本名
        initAppVerName();
    }

    /**
     * 从本地读取appUuid，没有则生成并保存
     */
    public final void initAppUuid() {
        // A new random UUID is passed through StringCodec.encode, and only a non-null result is
        // saved, so a null encoding means the next start tries again.
        appUuid = DownloadCallback.getString(context, "kp_kit_base_appuuid", null);
        if (appUuid == null) {
            appUuid = StringCodec.encode(UUID.randomUUID().toString());
            if (appUuid != null) {
                DownloadCallback.putString(context, "kp_kit_base_appuuid", appUuid);
            }
        }
    }

    /**
     * 初始化deviceId
     */
    public final void initDeviceId() {

        // Three sources are tried in order: the DownloadCallback store, then SecureStorage under
        // the encoded key, then DeviceIdUtil; only a freshly computed ID is written back to the
        // first store.
        deviceId = DownloadCallback.getString(context, "kp_kit_base_deviceid", null);
        // 如果本地为空，从另一份存储读取
        if (deviceId == null) {
            deviceId = SecureStorage.get(StringCodec.encode("kp_kit_base_deviceid"));
        }
        // 都为空，重新获取deviceId
        if (deviceId == null) {
            deviceId = DeviceIdUtil.getDeviceId(context);
            if (deviceId != null) {
                DownloadCallback.putString(context, "kp_kit_base_deviceid", deviceId);
            }
        }
        // Runs whichever source supplied the ID, so an ID found only in the first store is copied
        // into SecureStorage too.
        if (!SecureStorage.contains(StringCodec.encode("kp_kit_base_deviceid")) && deviceId != null) {
            SecureStorage.put(StringCodec.encode("kp_kit_base_deviceid"), deviceId);
        }
    }

    public final void initAppVerName() {
        if (context == null) {
            return;
        }

        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            try {
                // metaData is null when the manifest declares none; the resulting exception is
                // caught here and appVerName stays null.
                appVerName = applicationInfo.metaData.getString("BASE_APP_VERSION_NAME");
            } catch (Exception e) {
                Logger2.debug(e.getLocalizedMessage());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void initUserAgent() {
        String defaultUa = "";
        try {
            String agent = System.getProperty("http.agent");
            if (agent != null) {
                // Keeps the text from the first "(" on, e.g. "Dalvik/2.1.0 (Linux; U; Android 11)"
                // gives "(Linux; U; Android 11)". With no "(", indexOf returns -1, substring
                // throws and defaultUa stays empty.
                defaultUa = agent.substring(agent.indexOf("("));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null sdkVerName makes the prefix read "KPClient/null".
        userAgent = "KPClient/" + sdkVerName + " " + defaultUa;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "context=" + context +
                ", deviceId='" + deviceId + '\'' +
                ", appUuid='" + appUuid + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", sdkVerName='" + sdkVerName + '\'' +
                ", sdkVerCode='" + sdkVerCode + '\'' +
                ", coreVerName='" + coreVerName + '\'' +
                ", coreVerCode='" + coreVerCode + '\'' +
                ", appVerName='" + appVerName + '\'' +
                '}';
    }
}
