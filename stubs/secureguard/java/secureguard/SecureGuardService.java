/*
 * Stand-in for the security app's VIP service (com.freeme.secureguard), which the VIP library binds to
 * over AIDL. Under Robolectric a test hands this binder to bindService. It holds no account and reports
 * no VIP: meal-expire and login requests are answered with empty records, unless a test's own call
 * sets the record it pushes. A login request signs in the account a test set, if any, and reports it
 * to the asking package. Records cross through the library's cipher (stubs/vip-cipher). Every call
 * is recorded for tests.
 */
package secureguard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import aidl.ISecureGuardService;
import aidl.UnionVipChangeListener;
import com.ixvirex.unionvipfusionclientlib.util.StringCipherKt;

public class SecureGuardService extends ISecureGuardService.Stub {
    public final List<String> calls = new ArrayList<>();
    private final Map<String, UnionVipChangeListener> listeners = new LinkedHashMap<>();
    private String mealExpire = "";
    private String account = "";
    private boolean signedIn;

    /** Sets the meal-expire record pushed from now on, and pushes it to every registered client. */
    public synchronized void setMealExpire(String record) throws android.os.RemoteException {
        mealExpire = record;
        for (UnionVipChangeListener listener : listeners.values()) {
            listener.notifyMealExpire(record);
        }
    }

    /** Sets the account (a login record in JSON) that the next login request signs in. */
    public synchronized void setAccount(String loginInfo) {
        account = loginInfo;
    }

    @Override
    public synchronized void registerCallBack(String vipPkg, int clientVersion, UnionVipChangeListener callback) {
        calls.add("registerCallBack " + vipPkg);
        listeners.put(vipPkg, callback);
    }

    @Override
    public synchronized void requestMealExpireInfo(String packageName) throws android.os.RemoteException {
        calls.add("requestMealExpireInfo " + packageName);
        UnionVipChangeListener listener = listeners.get(packageName);
        if (listener != null) {
            listener.notifyMealExpire(mealExpire);
        }
    }

    @Override
    public synchronized void requestDeviceMealExpireInfo(String packageName) throws android.os.RemoteException {
        calls.add("requestDeviceMealExpireInfo " + packageName);
        UnionVipChangeListener listener = listeners.get(packageName);
        if (listener != null) {
            listener.notifyUserAndDeviceMealExpire(mealExpire);
        }
    }

    @Override
    public synchronized void requestLoginInfo(String packageName) throws android.os.RemoteException {
        calls.add("requestLoginInfo " + packageName);
        UnionVipChangeListener listener = listeners.get(packageName);
        if (listener != null) {
            listener.notifyLoginInfo(signedIn ? StringCipherKt.encrypt(account) : "");
        }
    }

    @Override
    public synchronized void checkLoginStatus() {
        calls.add("checkLoginStatus");
    }

    @Override
    public synchronized void requestReceiveVip(String vipPkg) {
        calls.add("requestReceiveVip " + vipPkg);
    }

    @Override
    public synchronized void login(String loginInfo) throws android.os.RemoteException {
        String vipPkg;
        try {
            vipPkg = new JSONObject(StringCipherKt.decrypt(loginInfo)).getString("vipPkg");
        } catch (JSONException e) {
            calls.add("login unreadable");
            return;
        }
        calls.add("login " + vipPkg);
        UnionVipChangeListener listener = listeners.get(vipPkg);
        if (!account.isEmpty() && listener != null) {
            signedIn = true;
            listener.notifyLoginInfo(StringCipherKt.encrypt(account));
        }
    }

    @Override
    public synchronized void logout(String data) {
        calls.add("logout");
    }

    @Override
    public synchronized void requestLocalHuaweiOpenId(String vipPkg) {
        calls.add("requestLocalHuaweiOpenId " + vipPkg);
    }

    @Override
    public boolean needShowVipDialog(String packageName) {
        return false;
    }

    @Override
    public String getServerUrl() {
        return "";
    }

    @Override
    public int getServerVersion() {
        return 1;
    }

    /** No optional feature of the real security app is offered. */
    @Override
    public boolean support(int type) {
        return false;
    }
}
