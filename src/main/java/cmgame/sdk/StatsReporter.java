/*
 * Sets up the stats reporter and sends account-failure events. initSdk runs a named task that
 * builds the common device and app params, configures Reporter and starts it. buildParams sets
 * payloadPending when no layout payload is cached, and uploadPayload later adds a payload to the
 * common params once and clears the flag. send reports one account-error event.
 */
package cmgame.sdk;

import android.app.Application;
import android.content.ContentValues;
import android.text.TextUtils;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.utils.DeviceInfoUtils;
import com.cmcm.cmgame.utils.SdkGlobals;
import com.cmcm.cmgame.utils.StringCache;
import com.cmcm.cmgame.utils.NamedTaskRunner;
import com.cmcm.cmgame.utils.AppVersion;

import device.DeviceInfo2;
import reporting.Reporter;

public class StatsReporter {

    /**
     * True only between a buildParams call that found no cached payload and the next uploadPayload
     * call.
     */
    public static boolean payloadPending;

    public static void uploadPayload(String payload) {
        // When no payload is pending, the call does nothing, so a payload is added at most once
        // after each init that lacked one.
        if (payloadPending) {
            ContentValues params = new ContentValues();
            params.put("payload", payload);
            Reporter.addCommonParams(params);
            payloadPending = false;
        }
    }

    public static void initSdk(final Application application) {
        NamedTaskRunner.execute(new NamedTaskRunner.NamedRunnable() {
            @Override
            public void run() {
                Reporter.setDebug(false);
                // Params are built inside the task, so they reflect SdkGlobals and StringCache at
                // the time the task runs.
                ContentValues params = buildParams(application);
                DeviceInfo2 deviceInfo = new DeviceInfo2(application);
                Reporter.setChannel("");
                Reporter.setDatFileInputStream(application.getResources().openRawResource(R.raw.kfmt));
                Reporter.setTestEnv(false);
                Reporter.init(application, "gamemoneysdk_public", params, 394, deviceInfo);
            }

            @Override
            public String getName() {
                return "initialize";
            }
        });
    }

    public static ContentValues buildParams(Application application) {
        ContentValues params = new ContentValues();
        params.put("xaid", DeviceInfoUtils.getAndroidId(application));
        params.put("", AppVersion.getVersionCode(application));
        params.put("", SdkGlobals.getAppId());
        String mobile = StringCache.getString("key_masked_mobile", "");
        // 1 when a masked mobile number is cached, otherwise 0.
        params.put("", TextUtils.isEmpty(mobile) ? 0 : 1);
        params.put("", 0);

        params.put("brand", DeviceInfoUtils.getBrand());
        params.put("model", DeviceInfoUtils.getModel());
        params.put("api_level", DeviceInfoUtils.getSdkInt());
        DeviceInfoUtils.OsVersion os = DeviceInfoUtils.getOsVersion();
        String v = os.getRelease();
        // A null release becomes an empty string, and a null incremental falls back to the raw
        // release value, which may itself be null.
        params.put("", v == null ? "" : v);
        String v2 = os.getIncremental();
        params.put("", v2 == null ? v : v2);

        params.put("", SdkGlobals.getInstallId());
        params.put("", CmGameSdk.getSdkVersion());

        // The uid is sent as a decimal string.
        params.put("accountid", Long.toString(SdkGlobals.getUid()));
        params.put("uptime", 1000);
        params.put("imei", "");
        params.put("mac", "");
        params.put("game_version", "");

        params.put("", "");
        String payload = StringCache.getString("sp_layout_payload", "");
        if (TextUtils.isEmpty(payload)) {
            payloadPending = true;
        }
        params.put("payload", payload);
        return params;
    }

    /**
     * Reports a failed account request: type (1 login, 2 token refresh, 3 game token, 4 auth
     * login), code (1 failed, 2 empty data, 3 error), a message, and the request and reply.
     */
    public void send(int type, int code, String message, String request, String response) {
        ContentValues data = new ContentValues();
        data.put("type", type);
        data.put("code", code);
        data.put("msg", message);
        data.put("request", request);
        data.put("response", response);
        Reporter.report("gamesdk_account", data, false);
    }
}
