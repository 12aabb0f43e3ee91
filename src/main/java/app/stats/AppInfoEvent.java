/*
 * Builds an "app" event describing the app and SDK. The head holds session and device identifiers,
 * client time and app identity. The body holds platform, SDK version and type, user agent and app
 * version. send() creates an instance and passes it to the inherited sendIfNeeded.
 */
package app.stats;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import session.RoundIdProvider;
import app.info.AppInfo;

public class AppInfoEvent extends RoundIdProvider<AppInfoEvent> {

    private AppInfoEvent(Context context) {
        super(RoundIdProvider.appContext);
    }

    public static void send(Context context) {
        new AppInfoEvent(context).sendIfNeeded();
    }

    @Override
    public String getEventType() {
        return "app";
    }

    @Override
    protected synchronized JSONObject buildJson() {
        if (cachedJson != null && cachedJson.length() > 0)
            return cachedJson;

        try {
            cachedJson = new JSONObject();
            JSONObject head = new JSONObject();
            head.put("initid", initId);
            head.put("sessionid", sessionId);
            head.put("deviceid", deviceId);
            head.put("clttm", System.currentTimeMillis());
            head.put("corpkey", corpKey);
            head.put("userid", AppInfo.getAppUuid() != null ? AppInfo.getAppUuid() : "");
            head.put("channel", AppInfo.getChannel() != null ? AppInfo.getChannel() : "");

            JSONObject body = new JSONObject();
            body.put("from", "android");
            String sdkver = AppInfo.getSdkVerName();
            // Null values become empty strings, so every body key is present.
            body.put("sdkver", sdkver == null ? "" : sdkver);
            String sdktype = AppInfo.getSdkVerType();
            body.put("sdktype", sdktype == null ? "" : sdktype);
            String ua = AppInfo.getUserAgent();
            body.put("ua", ua == null ? "" : ua);
            String appver = AppInfo.getAppVerName();
            body.put("appver", appver == null ? "" : appver);

            cachedJson.put("head", head);
            cachedJson.put("body", body);

            return cachedJson;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
