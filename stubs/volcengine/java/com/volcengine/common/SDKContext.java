/*
 * Stand-in for the Volcengine cloud-phone SDK (not served to this build): the SDK's shared
 * services. The plugin service gives the placeholder core manager; monitoring reports go nowhere.
 */
package com.volcengine.common;

import android.os.Handler;
import android.os.Looper;

import com.volcengine.common.innerapi.CloudManager;
import com.volcengine.common.innerapi.PlaceholderCloudManager;

import java.util.Map;
import java.util.UUID;

public class SDKContext {
    private static final String DID = UUID.randomUUID().toString();
    private static final PluginService PLUGINS = new PluginService();
    private static final MonitorService MONITOR = new MonitorService();
    private static final ExecutorsService EXECUTORS = new ExecutorsService();

    public static PluginService getPluginService() {
        return PLUGINS;
    }

    public static MonitorService getMonitorService() {
        return MONITOR;
    }

    public static ExecutorsService getExecutorsService() {
        return EXECUTORS;
    }

    public static String getDid() {
        return DID;
    }

    /**
     * The stand-in logs through AcLog only.
     */
    public static void setDebug(boolean isDebug) {
    }

    /**
     * The engine can always be used here.
     */
    public static void checkInitState() {
    }

    public static class PluginService {
        @SuppressWarnings("unchecked")
        public <T> T loadClass(Class<T> type) {
            if (type == CloudManager.class) {
                return (T) new PlaceholderCloudManager();
            }
            return null;
        }
    }

    public static class MonitorService {
        public void reportOnlyEvent(String event) {
        }

        public void reportCategory(String event, Map<String, ?> values) {
        }

        public void reportError(String event, int code, String message, int subCode, String extra, String level) {
        }
    }

    public static class ExecutorsService {
        private final Handler main = new Handler(Looper.getMainLooper());

        public void executeMain(Runnable runnable) {
            main.post(runnable);
        }
    }
}
