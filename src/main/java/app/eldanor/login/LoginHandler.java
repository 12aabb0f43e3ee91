/*
 * Runs on the main looper and turns integer message codes into account actions for a hosted game.
 * These are login from a third-party provider or the local user cache, logout, a pay dialog,
 * clearing the cache and logging in again, a back press, and server checks of third-party
 * credentials. Every outcome is reduced to JSON and forwarded to GameController.sendCloudMessage
 * as "login", "logout" or "pay", but only while activity is non-null, so release() silences later
 * results. The methods share activity, the two dialog fields, the lazily built loading dialog and
 * savedUiVisibility, which each dialog captures before showing and restores on dismiss.
 */
package app.eldanor.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import renranex.game.kit.EventReporter;
import renranex.game.kit.GameBoxManager;
import renranex.game.kit.GameController;
import renranex.game.kit.GameInfo;
import renranex.mini.cp.R;
import renranex.mini.cp.auth.AuthType;
import renranex.mini.cp.user.AccountActivity;
import renranex.mini.cp.user.PayActivity;
import renranex.mini.cp.user.widget.Loading;

import app.util3.Logger2;

import app.auth.AuthManager;
import app.auth.LoginEventListener;
import app.auth.PayEventListener;
import app.auth.ThirdPartyAuth;

import app.account.AuthInfo;
import app.account.UserCache;

import app.net.LoginRequest2;

import org.json.JSONObject;

/**
 * Also serves as the listener handed to the third-party provider in loginFromCache.
 */
public class LoginHandler extends Handler implements LoginEventListener, PayEventListener {
    public static final String TAG = "KpCpMsgHandler";
    public GameController gameController;
    public Loading loadingDialog;
    /**
     * Non-null only while a pay or account dialog is alive; each dismiss listener sets its field
     * back to null, which lets openPay and openAccountDialog build a fresh dialog next time.
     */
    public PayActivity payDialog;
    public AccountActivity accountDialog;
    /**
     * Copied once in the constructor and left null when the agent, controller or GameInfo is null;
     * passed unchanged to dialogs and login requests.
     */
    public String gameId;
    public String pkgName;
    public String corpKey;
    public String channel;

    public ThirdPartyAuth authProvider;

    /**
     * -1 means nothing was captured; both dialogs write the decor view's system UI flags here just
     * before showing and restore them on dismiss, so opening one overwrites what the other saved.
     */
    public int savedUiVisibility = -1;

    public Activity activity;

    public LoginHandler(Activity activity, GameBoxManager xxAgent, GameController controller) {
        // Binding to the main looper means handleMessage, and every dialog and toast it creates,
        // runs on the UI thread whichever thread posts the message.
        super(Looper.getMainLooper());
        AuthType authType = AuthType.NONE;
        this.activity = activity;
        if (xxAgent != null) {
            corpKey = xxAgent.getCorpKey();
            channel = xxAgent.getChannel();
        }
        if (controller != null) {
            gameController = controller;
            GameInfo gameInfo = controller.getGameInfo();
            if (gameInfo != null) {
                pkgName = gameInfo.pkgName;
                gameId = gameInfo.id;
            }
        }

        // Fetched once here; it may be null, and every use checks for that.
        AuthManager passportManager = AuthManager.getInstance();
        authProvider = passportManager.getAuthProvider();
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes: 1 cached login, 2 clear cache and log in again, 3 pay with a JSON string in obj,
        // 4 logout, 5 back press, 21 check a third-party user map, 22 log in with an auth-info
        // map; any other code is ignored.
        switch (msg.what) {
            case 1:
                loginFromCache();
                break;
            case 4:
                logout();
                break;
            case 3:
                // obj must be present, since toString on a null obj throws NullPointerException
                // here.
                openPay(msg.obj.toString());
                break;
            case 2:
                clearAndRelogin();
                break;
            case 5:
                if (activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
                break;
            case 21:
                // obj must be a Map, or the cast fails with ClassCastException.
                checkThirdLogin((Map<String, Object>) msg.obj);
                break;
            case 22:
                loginByAuthInfo((Map<String, Object>) msg.obj);
                break;
        }
    }

    /**
     * Dismisses any open pay or account dialog and drops activity and the provider; afterwards the
     * send methods forward nothing because they require a non-null activity. Errors are only
     * logged.
     */
    public void release() {
        try {
            if (payDialog != null) {
                if (payDialog.isShowing()) {
                    payDialog.dismiss();
                }
                payDialog = null;
            }
            if (accountDialog != null) {
                if (accountDialog.isShowing()) {
                    accountDialog.dismiss();
                }
                accountDialog = null;
            }
            activity = null;
            authProvider = null;
        }catch (Exception e){
            Logger2.logInfo(TAG, e.getMessage());
        }
    }

    /**
     * Tries sources in order. A provider whose type is USER or AUTH gets the login request, with
     * this as listener, and the method returns. Otherwise the cached user is accepted only when
     * guid and token are non-null and account is non-empty. Anything else, including an exception
     * while loading, opens the account dialog with no preset account. Example: a cache whose
     * account is "" falls through to the dialog.
     */
    public final void loginFromCache() {
        //如果有第三方登录信息,则先前检查服务器是否有效
        if (authProvider != null) {
            AuthType authType = authProvider.getAuthType();
            if (authType == AuthType.USER) {
                authProvider.requestUserLogin(this);
                Logger2.logDebug(TAG, "Third user info login");
                return;
            } else if (authType == AuthType.AUTH) {
                authProvider.requestAuthLogin(this);
                Logger2.logDebug(TAG, "Third auth info login");
                return;
            }
        }

        //自动尝试缓存登录
        try {
            Map<String, Object> userMap = UserCache.load(activity);
            UserCache userCache = UserCache.fromMap(userMap);
            if (userCache.guid != null && userCache.token != null && null!=userCache.account && userCache.account.length()>0) {
                // The whole cached map is the login payload; the reporting that follows swallows
                // its own exceptions so it cannot disturb the result.
                sendLoginResult(1, "", userMap);
                try {
                    EventReporter.setUserGuid(userCache.guid);
                    JSONObject obj = new JSONObject();
                    obj.put("acct", userCache.account);
                    EventReporter.sendEvent("ACCOUNT_CACHELOGIN_OK", obj);
                } catch (Exception e) {
                }
                return;
            }
        }
        catch (Exception e) {
            Logger2.logInfo(TAG, e.getMessage());
        }

        openAccountDialog(null);
    }

    public final void logout() {
        // Clearing before notifying means a later loginFromCache without a provider opens the
        // account dialog.
        UserCache.clear(activity);

        try {
            EventReporter.sendEvent("ACCOUNT_LOGOUT_OK");
            EventReporter.setUserGuid(null);
        } catch (Exception e) {
        }

        sendLogoutResult();
    }

    /**
     * Returns without any result when a pay dialog is already showing; a missing or finishing
     * activity yields a failure result, which is forwarded only in the finishing case.
     */
    public final void openPay(String payEvent) {
        //检查充值面板
        if (payDialog != null && payDialog.isShowing()) {
            return;
        }

        //参数检查
        if (activity == null || activity.isFinishing()) {
            sendPayResult(0, activity == null ? null : activity.getString(R.string.msg_params_error), null);
            return;
        }

        HashMap<String, Object> orderInfo = new HashMap<>();

        // Copies every top-level key except "event" into orderInfo; malformed JSON is only logged
        // and leaves orderInfo empty, so the dialog may still open. Example:
        // {"event":"pay","amount":6} becomes {amount=6}.
        try {
            JSONObject jo = new JSONObject(payEvent);

            Iterator<String> iterator = jo.keys();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                if ("event".equals(key)) {
                    continue;
                }
                orderInfo.put(key, jo.get(key));
            }
        }
        catch (Exception e) {
            Logger2.logInfo(TAG, e.getMessage());
        }

        //提取用户缓存
        Map<String, Object> userMap = UserCache.load(activity);
        UserCache userCache = UserCache.fromMap(userMap);

        //当前用户已经退出
        if (userCache == null || userCache.guid == null) {
            if (activity != null) {
                Toast.makeText(activity, activity.getString(R.string.msg_user_not_login), Toast.LENGTH_SHORT).show();
            }

            sendPayResult(0, activity.getString(R.string.msg_user_not_login), null);
            return;
        }

        //进入充值页面
        payDialog = new PayActivity(activity, corpKey, gameId, pkgName);
        payDialog.setOrderInfo(orderInfo);
        payDialog.setUserInfo(userCache.guid, userCache.account);
        // Clearing payDialog on dismiss is what allows the next openPay; the UI flags are put back
        // only if a value was saved.
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                payDialog = null;
                try {
                    if(savedUiVisibility!=-1) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
                    }
                }catch (Exception e){
                    Logger2.logInfo(TAG, e.getMessage());
                }
            }
        });
        payDialog.setResultListener(new PayActivity.PayResultListener() {
            @Override
            public void onPayResult(int code, String msg, Map<String, Object> shareMap) {
                // Any code other than 1 is reported as 0.
                sendPayResult(code == 1 ? 1 : 0, msg, shareMap);
            }
        });

        // Captured right before show so dismiss restores the flags the screen had before the
        // dialog appeared.
        savedUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();

        payDialog.show();
    }

    /**
     * With the cache cleared, the cache branch of loginFromCache cannot succeed, so unless the
     * provider takes over, the account dialog opens.
     */
    public final void clearAndRelogin() {
        UserCache.clear(activity);
        loginFromCache();
    }

    /**
     * Verifies a third-party user map with the server using request type "11" and its guid, token
     * and account. Success needs the response's "user" value to be 1; then the submitted map, not
     * the response, is cached and sent to the game. Otherwise the error text comes from the
     * response's "error" key or a localized fallback, and is shown, reported, sent as a failure
     * and passed to the provider. A null parsed user only logs and returns without a result.
     */
    public final void checkThirdLogin(Map<String, Object> userMap) {
        try {
            final UserCache cacheInfo = UserCache.fromMap(userMap);
            if(cacheInfo==null){
                Logger2.logInfo(TAG, "Check third login user null " + userMap);
                return;
            }

            showLoading();

            LoginRequest2 loginRequest = new LoginRequest2(activity, "11");
            loginRequest.setCorpKey(corpKey);
            loginRequest.setPkgName(pkgName);
            loginRequest.setCallback(new LoginRequest2.LoginResultCallback() {
                @Override
                public void onResult(Map<String, Object> resultMap) {
                    // The loading dialog shown before the request is closed first on every
                    // outcome.
                    dismissLoading();

                    if (resultMap == null || !resultMap.containsKey("user") ||
                            (Integer) resultMap.get("user") != 1) {
                        String err = "";
                        if (resultMap != null && resultMap.containsKey("error")) {
                            err = resultMap.get("error").toString();
                        } else if (activity != null) {
                            err = activity.getString(R.string.kp_user_check_login_fail);
                        }
                        if (activity != null) {
                            Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
                        }

                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("acct", cacheInfo.account);
                            obj.put("error", err);
                            obj.put("guid", cacheInfo.guid);

                            EventReporter.sendEvent("ACTIVITY_CHECKLOGIN_ERROR", obj);
                        } catch (Exception e) {
                        }

                        sendLoginResult(0, err, null);

                        // The provider is told after the game, and its exceptions are swallowed so
                        // they cannot affect the result already sent.
                        try {
                            if (authProvider != null) {
                                authProvider.onLoginResult(0, err);
                            }
                        } catch (Exception e) {
                        }

                        return;
                    }

                    EventReporter.setUserGuid(cacheInfo.guid);
                    UserCache.save(activity, userMap);

                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("acct", cacheInfo.account);

                        EventReporter.sendEvent("ACTIVITY_CHECKLOGIN_SUCCESS", obj);
                    } catch (Exception e) {
                    }

                    sendLoginResult(1, "", userMap);

                    try {
                        if (authProvider != null) {
                            authProvider.onLoginResult(1, "");
                        }
                    } catch (Exception e) {
                    }
                }
            });
            loginRequest.execute(cacheInfo.guid, cacheInfo.token, cacheInfo.account);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs in with third-party auth info through request type "12", which also carries the
     * channel. err stays null only when the response is non-empty, has no "error" key and has a
     * "guid". An empty or null response gives the localized auth failure, or "" without an
     * activity, which still counts as failure because only null means success. Example:
     * {"guid":"g1"} succeeds, {"error":"x","guid":"g1"} fails with "x", {} fails with the
     * fallback.
     */
    public void loginByAuthInfo(Map<String, Object> authInfoMap) {
        try {
            final AuthInfo authInfo = AuthInfo.fromMap(authInfoMap);
            if(authInfo==null){
                Logger2.logInfo(TAG, "Login by auth info null " + authInfo);
                return;
            }

            showLoading();

            LoginRequest2 loginRequest = new LoginRequest2(activity, "12");
            loginRequest.setCorpKey(corpKey);
            loginRequest.setPkgName(pkgName);
            loginRequest.setChannel(channel);

            loginRequest.setCallback(new LoginRequest2.LoginResultCallback() {
                @Override
                public void onResult(Map<String, Object> resultMap) {
                    dismissLoading();

                    String err=null;
                    if (null!=resultMap && resultMap.size()>0) {
                        if (resultMap.containsKey("error")) {
                            err = resultMap.get("error").toString();
                        } else if(!resultMap.containsKey("guid")) {
                            err = "guid empty";
                        }
                    } else {
                        err = activity != null ? activity.getString(R.string.kp_user_auth_fail) : "";
                    }

                    if (null!=err) {
                        if (activity != null) {
                            Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
                        }

                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("acct", authInfo.account);
                            obj.put("error", err);
                            obj.put("uninqueId", authInfo.uniqueId);

                            EventReporter.sendEvent("ACTIVITY_USERAUTH_ERROR", obj);
                        } catch (Exception e) {
                        }

                        sendLoginResult(0, err, null);

                        try {
                            if (authProvider != null) {
                                authProvider.onLoginResult(0, err);
                            }
                        } catch (Exception e) {
                        }

                        return;
                    }

                    // Fills in the request's uniqueId when the server omits "uninqueId", so the
                    // cached map carries it either way; unlike checkThirdLogin, the server
                    // response is what gets cached and sent.
                    if(!resultMap.containsKey("uninqueId")){
                        resultMap.put("uninqueId", authInfo.uniqueId);
                    }

                    // Concatenation turns the guid value, whatever its type, into a string.
                    EventReporter.setUserGuid(resultMap.get("guid") + "");
                    UserCache.save(activity, resultMap);

                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("acct", authInfo.account);
                        obj.put("uninqueId", authInfo.uniqueId);

                        EventReporter.sendEvent("ACTIVITY_USERAUTH_SUCCESS", obj);
                    } catch (Exception e) {
                    }

                    sendLoginResult(1, "", resultMap);

                    try {
                        if (authProvider != null) {
                            authProvider.onLoginResult(1, "");
                        }
                    } catch (Exception e) {
                    }

                }
            });
            loginRequest.execute(authInfo.uniqueId, authInfo.authToken, authInfo.authTime, authInfo.authSign, authInfo.account);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The loading dialog is built once and reused; nothing is shown when the activity is gone or
     * finishing.
     */
    public final void showLoading() {
        if (activity != null && !activity.isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = Loading.create(activity);
            }
            loadingDialog.show();
        }
    }

    /**
     * code and err are only logged: the game receives just the map as JSON, so every failure
     * arrives as "login" with a null payload. Example: sendLoginResult(0, "x", null) forwards
     * ("login", null).
     */
    public void sendLoginResult(int code, String err, Map<String, Object> map) {
        Logger2.logDebug(TAG, "sendLogin , code: " + code + (err == null ? "" : (", err: " + err)));

        String msg = null;
        if (map != null) {
            JSONObject jo = new JSONObject(map);
            msg = jo.toString();
        }

        Logger2.logDebug(TAG, "onLogin:" + msg);
        if (activity != null) {
            sendCloudMessage("login", msg);
        }
    }

    public void sendLogoutResult() {
        Logger2.logDebug(TAG, "sendLogout ");
        if (activity != null) {
            sendCloudMessage("logout", null);
        }
    }

    /**
     * Same shape as sendLoginResult: a failure, or a success without shareMap, reaches the game as
     * "pay" with a null payload.
     */
    public void sendPayResult(int code, String err, Map<String, Object> map) {
        Logger2.logDebug(TAG, "sendPay , code: " + code + (err == null ? "" : (", err: " + err)));

        String msg = null;
        if (map != null) {
            JSONObject jo = new JSONObject(map);
            msg = jo.toString();
        }

        if (activity != null) {
            sendCloudMessage("pay", msg);
        }
    }

    /**
     * Drops the message with a log line when no controller was supplied at construction.
     */
    public final void sendCloudMessage(final String cmd, final String payload) {
        if (gameController == null) {
            Logger2.logInfo(TAG, "send cloud message mController is null");
            return;
        }

        Logger2.logDebug(TAG, "sendCloudMessage " + cmd);

        gameController.sendCloudMessage(cmd, payload);
    }

    /**
     * Fails at once when the activity is missing or finishing. Otherwise it saves the UI flags
     * even if an account dialog is already showing, then builds a new dialog only when none is
     * showing, so repeated calls never stack dialogs.
     */
    public final void openAccountDialog(final String account) {
        //参数检查
        if (activity == null || activity.isFinishing()) {
            sendLoginResult(0, activity == null ? null : activity.getString(R.string.msg_params_error), null);
            return;
        }

        savedUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();

        //进入账号页面
        if (accountDialog == null || !accountDialog.isShowing()) {
            accountDialog = new AccountActivity(activity, corpKey, pkgName, account);
            accountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    accountDialog = null;

                    try {
                        if(savedUiVisibility!=-1 && activity!=null) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
                        }
                    }
                    catch (Exception e){
                        Logger2.logInfo(TAG, e.getMessage());
                    }
                }
            });
            accountDialog.setResultListener(new AccountActivity.AccountResultListener() {
                @Override
                public void onSuccess(Map<String, Object> accountInfo) {
                    // The account is cached before it is reported, so a later loginFromCache may
                    // find it.
                    UserCache.save(activity, accountInfo);

                    sendLoginResult(1, "", accountInfo);
                }

                @Override
                public void onFailure(String msg) {
                    // Failure forwards ("login", null); msg only reaches the log.
                    sendLoginResult(0, msg, null);
                }
            });
            accountDialog.show();
        }
    }

}
