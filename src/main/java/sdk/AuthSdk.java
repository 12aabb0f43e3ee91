package sdk;

import android.content.Context;

import auth.AuthManager;

import callback.IntStringConsumer;
import callback.IntStringHandler;
import callback.IntStringListener;
import callback.IntStringReceiver;

import logging.Logger;

import theme.AuthThemeConfig;

public class AuthSdk {

    /**
     * volatile makes sure the instance built inside the lock is seen fully built by threads that
     * read it outside the lock.
     */
    public static volatile AuthSdk instance;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each creating one.
     */
    public static AuthSdk getInstance() {
        if (instance == null) {
            synchronized (AuthSdk.class) {
                if (instance == null) {
                    instance = new AuthSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Every method below forwards to the AuthManager singleton and adds no state of its own.
     */
    public void prefetch() {
        AuthManager.getInstance().prefetch();
    }

    public void requestAuth(IntStringListener callback) {
        // Passes a fixed 0 as the first argument to AuthManager.
        AuthManager.getInstance().requestAuth(0, callback);
    }

    public void init(Context context, String appId, IntStringHandler callback) {
        // Passes the application context rather than the caller's context, along with the same
        // fixed 0 used by requestAuth.
        AuthManager.getInstance().init(0, context.getApplicationContext(), appId, callback);
    }

    public void authorize(boolean isWrite, IntStringConsumer callback, IntStringReceiver msg) {
        AuthManager.getInstance().authorize(isWrite, callback, msg);
    }

    /**
     * 设置授权页面自定义UI
     */
    @Deprecated
    public void setThemeConfig(AuthThemeConfig shanYanUIConfig) {
        // The config must be non-null, because its toString is called for the log line before
        // delegation.
        Logger.info("UIShanYanTask", "setAuthThemeConfig shanYanUIConfig" , shanYanUIConfig.toString());
        // Only the third theme slot is filled; null is passed for the first two.
        AuthManager.getInstance().setThemeConfig(null, null, shanYanUIConfig);
    }

    public void setDebugMode(boolean isDebug) {
        AuthManager.getInstance().setDebugMode(isDebug);
    }

    public void setLoadingVisibility(boolean visible) {
        AuthManager.getInstance().setLoadingVisibility(visible);
    }

    public void finishAuthActivity() {
        AuthManager.getInstance().finishAuthActivity();
    }
}
