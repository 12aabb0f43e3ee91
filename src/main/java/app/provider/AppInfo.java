/*
 * Static facade that forwards app identity, session values, event logging and string storage to
 * one shared AppProvider. setProvider must run before any other method, because every other method
 * dereferences the provider field directly.
 */
package app.provider;

/**
 * 应用信息工具类
 */
public class AppInfo {
    /**
     * Shared by all callers, so replacing it through setProvider redirects every later call.
     */
    public static AppProvider provider;

    public static void setProvider(AppProvider appProvider) {
        provider = AppInfo.provider = appProvider;
    }

    public static String getAppId() {
        return provider.getAppId();
    }

    public static String getAccessToken() {
        return provider.getAccessToken();
    }
    
    public static String getUserId() {
        return provider.getUserId();
    }
    
    public static String getChannel() {
        return provider.getChannel();
    }
    
    public static String getVersion() {
        return provider.getVersion();
    }
    
    public static String getDeviceId() {
        return provider.getDeviceId();
    }
    
    public static String getSessionKey() {
        return provider.getSessionKey();
    }
    
    /**
     * The timestamp is a boxed Long handed over as given, so a null value reaches the provider.
     */
    public static void logEvent(String eventName, Long timestamp) {
        provider.logEvent(eventName, timestamp);
    }
    
    // 缓存读写方法
    public static String readString(String key, String defaultValue) {
        return provider.getString(key, defaultValue);
    }
    
    public static void storeString(String key, String value) {
        provider.putString(key, value);
    }
}
