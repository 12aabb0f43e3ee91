/*
 * Builds JSON request parameter objects from global SDK state, device information and the current
 * session. buildParams and buildAccountParams both add the app id, Android id, version code,
 * install id, session token, a seconds-based echo token and a fresh id from buildRequestId. The
 * general set also adds a bare numeric uid, the restore payload, an access key, the cached layout
 * payload and the SDK version. The account set instead sends uid as "appId:uid". Each call returns
 * a new object, and the builder holds no mutable state.
 */
package request.params;

import android.content.Context;

import com.cmcm.cmgame.utils.DeviceInfoUtils;
import com.cmcm.cmgame.utils.SdkGlobals;
import com.cmcm.cmgame.utils.StringCache;
import com.cmcm.cmgame.utils.AppVersion;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import account.session.SessionManager;

public class RequestParamsBuilder {
    private static final String PARAM_APP_ID = "app_id";
    private static final String PARAM_DEVICE_ID = "device_id";
    private static final String PARAM_CLIENT_VER = "client_ver";
    private static final String PARAM_CLIENT_CN = "client_cn";
    private static final String PARAM_CLIENT_IID = "client_iid";
    private static final String PARAM_TOKEN = "token";
    private static final String PARAM_UID = "uid";
    private static final String PARAM_RESTORE_PAYLOAD = "restore_payload";
    private static final String PARAM_ECHO_TOKEN = "echo_token";
    private static final String PARAM_ACCESS_KEY = "access_key";
    private static final String PARAM_PAYLOAD = "payload";
    /**
     * Preference key that loadLayoutPayload reads the cached layout payload string from.
     */
    private static final String KEY_LAYOUT_PAYLOAD = "sp_layout_payload";

    private static final String PARAM_REQUEST_ID = "request_id";
    private static final String PARAM_SDK_VERSION = "sdk_ver";

    public RequestParamsBuilder() {
    }

    /**
     * If any put throws JSONException, the exception is swallowed and the object is returned with
     * only the keys added before the failure.
     */
    public JSONObject buildParams() {
        JSONObject params = new JSONObject();
        Context context = SdkGlobals.getContext();

        try {
            params.put(PARAM_APP_ID, SdkGlobals.getAppId());
            params.put(PARAM_DEVICE_ID, DeviceInfoUtils.getAndroidId(context));
            params.put(PARAM_CLIENT_VER, Integer.toString(AppVersion.getVersionCode(context)));
            // client_cn is always sent as an empty string.
            params.put(PARAM_CLIENT_CN, "");

            String clientIid = SdkGlobals.getInstallId();
            params.put(PARAM_CLIENT_IID, clientIid);
            String token = SessionManager.getInstance().getToken2();
            params.put(PARAM_TOKEN, token);

            // uid is sent as a bare decimal string here, whereas buildAccountParams prefixes it
            // with the app id.
            params.put(PARAM_UID, Long.toString(SdkGlobals.getUid()));
            params.put(PARAM_RESTORE_PAYLOAD, SessionManager.getInstance().getRestorePayload());

            // Echo token is the current time in whole seconds, truncated by integer division; for
            // example, 5999 ms becomes "5".
            long echoToken = System.currentTimeMillis() / 1000;
            params.put(PARAM_ECHO_TOKEN, Long.toString(echoToken));

            params.put(PARAM_ACCESS_KEY, "YOUR_ACCESS_KEY");

            params.put(PARAM_REQUEST_ID, buildRequestId());

            params.put(PARAM_PAYLOAD , loadLayoutPayload());

            params.put(PARAM_SDK_VERSION, SdkGlobals.getSdkVersion());

        } catch (JSONException e) {
        }

        return params;
    }

    /**
     * Joins the current millisecond time in lowercase hex, a dash, and a random int in [0,
     * Integer.MAX_VALUE) in hex; for example, 255 ms and 26 give "ff-1a". Two calls in the same
     * millisecond differ only in the random part.
     */
    public final String buildRequestId() {
        return new StringBuilder(Long.toHexString(System.currentTimeMillis()))
                .append("-")
                .append(Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE)))
                .toString();
    }

    /**
     * Same base fields as buildParams, but without restore payload, access key, payload or SDK
     * version. uid is qualified with the app id; for example, app id "a1" and uid 42 give "a1:42".
     */
    public JSONObject buildAccountParams() {
        JSONObject params = new JSONObject();
        Context context = SdkGlobals.getContext();

        try {
            params.put(PARAM_APP_ID, SdkGlobals.getAppId());
            params.put(PARAM_DEVICE_ID, DeviceInfoUtils.getAndroidId(context));
            params.put(PARAM_CLIENT_VER, Integer.toString(AppVersion.getVersionCode(context)));
            params.put(PARAM_CLIENT_CN, "");

            String clientIid = SdkGlobals.getInstallId();
            params.put(PARAM_CLIENT_IID, clientIid);
            String token = SessionManager.getInstance().getToken2();
            params.put(PARAM_TOKEN, token);

            params.put(PARAM_UID, SdkGlobals.getAppId() + ":" + SdkGlobals.getUid());

            long echoToken = System.currentTimeMillis() / 1000;
            params.put(PARAM_ECHO_TOKEN, Long.toString(echoToken));

            params.put(PARAM_REQUEST_ID, buildRequestId());
        } catch (JSONException e) {
        }

        return params;
    }

    /**
     * Returns the cached layout payload, or an empty string when nothing is stored under the key.
     */
    public final String loadLayoutPayload() {
        return StringCache.getString(KEY_LAYOUT_PAYLOAD, "");
    }
}
