/*
 * Adapts the cloud-phone engine to the BaseSdk contract. init3 sets up engine logging, reads an
 * app key and an IME flag from the SDK params, and starts the engine singleton once. openSession
 * then builds a TelriBexPlayer for a package name and device. init3 must run before openSession,
 * because openSession uses the application and enableIme fields that init3 sets. Every init path
 * reports code 1101 to the listener, and openSession reports 1201 with the new player.
 */
package app.telribex.play;

import app.sdk.BaseSdk;
import app.sdk.DeviceCallbacks;

import android.app.Activity;
import android.app.Application;

import app.device.PassDeviceResponse;

import com.volcengine.phone.VePhoneEngine;

import renranex.game.lib.core.inter.SDKParams;

import org.json.JSONObject;

public class VePhoneProvider extends BaseSdk {
    public String appKey;
    public Application application;
    /**
     * Set only after the engine init call; a repeated init3 returns early with 1101 and does not
     * touch the engine again.
     */
    public boolean inited;
    public VePhoneEngine engine;
    public boolean enableIme;

    @Override
    public void init3(Application application, SDKParams params, DeviceCallbacks.InitListener2 listener) {
        logger.printInfo("Lib init " + getEngineVersion());
        this.application = application;
        if (inited) {
            if (listener != null) {
                listener.onCallback(1101, "");
            }
            logger.printInfo("Return init success");
            return;
        }
        VePhoneEngine.setDebug(true);
        VePhoneEngine.setLogger(new PhoneLogAdapter(logger));
        engine = VePhoneEngine.getInstance();
        int initStatus = engine.getStatus();
        logger.printInfo("Lib init status: " + initStatus);
        // A status above 1 is taken to mean the engine is already running, so init is skipped but
        // reported as success; appKey and enableIme are not read on this path.
        if (initStatus > 1) {
            if (listener != null) {
                listener.onCallback(1101, "");
            }
            logger.printInfo("Return init success 1");
            return;
        }
        // A malformed kpPass string is only logged, appKey stays null, and the defaultAppKey
        // fallback below applies.
        try {
            if (params.contains("kpPass")) {
                String kpPassStr = params.get("kpPass", null);
                if (kpPassStr != null) {
                    JSONObject json = new JSONObject(kpPassStr);
                    appKey = json.optString("", null);
                }
            }
        } catch (Exception e) {
            logger.printInfo(e.getMessage());
        }
        if (appKey == null) {
            appKey = defaultAppKey;
        }
        // The IME stays enabled when the param is absent.
        enableIme = params.get("enableIme", Boolean.TRUE).booleanValue();

        logger.printInfo("Ve2Engine init start");
        VePhoneEngine.getInstance().init(application);
        inited = true;
        if (listener != null) {
            listener.onCallback(1101, "");
        }
        logger.printInfo("Ve2Engine init success " + listener);
    }


    @Override
    public void openSession(String data, PassDeviceResponse.DeviceData dd, DeviceCallbacks.ApplyListener cb) {
        String pkgName = null;
        try {
            JSONObject jo = new JSONObject(data);
            // optString gives an empty string for a missing key, while a data string that cannot
            // be parsed leaves pkgName null.
            pkgName = jo.optString("pkgName");
        } catch (Exception e) {
            logger.printDebug(e.getMessage());
        }
        // dd must be non-null because its deviceId is read here.
        TelriBexPlayer player = new TelriBexPlayer(application, pkgName, dd.deviceId, dd);
        player.setLocalKeyboardEnabled(enableIme);
        if (cb != null) {
            cb.onApply(1201, player, null);
        }
    }

    @Override
    public String getEngineVersion() {
        return "";
    }


    @Override
    public int getChannelId() {
        return 32;
    }

    @Override
    public void attachActivity(Activity activity, String channelId, DeviceCallbacks.ApplyListener cb) {

    }
}
