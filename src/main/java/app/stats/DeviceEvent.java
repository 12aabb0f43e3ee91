/*
 * Reports device details: the body carries the app UUID, hardware and OS identifiers, screen data
 * and OAID, and the head carries the device id, corp key, client time and channel. sendIfNeeded
 * does nothing once a shared-preferences flag is true. The markSent override sets that flag, so
 * after a send is marked this event is not sent again while the stored flag remains.
 */
package app.stats;

import android.content.Context;

import org.json.JSONObject;

import util.DeviceIdUtil;
import util.SpHelper;
import session.RoundIdProvider;
import app.info.AppInfo;

public class DeviceEvent extends RoundIdProvider<DeviceEvent> {

    /**
     * Kept after construction because both the preference flag and the device queries need it.
     */
    private Context context;

    private DeviceEvent(Context context) {
        super(RoundIdProvider.appContext);
        this.context = context;
    }

    /**
     * Synchronized on the class, so concurrent send calls run one at a time.
     */
    public static synchronized void send(Context context) {
        new DeviceEvent(context).sendIfNeeded();
    }

    @Override
    public String getEventType() {
        return "device";
    }

    @Override
    protected JSONObject buildJson() {
        // 从AppInfo获取deviceid和appUuid
        String deviceId = AppInfo.getDeviceId(); // AppInfo中保存的deviceid
        String appUuid = AppInfo.getAppUuid(); // AppInfo中保存的appUuid

        // 获取设备信息
        String imei = DeviceIdUtil.getImei(context);
        String sysId = DeviceIdUtil.getSysId(context);
        String phoneBrand = DeviceIdUtil.getPhoneBrand();
        String phoneType = DeviceIdUtil.getPhoneType();
        String sysVersion = DeviceIdUtil.getSysVersion();
        // Appending "" turns the numeric level and screen size into strings.
        String sysLevel = DeviceIdUtil.getSysLevel() + "";
        String screenSize = DeviceIdUtil.getScreenSize(context) + "";
        String resolution = DeviceIdUtil.getResolution(context);
        String oaid = AppInfo.getOaid();

        try {
            JSONObject object = new JSONObject();

            // body中包裹设备信息
            JSONObject body = new JSONObject();
            body.put("appUuid", appUuid);
            body.put("imei", imei == null ? "" : imei);
            body.put("sysid", sysId == null ? "" : sysId);
            body.put("sysos", "android");
            body.put("syslevel", sysLevel);
            body.put("sysversion", sysVersion);
            body.put("phonebrand", phoneBrand);
            body.put("phonetype", phoneType);
            body.put("screensize", screenSize);
            body.put("resolution", resolution);
            body.put("oaid", oaid == null ? "" : oaid);

            // head中包含基础信息
            JSONObject head = new JSONObject();
            head.put("deviceid", deviceId);
            head.put("corpkey", corpKey);
            head.put("clttm", System.currentTimeMillis());
            head.put("channel", AppInfo.getChannel() != null ? AppInfo.getChannel() : "");

            object.put("head", head);
            object.put("body", body);
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void markSent() {
        SpHelper.putBoolean(context, "sp_device_event_send", true);
    }

    @Override
    public void sendIfNeeded() {
        // The key must match the one written in markSent.
        boolean b = SpHelper.getBoolean(context, "sp_device_event_send", false);
        if (b)
            return;

        super.sendIfNeeded();
    }
}
