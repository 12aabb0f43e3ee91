/*
 * Host-supplied source of user, device, channel and token values, event logging, and a string
 * key-value store, which AppInfo delegates to.
 */
package app.provider;

/**
 * App信息提供者接口
 */
public interface AppProvider {
    String getUserId();
    String getDeviceId();
    String getChannel();
    String getAccessToken();
    String getSessionKey();
    void logEvent(String eventName, Long timestamp);
    String getVersion();
    String getAppId();
    String getString(String key, String defaultValue);
    void putString(String key, String value);
}
