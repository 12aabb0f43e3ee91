/*
 * Fetches a game token for the cmcp channel and hands it to queued TokenCallback listeners.
 * Callers register through addTokenCallback, which triggers getGameToken. That method either logs
 * in first, serves the cached token, or starts requestH5GameToken on a background thread. The
 * background request posts the access token, caches the returned token and expiry, and reports
 * through an HttpUtils callback. Failures go through retryGameToken until the shared counter
 * reaches three, and results reach listeners through dispatchTokenResult. The cached token,
 * expiry, retry count and last fetch time are static state shared by all callers.
 */
package account.session;

import android.text.TextUtils;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.ReportApi;
import com.cmcm.cmgame.utils.ThreadUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.log3.Log2;
import cmgame.sdk.StatsReporter;
import cmgame.sdk.CmGameSdk;
import cmgame.sdk.LoginCallback;
import sdk.TokenCallback;

public class GameTokenManager {

    /**
     * Listeners waiting for the next result; in this class the list is changed only while holding
     * lock, and it is emptied after each dispatch.
     */
    public static ArrayList<TokenCallback> sTokenListener = new ArrayList<>();
    /**
     * The counter starts at 0, so a request is retried at most three times after its first
     * failure, four attempts in all, before giving up.
     */
    private static int TOKEN_MAX_TRY_TIMES =  3; // 获取 game token 的最大重试次数
    /**
     * Shared by all requests and reset to 0 after a success or after giving up.
     */
    public static int retryCount = 0;
    /**
     * Epoch milliseconds of the last successful fetch; 0 means none yet in this process, which
     * isTokenStale treats as stale.
     */
    public static long lastTokenFetchTime = 0;
    public static final Object lock = new Object();

    public static String getGameToken() {
        // On success the response string passed here is the new token; on failure the exception
        // message becomes the error sent to listeners.
        HttpUtils.Callback callback = new HttpUtils.Callback() {
            @Override
            public void onSuccess(String response) {
                notifyTokenResult(response, null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                notifyTokenResult(null, throwable.getMessage());
            }
        };
        // When logged out, the method only starts a login and returns null; the token request or
        // an error dispatch follows in the login callback.
        if (!SessionManager.getInstance().isLoggedIn()) {
            SessionManager.getInstance().login(new LoginCallback() {
                @Override
                public void onResult(Boolean ret, String msg) {
                    if(ret) {
                        requestH5GameToken(callback);
                    } else {
                        notifyTokenResult(null, msg);
                    }
                }
            });
            return null;
        }

        // Expiry is stored in seconds, so the current time is converted from milliseconds before
        // the two are compared.
        String gameToken = CacheUtils.getString("cmcp", null);
        long expireTime = CacheUtils.getLong("cmcp-expire-time", 0);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        Log2.debug("gamesdk_token", "getGameToken isLogin: " + SessionManager.getInstance().isLoggedIn() +
                " expireTime: " + expireTime + " curTimeSecs: " + curTimeSecs);
        boolean isValidToken = ReportApi.isValidToken(gameToken);
        // A refresh starts when the cached token fails validation or when no fetch succeeded
        // within the last hour, even if the cached token has not expired.
        if (!isValidToken || isTokenStale()) {
            requestH5GameToken(callback);
        }
        // A still-valid token is dispatched at once while any refresh runs in the background;
        // because dispatch empties the queue, the refreshed token later reaches only listeners
        // added after this point.
        if (isValidToken && curTimeSecs < expireTime) {
            // 未过期时使用旧 gameToken
            dispatchTokenResult(gameToken, null);
        }
        // Returns the cached value as it is, which may be null, invalid or expired; the listener
        // path is the one that checks validity.
        return gameToken;
    }

    public static void requestH5GameToken(HttpUtils.Callback tokenCallback) {
        String gameToken = CacheUtils.getString("cmcp", "");
        long expireTime = CacheUtils.getLong("cmcp-expire-time", -1);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        String accessToken = SessionManager.getInstance().getToken2();
        // 2592000 seconds is 30 days, so the flag is true when the stored expiry lies more than 30
        // days ahead; with no stored expiry the default -1 makes it false. It is only logged.
        final boolean isTempGameToken = expireTime - 2592000 > curTimeSecs;

        // Without an access token nothing is requested and no callback runs, so queued listeners
        // keep waiting until a later call dispatches.
        if(TextUtils.isEmpty(accessToken)) {
            Log2.debug("gamesdk_token", "requestH5GameToken token is null and isTempGameToken: " +
                    isTempGameToken + " hasSavedGameToken: " + !TextUtils.isEmpty(gameToken));
            return;
        }
        ThreadUtils.execute(new ThreadUtils.Task() {
            @Override
            public String getName() {
                return "initGameAccountInfo";
            }

            @Override
            public void run() {
                // The body carries the app id, the access token and a one-element channel list of
                // cmcp, the same key later read from the response map.
                TokenGetBean getBean = new TokenGetBean();
                getBean.setApp_id(CmGameSdk.getConfig().getAppId());
                getBean.setToken(accessToken);
                List<String> channelIds = new ArrayList<>();
                channelIds.add("cmcp");
                getBean.setChannel_id(channelIds);
                String tokenBeanStr = JsonUtils.toJson(getBean);
                String tokenUrl = GamePayUrls.getTokenUrl();
                try {
                    Log2.debug("gamesdk_token", "getTokenUrl: " + tokenUrl);
                    String response = HttpUtils.postSync(tokenUrl, null, tokenBeanStr);
                    ResponseBean<Map<String, GameTokenBean>> responseBean =
                            JsonUtils.fromJson(new TypeToken<ResponseBean<Map<String, GameTokenBean>>>() {}, response);
                    // A null or unsuccessful response goes to the retry path first and is then
                    // reported with sub-code 1; missing cmcp data uses sub-code 2 and an exception
                    // uses sub-code 3.
                    if(responseBean == null || !responseBean.isSuccess()) {
                        Log2.debug("gamesdk_token", "initGameAccountInfo fail2 response: " + response);
                        String errorMessage = "GetToken: " + (responseBean != null ? responseBean.getCode() + " " +
                                responseBean.getMsg() : "Network error");
                        onTokenRequestFailed(tokenCallback, errorMessage);
                        StatsReporter reporter = new StatsReporter();
                        reporter.send(3, 1, "请求失败",
                                tokenBeanStr, response);
                        return;
                    }
                    Map<String, GameTokenBean> data = responseBean.getData();
                    GameTokenBean gameTokenBean = data != null ? data.get("cmcp") : null;
                    if (gameTokenBean != null) {
                        String newGameToken = gameTokenBean.getGame_token();
                        long newExpireTime = gameTokenBean.getExpire_time();
                        Log2.debug("gamesdk_token", "saveGameTokenToLocal isTempGameToken: " + isTempGameToken +
                                " expire_time: " + newExpireTime);
                        // After caching, the fetch time and counter are updated, so isTokenStale
                        // returns false for the next hour and a later failure gets a fresh set of
                        // retries.
                        cacheGameToken(gameTokenBean);
                        setLastTokenFetchTime(System.currentTimeMillis());
                        setRetryCount(0);
                        if (tokenCallback != null) {
                            tokenCallback.onSuccess(newGameToken);
                        }
                    } else {
                        Log2.debug("gamesdk_token", "initGameAccountInfo fail response: " + response);
                        StatsReporter reporter = new StatsReporter();
                        reporter.send(3, 2, "请求到的数据为空",
                                tokenBeanStr, response);
                        onTokenRequestFailed(tokenCallback, "GetToken: " + "Missing data");
                    }
                } catch (Exception e) {
                    // Any exception, such as a failed post or parse, is handled like a failed
                    // response and retried.
                    Log2.debug("gamesdk_token", "initGameAccountInfo fail3 e: " + e.getMessage());
                    onTokenRequestFailed(tokenCallback, "Exception: " + e.getMessage());
                    StatsReporter reporter = new StatsReporter();
                    reporter.send(3, 3, "请求异常",
                            tokenBeanStr, "requestH5GameToken error" + e.getMessage() );
                }
            }
        });
    }

    /**
     * The listener is queued before the lookup so that an immediate dispatch of a cached token
     * already includes it.
     */
    public static void addTokenCallback(TokenCallback callback) {
        synchronized (lock) {
            sTokenListener.add(callback);
        }
        getGameToken();
    }

    public static void onTokenRequestFailed(HttpUtils.Callback callback, String errMsg) {
        retryGameToken(callback, errMsg);
    }

    public static void notifyTokenResult(String gameToken, String errMsg) {
        dispatchTokenResult(gameToken, errMsg);
    }

    /**
     * Only a token that passes ReportApi.isValidToken is forwarded; otherwise listeners get null
     * with the given error, or Invalid GameToken when the error is empty, e.g. (null, null)
     * becomes (null, Invalid GameToken).
     */
    public static void dispatchTokenResult(String gameToken, String errMsg) {
        final String finalRetMsg;
        final String finalGameToken;
        final boolean isValidToken = ReportApi.isValidToken(gameToken);
        finalGameToken = (isValidToken) ? gameToken : null;
        if (isValidToken) {
            finalRetMsg = null;
        } else if (TextUtils.isEmpty(errMsg)){
            finalRetMsg = "Invalid GameToken";
        } else {
            finalRetMsg = errMsg;
        }
        // Listeners run while holding lock and the list is cleared afterwards, so each registered
        // callback receives at most one result.
        synchronized (lock) {
            int count = sTokenListener.size();
            if (count > 0) {
                Log2.debug("gamesdk_token", "onGameTokenResult => valid gameToken [" + isValidToken + "]");
                for (int i = 0; i < count; i++) {
                    TokenCallback callback = sTokenListener.get(i);
                    if (callback != null) {
                        callback.onTokenResult(finalGameToken, finalRetMsg);
                    }
                }
                sTokenListener.clear();
            }
        }
    }

    public static void cacheGameToken(GameTokenBean bean) {
        persistGameToken(bean);
    }

    /**
     * A null bean writes nothing, so the cached token and expiry stay as they were.
     */
    public static void persistGameToken(GameTokenBean bundle) {
        if (bundle != null) {
            CacheUtils.putString("cmcp", bundle.getGame_token());
            CacheUtils.putLong("cmcp-expire-time", bundle.getExpire_time());
        }
    }

    public static void retryGameToken(HttpUtils.Callback callback, String errMsg) {
        // Trace with retryCount 2: a failure raises it to 3 and requests again; the next failure
        // finds 3, not below the limit, so the counter resets to 0 and onFailure carries the last
        // error message.
        if (retryCount < TOKEN_MAX_TRY_TIMES) { // 失败次数
            setRetryCount(++retryCount);
            requestH5GameToken(callback);
        } else {
            setRetryCount(0);
            persistGameToken(null);
            if (callback != null) {
                callback.onFailure(new RuntimeException(errMsg));
            }
        }
    }

    public static int setRetryCount(int count) {
        retryCount = count;
        return retryCount;
    }

    public static long setLastTokenFetchTime(long time) {
        lastTokenFetchTime = time;
        return lastTokenFetchTime;
    }

    public static boolean isTokenStale() {
        long now = System.currentTimeMillis();
        // A fetch 59 minutes ago gives false, one 61 minutes ago gives true, and 0 (never fetched)
        // gives true.
        if(lastTokenFetchTime != 0 && now - lastTokenFetchTime <= TimeUnit.HOURS.toMillis(1)) {
            return false;
        }
        return true;
    }
}
