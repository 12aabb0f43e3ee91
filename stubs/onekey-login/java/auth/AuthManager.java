/*
 * Stand-in for the one-key (carrier) phone login SDK's manager, which is not served. It never reaches a
 * carrier: every call answers that one-key login is unavailable, so the app's SMS-code login runs.
 */
package auth;

import android.content.Context;

import callback.IntStringConsumer;
import callback.IntStringHandler;
import callback.IntStringListener;
import callback.IntStringReceiver;
import theme.AuthThemeConfig;

public class AuthManager {

    /** Result code of every answer: one-key login is unavailable (the SDK's success code is 1000). */
    public static final int CODE_UNAVAILABLE = 1023;
    public static final String MESSAGE_UNAVAILABLE = "{\"innerCode\":1023,\"innerDesc\":\"一键登录不可用，请使用验证码登录\"}";

    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void init(int type, Context context, String appId, IntStringHandler callback) {
        if (callback != null) {
            callback.accept(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE);
        }
    }

    public void prefetch() {
    }

    public void requestAuth(int type, IntStringListener callback) {
        if (callback != null) {
            callback.accept(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE);
        }
    }

    /** The auth page never opens: the open callback gets the unavailable answer and no token follows. */
    public void authorize(boolean isWrite, IntStringConsumer openCallback, IntStringReceiver resultCallback) {
        if (openCallback != null) {
            openCallback.accept(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE);
        }
    }

    public void setThemeConfig(AuthThemeConfig landscapeConfig, AuthThemeConfig extraConfig, AuthThemeConfig portraitConfig) {
    }

    public void setDebugMode(boolean isDebug) {
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
    }
}
