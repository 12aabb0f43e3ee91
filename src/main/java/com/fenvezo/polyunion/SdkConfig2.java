/*
 * Keeps SDK-wide settings in static fields: init copies them from an InitSDKConfig and reads
 * device and stored values from the Context, and the getters hand them out afterwards. Until init
 * runs, the field defaults apply, so isDebug is false and ApiUrls picks production hosts. The
 * stored value is loaded from GuidStore during init and can later be replaced through
 * updateStoredValue.
 */
package com.fenvezo.polyunion;

import android.content.Context;
import android.text.TextUtils;

import com.fenvezo.polyunion.view.InitSDKConfig;
import com.fenvezo.union.OaidProvider;
import com.fenvezo.union.util.OTAUtils;

public class SdkConfig2 {
    private static String appId = "";
    public static String ttAppName = "";
    public static String ksAppName = "";
    public static String hwAppName = "";
    public static String tanxAppKey;
    public static int ttLoadingTheme;
    private static String clientId = "";
    private static String channelId = "";
    private static boolean debug = false;
    public static String freemeCustomer = "";
    public static String freemeChannel = "";
    public static String freemeModel = "";
    /**
     * Defaults used before init; init replaces these arrays with whatever the config returns.
     */
    public static int[] ttAllowedNetworkTypes = {4};
    public static int[] apiDirectDownloadNetworkTypes = {1};
    private static String storedValue = "";
    public static int rewardVideoScreenDirection = 1;
    public static OaidProvider oaidProvider;

    /**
     * Overwrites every static field on each call, so calling it again fully replaces the previous
     * configuration, including the values read from the Context.
     */
    public static void init(Context context, InitSDKConfig initSdkConfig) {
        appId = initSdkConfig.getAppId();
        ttAppName = initSdkConfig.getTtAppName();
        ksAppName = initSdkConfig.getKsAppName();
        hwAppName = initSdkConfig.getHwAppName();
        tanxAppKey = initSdkConfig.getTanxAppKey();
        ttLoadingTheme = initSdkConfig.getTtAdLoadingPageTheme();
        ttAllowedNetworkTypes = initSdkConfig.getTtAllowedNetworkTypes();
        apiDirectDownloadNetworkTypes = initSdkConfig.getAPIDirectDownloadNetworkTypes();
        rewardVideoScreenDirection = initSdkConfig.getRewardVideoScreenDirection();
        oaidProvider = initSdkConfig.getOaidProvider();
        clientId = initSdkConfig.getClientId();
        channelId = initSdkConfig.getChannelId();
        debug = initSdkConfig.isDebug();
        freemeChannel = OTAUtils.getFreemeChannel(context);
        freemeCustomer = OTAUtils.getFreemeCustomer(context);
        freemeModel = OTAUtils.getFreemeModel(context);
        storedValue = GuidStore.getGuid(context);
    }

    public static String getAppId() {
        return appId;
    }

    public static int[] getTtAllowedNetworkTypes() {
        return ttAllowedNetworkTypes;
    }

    public static String getChannelId() {
        // A blank channel id comes back as an empty string instead of the stored value.
        if (AdUtils.isNotBlank(channelId)) {
            return channelId;
        }
        return "";
    }

    public static String getClientId() {
        // Same rule as getChannelId, applied to the client id.
        if (AdUtils.isNotBlank(clientId)) {
            return clientId;
        }

        return "";
    }

    public static String getStoredValue() {
        return storedValue;
    }

    public static int getRewardVideoScreenDirection() {
        return rewardVideoScreenDirection;
    }

    public static String getTanxAppKey() {
        return tanxAppKey;
    }

    public static String getTtAppName() {
        return ttAppName;
    }

    public static int getTtLoadingTheme() {
        return ttLoadingTheme;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static int[] getApiDirectDownloadNetworkTypes() {
        return apiDirectDownloadNetworkTypes;
    }

    // Saves the value only when it is non-empty and differs from the current one
    public static boolean updateStoredValue(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        // The field is updated before the save, so if saveGuid returns false the new value is
        // still kept in memory, and calling again with it returns false without another save
        // attempt.
        if (!value.equals(storedValue)) {
            storedValue = value;
            return GuidStore.saveGuid(context, value);
        }

        return false;
    }
}
