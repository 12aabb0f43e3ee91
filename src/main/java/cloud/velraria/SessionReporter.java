/*
 * Reports device use and disconnects a cloud device, choosing the backend by whether the device
 * was reused: SessionApi when reused, DeviceApi otherwise. reportDevice runs on the caller's
 * thread and sends only when QueueController holds non-empty params; disconnect makes its call on
 * a ThreadPoolManager thread and reports through an optional callback with 1011 on success or
 * -1011 on failure.
 */
package cloud.velraria;

import android.content.Context;

import com.yd.yunapp.gameboxlib.impl.model.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import app.gamedata.GameInfo2;
import app.threadpool.ThreadPoolManager;
import game.session.Callback2;
import game.session.QueueController;
import remote.DeviceApi;
import remote.SessionApi;

public class SessionReporter {

    /**
     * Holds the application context, so no Activity passed in is kept.
     */
    private Context appContext;

    public SessionReporter(Context context) {
        appContext = context.getApplicationContext();
    }

    public void reportDevice(DeviceInfo deviceInfo, String packageName, boolean reused) {
        Map<String, String> params = QueueController.getInstance(appContext).getParams();
        if (deviceInfo == null) {
            return;
        }
        if (!params.isEmpty()) {
            if (!reused) {
                DeviceApi.reportDevice(appContext, deviceInfo.getDeviceId(), packageName, params);
            } else {
                SessionApi.reportDevice(appContext, deviceInfo.getDeviceId(), packageName, params);
            }
        }
    }

    public void disconnect(final boolean reused, final DeviceInfo deviceInfo,
                           final GameInfo2 sessionParams, final HashMap<String, Object> params, final Callback2<String> callback) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean disconnected = false;
                // Without a device nothing is sent and the callback gets the failure result.
                if (deviceInfo != null) {
                    if (reused) {
                        disconnected = SessionApi.disconnect(appContext,
                                "/disconnect/apply", sessionParams, deviceInfo, params);
                    } else if (sessionParams == null) {
                        disconnected = DeviceApi.release(appContext, deviceInfo);
                    } else {
                        disconnected = DeviceApi.disconnect(appContext,
                                "/disconnect", deviceInfo, sessionParams.getGid() + "");
                    }
                }
                if (disconnected) {
                    if (callback != null) {
                        callback.onResult("success", 1011);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult("failed", -1011);
                    }
                }
            }
        });
    }

}
