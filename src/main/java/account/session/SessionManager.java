/*
 * Manages the signed-in user's session: the uid, token and restore payload, held in one in-memory
 * UserInfoBean guarded by lock and mirrored to CacheUtils keys, with readers falling back to the
 * cache when no bean is set. login() picks a path: when already logged in it only refreshes
 * membership; otherwise it runs authLogin if a restore payload can be resolved, else guestLogin.
 * Both login requests parse a LoginInfoBean and, on ret 0 with a non-empty token, go through
 * updateLoginInfo, which stores the session, notifies the string callback and then refreshes
 * membership. refreshToken skips its request when key_last_refresh_token already holds a stamp
 * from today, and both login paths write that stamp on success.
 */
package account.session;

import android.text.TextUtils;

import com.cmcm.cmgame.bean.CommonRes;
import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.bean.UserInfoBean;
import com.cmcm.cmgame.membership.MembershipListeners;
import com.cmcm.cmgame.membership.MembershipService;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.DateUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.PreferenceUtils;
import com.gm.commonlib.gpvm;
import com.google.gson.Gson;

import app.log3.Log2;
import app.membership.MembershipManager;
import cmgame.sdk.ErrorReporter;
import cmgame.sdk.StatsReporter;
import cmgame.sdk.LoginCallback;
import cmgame.sdk.StringCallback;

import okhttp3.RequestBody;

/**
 * Session lifecycle controller.
 *
 * <p>Keeps the user's {@code uid}, {@code token} and {@code restorePayload}
 * both in memory and in the preference cache.
 */
public class SessionManager {

    /**
     * Guards the userInfo reference in setUserInfo and getUserInfo and the whole body of
     * updateLoginInfo; saveCredentials, setRestorePayload and updateToken change fields of the
     * bean returned by getUserInfo without holding it.
     */
    public final Object lock = new Object();

    /**
     * In-memory session; while null, getUid2, getToken2 and getRestorePayload read the cache keys
     * instead, so the two stores must be written together.
     */
    public UserInfoBean userInfo;

    /**
     * Fallback restore payload that resolveRestorePayload promotes into storage when the stored
     * payload is empty; this class only reads it.
     */
    public String tmpRestorePayload;

    public SessionManager() {
        // Each construction calls gpvm.init(); the holder below creates the shared instance once.
        gpvm.init();
    }

    /**
     * Holder for the SessionManager singleton.
     */
    public static final class SessionHolder {
        /**
         * Holder idiom: the JVM initializes SessionHolder, and so creates the instance, on the
         * first getInstance call, and class initialization runs only once even under concurrent
         * first calls.
         */
        public static final SessionManager instance = new SessionManager();
        public static SessionManager getInstance() {
            return instance;
        }
    }

    /**
     * Returns the singleton {@link SessionManager}.
     *
     * @return non-null instance
     */
    public static SessionManager getInstance() {
        return SessionHolder.getInstance();
    }

    /**
     * Requests a new token for an existing session; nothing is reported back to a caller, only
     * logged, sent to StatsReporter and, when a restore payload arrives, pushed through the string
     * callback.
     */
    public void refreshToken() {
        if (!isLoggedIn()) {
            Log2.info("gamesdk_Request", "\u672a\u767b\u5f55\uff0c\u4e0d\u9700\u8981\u5237\u65b0token");
            return;
        }
        // A default of 0 means no stamp exists. When the stamp falls on today the request is
        // skipped; the stamp is written only after a successful refresh or login, so a failed
        // attempt can be retried later the same day.
        long lastTime = PreferenceUtils.getLong("key_last_refresh_token", 0L);
        if (lastTime > 0 && DateUtils.isToday(lastTime)) {
            Log2.info("gamesdk_Request", "\u4eca\u5929\u5237\u65b0token\u5df2\u5b8c\u6210");
            return;
        }
        Log2.info("gamesdk_Request", "\u5f00\u59cb\u5237\u65b0token");

        final String url = UserApiUrls.refreshTokenUrl;
        // Only a non-empty URL starting with http: or https: is posted; anything else is logged
        // and the method ends.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
            final String requestId = HttpUtils.newRequestId();
            // The request id is both the body and the input to buildHeaders, and every
            // StatsReporter call below repeats it so a report can be matched to its request.
            HttpUtils.post(url, HttpUtils.buildHeaders(requestId),
                    RequestBody.create(HttpUtils.MEDIA_TYPE, requestId),
                    new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            RefreshTokenBean tokenBean = new Gson().fromJson(response,
                                    RefreshTokenBean.class);
                            // Three outcomes are reported with first argument 2: no respCommon
                            // gives second argument 1, a non-zero ret gives 3, and ret 0 with an
                            // empty token gives 2. Only ret 0 with a token changes state.
                            if (tokenBean.getRespCommon() != null) {
                                int respRet = tokenBean.getRespCommon().getRet();
                                if (respRet == 0) {
                                    if (!TextUtils.isEmpty(tokenBean.getRefreshToken())) {
                                        Log2.info("gamesdk_Request", "\u5237\u65b0token\u6210\u529f");
                                        // The token is stored before the stamp, so the stamp only
                                        // records a refresh whose token was kept.
                                        updateToken(tokenBean.getRefreshToken());
                                        PreferenceUtils.putLong("key_last_refresh_token",
                                                System.currentTimeMillis());
                                        // The restore payload is optional. Only when present is it
                                        // stored and the host notified, so a refresh without one
                                        // leaves the earlier payload in place.
                                        if (!TextUtils.isEmpty(tokenBean.getRestorePayload())) {
                                            setRestorePayload(tokenBean.getRestorePayload());
                                            StringCallback iCallback = AppEnv.getStringCallback();
                                            if (iCallback != null) {
                                                UserInfoBean userInfo = new UserInfoBean();
                                                // The uid is read from key_user_id_cache, which
                                                // updateLoginInfo and saveCredentials keep in step
                                                // with the in-memory bean.
                                                userInfo.setUid(CacheUtils.getLong("key_user_id_cache", 0L));
                                                userInfo.setToken(tokenBean.getRefreshToken());
                                                userInfo.setRestorePayLoad(
                                                        tokenBean.getRestorePayload());
                                                iCallback.onResult(JsonUtils.toJson(userInfo));
                                            }
                                        }
                                    } else {
                                        new StatsReporter().send(2, 2, "\u8bf7\u6c42\u5230\u7684\u6570\u636e\u4e3a\u7a7a",
                                                requestId, response);
                                    }
                                } else {
                                    Log2.verbose("gamesdk_Request", "\u5237\u65b0token\u5931\u8d25\uff0cret\uff1a" + respRet);
                                    new StatsReporter().send(2, 3, "\u8bf7\u6c42\u5f02\u5e38", requestId, response);
                                }
                            } else {
                                Log2.verbose("gamesdk_Request", "\u5237\u65b0token\u6570\u636e\u5f02\u5e38");
                                new StatsReporter().send(2, 1, "\u8bf7\u6c42\u5931\u8d25", requestId, response);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // On transport failure no stamp is written, so the next call tries
                            // again.
                            Log2.warn("gamesdk_Request", "\u8bf7\u6c42\u5237\u65b0token\u63a5\u53e3\u5f02\u5e38\u4e86\uff1a", e);
                            new StatsReporter().send(2, 3, "\u8bf7\u6c42\u5f02\u5e38", requestId,
                                    "error: " + e.getMessage());
                        }
                    });
        } else {
            Log2.info("gamesdk_Request", "performRefreshToken error and url: " + url);
        }
    }

    public void reset() {
        SessionState.reset();
    }

    /**
     * Resolves which restore payload login() should use. The stored value wins; if it is empty or
     * null, a non-empty tmpRestorePayload is written through setRestorePayload and returned.
     * Example: stored "" and tmp "abc" writes "abc" to the bean and cache and returns "abc"; both
     * empty returns "".
     */
    public final String resolveRestorePayload() {
        String payload = getRestorePayload();
        Log2.info("gamesdk_Request", "getTrulyRestorePayload restorePayLoad: " + payload
                + " tmpRestorePayLoad: " + tmpRestorePayload);
        if (!TextUtils.isEmpty(payload)) {
            return payload;
        }
        if (!TextUtils.isEmpty(tmpRestorePayload)) {
            setRestorePayload(tmpRestorePayload);
            return tmpRestorePayload;
        }
        return "";
    }

    // ---- public helpers ------------------------------------------------- //

    public void saveCredentials(long uid, String token) {
        if (getUserInfo() != null) {
            getUserInfo().setUid(uid);
            getUserInfo().setToken(token);
            getUserInfo().setRestorePayLoad("");
        }
        CacheUtils.putLong("key_user_id_cache", uid);
        CacheUtils.putString("key_biz_token_cache", token);
        CacheUtils.putString("key_restore_payload_cache", "");
    }

    /**
     * Commits a successful login. A missing bean or empty token is reported with StatsReporter
     * send(1, 2, …) and returns without changing state or refreshing membership, so loginInfo
     * itself must be non-null.
     */
    public void updateLoginInfo(LoginInfoBean loginInfo) {
        synchronized (lock) {
            UserInfoBean userInfo = loginInfo.getUserInfo();
            if (userInfo == null || TextUtils.isEmpty(userInfo.getToken())) {
                Log2.verbose("gamesdk_Request", "\u66f4\u65b0\u7528\u6237\u6570\u636e\uff0ctoken\u4e3a\u7a7a");
                new StatsReporter().send(1, 2, "\u8bf7\u6c42\u5230\u7684\u6570\u636e\u4e3a\u7a7a", "", "");
                return;
            }
            Log2.info("gamesdk_Request", "updateLoginInfo loginInfo: " + userInfo.getRestorePayLoad());

            // The server's bean becomes the in-memory session as-is, so later setters change this
            // same object.
            setUserInfo(userInfo);

            // The cache is written inside the lock, so getUid2, getToken2 and getRestorePayload
            // cannot see a new bean before its values reach the cache.
            CacheUtils.putString("key_biz_token_cache", userInfo.getToken());
            CacheUtils.putLong("key_user_id_cache", userInfo.getUid());
            CacheUtils.putString("key_restore_payload_cache",
                    userInfo.getRestorePayLoad());
            CacheUtils.putBoolean("key_account_is_login", true);
            UserInfoBean.Mobile mobile = userInfo.getMobile();
            // The masked mobile goes to PreferenceUtils rather than CacheUtils; it is stored as ""
            // when the response has no mobile.
            PreferenceUtils.putString("key_masked_mobile",
                    mobile != null ? mobile.getMaskedMobile() : "");

            StringCallback stringCallback = AppEnv.getStringCallback();
            // The host is notified only when a restore payload came back. A fresh bean carrying
            // just uid, token and payload is serialized, so other fields of the server bean stay
            // out of the JSON.
            if (!TextUtils.isEmpty(userInfo.getRestorePayLoad()) && stringCallback != null) {
                UserInfoBean loginInfoBean = new UserInfoBean();
                loginInfoBean.setUid(userInfo.getUid());
                loginInfoBean.setToken(userInfo.getToken());
                loginInfoBean.setRestorePayLoad(userInfo.getRestorePayLoad());
                stringCallback.onResult(JsonUtils.toJson(loginInfoBean));
            }
        }

        // Called after the synchronized block, so the lock is not held while membership refresh
        // runs.
        refreshMembership();
    }

    public final void setUserInfo(UserInfoBean userInfo) {
        synchronized (lock) {
            this.userInfo = userInfo;
        }
    }

    /**
     * Writes the bean when one exists and always writes the cache, keeping both read paths
     * consistent.
     */
    public final void setRestorePayload(String payload) {
        if (getUserInfo() != null) {
            getUserInfo().setRestorePayLoad(payload);
        }
        CacheUtils.putString("key_restore_payload_cache", payload);
    }

    public final UserInfoBean getUserInfo() {
        synchronized (lock) {
            return userInfo;
        }
    }


    /**
     * Same pattern as setRestorePayload, for the token; refreshToken uses it for the new token.
     */
    public final void updateToken(String token) {
        if (getUserInfo() != null) {
            getUserInfo().setToken(token);
        }
        CacheUtils.putString("key_biz_token_cache", token);
    }

    // ---- outbound helpers --------------------------------------------- //

    public final void guestLogin(final LoginCallback callback) {
        Log2.debug("gamesdk_Request", "get tourist account");
        final String url = UserApiUrls.touristLoginUrl;
        if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
            final String requestId = HttpUtils.newRequestId();
            HttpUtils.post(url, HttpUtils.buildHeaders(requestId),
                    RequestBody.create(HttpUtils.MEDIA_TYPE, requestId),
                    new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            LoginInfoBean loginInfo = new Gson().fromJson(response,
                                    LoginInfoBean.class);
                            CommonRes respCommon = loginInfo.getRespCommon();
                            if (respCommon != null) {
                                int respRet = respCommon.getRet();
                                if (respRet == 0) {
                                    // With ret 0 but no usable token the callback fails and the
                                    // method returns before any state is written.
                                    if (loginInfo.getUserInfo() == null
                                            || TextUtils.isEmpty(loginInfo.getUserInfo().getToken())) {
                                        callback.onResult(Boolean.FALSE, "GuestLogin: Empty Token");
                                        new StatsReporter().send(1, 2, "\u8bf7\u6c42\u5230\u7684\u6570\u636e\u4e3a\u7a7a",
                                                requestId, response);
                                        return;
                                    }
                                    Log2.info("gamesdk_Request", "\u6e38\u5ba2\u767b\u5f55\u6210\u529f");
                                    updateLoginInfo(loginInfo);
                                    // Stamping here makes the next refreshToken call skip for the
                                    // rest of the day, since a fresh token was just issued.
                                    PreferenceUtils.putLong("key_last_refresh_token",
                                            System.currentTimeMillis());
                                    callback.onResult(Boolean.TRUE, null);
                                } else {
                                    Log2.verbose("gamesdk_Request", "\u6e38\u5ba2\u767b\u5f55\u5931\u8d25\uff0cret\uff1a" + requestId + " === "
                                            + response);
                                    callback.onResult(Boolean.FALSE, "GuestLogin: " + respRet
                                            + " " + respCommon.getMsg());
                                    new StatsReporter().send(1, 1, "\u8bf7\u6c42\u5931\u8d25", requestId, response);
                                    ErrorReporter errorReporter = AppEnv.getErrorReporter();
                                    if (errorReporter != null) {
                                        // errCode is written as a JSON number: ret 1001 with msg
                                        // "x" gives {"errMsg":"x","errCode":1001}.
                                        errorReporter.onResult("{\"errMsg\":\"" + respCommon.getMsg()
                                                + "\",\"errCode\":" + respRet + "}");
                                    }
                                }
                            } else {
                                Log2.verbose("gamesdk_Request", "\u6e38\u5ba2\u767b\u5f55\u6570\u636e\u5f02\u5e38");
                                callback.onResult(Boolean.FALSE, "GuestLogin: Invalid RespCommon");
                                new StatsReporter().send(1, 3, "\u8bf7\u6c42\u5f02\u5e38", requestId, response);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            Log2.warn("gamesdk_Request", "\u6e38\u5ba2\u767b\u5f55\u5931\u8d25", e);
                            callback.onResult(Boolean.FALSE, "GuestLogin: Post Failed " + e.getMessage());
                            new StatsReporter().send(1, 3, "\u8bf7\u6c42\u5f02\u5e38", requestId,
                                    "error: " + e.getMessage());
                        }
                    });
        } else {
            Log2.info("gamesdk_Request", "guestLogin error and url: " + url);
            callback.onResult(Boolean.FALSE, "GuestLogin: Invalid URL");
        }
    }

    /**
     * Restores an earlier account. Same flow and callback contract as guestLogin, with messages
     * prefixed "AuthLogin:" and StatsReporter first argument 4.
     */
    public final void authLogin(final LoginCallback callback) {
        Log2.info("gamesdk_Request", "\u5f00\u59cbAuthLogin");
        final String url = UserApiUrls.authLoginUrl;
        if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
            final String requestId = HttpUtils.newRequestId();
            HttpUtils.post(url, HttpUtils.buildHeaders(requestId),
                    RequestBody.create(HttpUtils.MEDIA_TYPE, requestId),
                    new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            LoginInfoBean loginInfo = new Gson().fromJson(response,
                                    LoginInfoBean.class);
                            CommonRes respCommon = loginInfo.getRespCommon();
                            if (respCommon != null) {
                                int respRet = respCommon.getRet();
                                if (respRet == 0) {
                                    Log2.info("gamesdk_Request", "AuthLogin\u6210\u529f");
                                    // Unlike guestLogin, the empty-token case is an else branch
                                    // rather than an early return, with the same effect: no state
                                    // is written.
                                    if (loginInfo.getUserInfo() == null
                                            || TextUtils.isEmpty(loginInfo.getUserInfo().getToken())) {
                                        callback.onResult(Boolean.FALSE,
                                                "AuthLogin: Empty Token");
                                        Log2.info("gamesdk_Request", "performAuthLogin\uff0ctoken\u4e3a\u7a7a");
                                        new StatsReporter().send(4, 2, "\u8bf7\u6c42\u5230\u7684\u6570\u636e\u4e3a\u7a7a",
                                                requestId, response);
                                    } else {
                                        updateLoginInfo(loginInfo);
                                        PreferenceUtils.putLong("key_last_refresh_token",
                                                System.currentTimeMillis());
                                        callback.onResult(Boolean.TRUE, null);
                                    }
                                } else {
                                    Log2.verbose("gamesdk_Request", "AuthLogin\u5931\u8d25\uff0cret\uff1a" + respRet);
                                    callback.onResult(Boolean.FALSE, "AuthLogin: " + respRet
                                            + " " + respCommon.getMsg());
                                    new StatsReporter().send(4, 1, "\u8bf7\u6c42\u5931\u8d25", requestId, response);
                                    ErrorReporter errorReporter = AppEnv.getErrorReporter();
                                    if (errorReporter != null) {
                                        // errCode is quoted here, so ret 1001 with msg "x" gives
                                        // {"errMsg":"x","errCode":"1001"}, unlike the numeric form
                                        // in guestLogin.
                                        errorReporter.onResult("{\"errMsg\":\"" + respCommon.getMsg()
                                                + "\",\"errCode\":\"" + respRet + "\"}");
                                    }
                                }
                            } else {
                                Log2.verbose("gamesdk_Request", "AuthLogin\u6570\u636e\u5f02\u5e38");
                                callback.onResult(Boolean.FALSE, "AuthLogin: Invalid RespCommon");
                                new StatsReporter().send(4, 3, "\u8bf7\u6c42\u5f02\u5e38", requestId, response);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            Log2.warn("gamesdk_Request", "\u8bf7\u6c42AuthLogin\u63a5\u53e3\u5f02\u5e38\u4e86\uff1a", e);
                            callback.onResult(Boolean.FALSE, "AuthLogin: Post Failed " + e.getMessage());
                            new StatsReporter().send(4, 3, "\u8bf7\u6c42\u5f02\u5e38", requestId,
                                    "error: " + e.getMessage());
                        }
                    });
        } else {
            Log2.info("gamesdk_Request", "performAuthLogin error and url: " + url);
            callback.onResult(Boolean.FALSE, "AuthLogin: Invalid URL");
        }
    }

    /**
     * Prefers the host-provided MembershipService: each call registers a new listener that
     * overrides nothing and then calls refresh. Without a service it falls back to
     * MembershipManager.pullMembershipData().
     */
    public final void refreshMembership() {
        MembershipService membershipService = AppEnv.getMembershipService();
        if (membershipService != null) {
            MembershipListeners.addListener(new MembershipListeners.Listener() {
            });
            membershipService.refresh();
        } else {
            MembershipManager.pullMembershipData();
        }
    }


    public boolean isLoggedIn() {
        // Both parts must hold. Because a non-null bean takes precedence, a bean with uid 0 reads
        // as logged out even if the cache still holds a uid.
        return getUid2() != 0 && !TextUtils.isEmpty(getToken2());
    }

    public long getUid2() {
        // Reads the bean when one is set, else key_user_id_cache with 0 meaning no user.
        if (getUserInfo() != null) {
            return getUserInfo().getUid();
        }
        return CacheUtils.getLong("key_user_id_cache", 0L);
    }

    public String getToken2() {
        // Bean first, else key_biz_token_cache defaulting to "".
        if (getUserInfo() != null) {
            return getUserInfo().getToken();
        }
        return CacheUtils.getString("key_biz_token_cache", "");
    }

    public String getRestorePayload() {
        // Bean first, else key_restore_payload_cache; the bean's value may be null, which callers
        // treat as empty through TextUtils.isEmpty.
        if (getUserInfo() != null) {
            return getUserInfo().getRestorePayLoad();
        }
        return CacheUtils.getString("key_restore_payload_cache", "");
    }

    // ---- login engine --------------------------------------------------- //

    public void login(LoginCallback callback0) {
        // Decision order: a valid session reports success at once without a network call or token
        // refresh. Otherwise a resolvable restore payload (stored or tmp) selects authLogin, and
        // an empty one falls through to guestLogin.
        if (!isLoggedIn()) {
            if (!TextUtils.isEmpty(resolveRestorePayload())) {
                authLogin(callback0);
            } else {
                guestLogin(callback0);
            }
        } else {
            // Membership is refreshed before the callback, so the host gets success after the
            // refresh has been started.
            refreshMembership();
            callback0.onResult(Boolean.TRUE, null);
        }
    }
}
