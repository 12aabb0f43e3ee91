/*
 * Singleton that starts every registered BaseSdk manager and routes cloud-device requests to them.
 * init runs the component initers and starts each manager with one shared InitCallback that folds
 * their results into a single report. It then keeps kpck from the kpPass JSON or the corpKey
 * parameter. applyCloudDevice hands a BD request straight to a BD manager when one fits. Otherwise
 * it submits a TaskExecutor request carrying kpck and the combined manager flags, and passes the
 * returned device to the manager matching its iaas. kpck is set only in init, so earlier requests
 * carry null.
 */
package renranex.game.kit.delegate;

import app.sdk.BaseSdk;
import app.sdk.DeviceCallbacks;

import android.app.Activity;
import android.app.Application;

import app.log.Logger2;

import app.device.DeviceCallback;
import app.device.DeviceResponseParser;
import app.device.PassDeviceResponse;
import app.device.TaskExecutor;
import app.device.TimeLimitConfig;

import java.lang.ref.WeakReference;
import java.util.List;

import renranex.game.kit.initer.Initer;
import renranex.game.lib.core.inter.SDKParams;

import org.json.JSONObject;

import errors.ErrorCodes;

public class GameBoxManagerDelegate {

    private static GameBoxManagerDelegate instance = new GameBoxManagerDelegate();

    public static GameBoxManagerDelegate getInstance(){
        return instance;
    }

    /**
     * Set while a TaskExecutor request is outstanding; a call arriving meanwhile returns without
     * ever invoking its callback.
     */
    private boolean applyLoading;

    /**
     * ORs the flags of all non-null managers, e.g. managers with flags 1 and 4 give 5; an empty or
     * null list gives 0.
     */
    private int getSupportFlag() {
        List<BaseSdk> list =  BaseSdk.getAll();
        int flag = 0;
        if (list!=null && list.size()>0){
            for (BaseSdk mgr : list){
                if (mgr != null){
                    flag = flag | mgr.getFlag();
                }
            }
        }
        return flag;
    }

    public void applyCloudDevice(final Activity activity, String params, final DeviceCallbacks.ApplyListener callback){

        List<BaseSdk> list =  BaseSdk.getAll();
        if (list==null || list.size()<=0){
            Logger2.debug("Apply device return, manager is null");
            if (callback != null) {
                callback.onApply(1202,
                        null, ErrorCodes.create(-10003, "manager is null"));
            }
            return;
        }

        // only bd
        if (list.size()==1 && ("BD".equals(list.get(0).getName()))){
            list.get(0).apply(activity, params, callback);
            return;
        }

        // a BD pass goes straight to its manager, if there is one
        String pass = null;
        // getString throws when params is not JSON or lacks "pass", leaving pass null so the
        // request takes the general path.
        try{
            JSONObject obj = new JSONObject(params);
            pass = obj.getString("pass");
        }catch (Exception e){
        }
        if (pass != null && ("BD".equals(pass))){
            BaseSdk bsm = DeviceResponseParser.findMatchingDevice(pass);
            // If no manager matches "BD", the request falls through to the remote path below.
            if (bsm!=null){
                bsm.apply(activity, params, callback);
                return;
            }
        }

        if (applyLoading){
            return;
        }
        applyLoading = true;

        String pkgName = null, deviceId = null;
        JSONObject joParams = null;
        try {
            joParams = new JSONObject(params);
            // If params is not valid JSON, joParams and both ids stay null, and the null joParams
            // is still handed to TimeLimitConfig.fromJson.
            pkgName = joParams.optString("pkgName", null);
            deviceId = joParams.optString("deviceId", null);
        }catch (Exception e){
            Logger2.debug(e.getLocalizedMessage());
        }

        int flag = getSupportFlag();
        TaskExecutor.getInstance().submitDeviceRequest(kpck, deviceId, pkgName, flag, TimeLimitConfig.fromJson(joParams), new DeviceCallback() {
            @Override
            public void callback(int code, PassDeviceResponse.DeviceData deviceData, int errCode, String errMsg) {
                // Cleared first so every outcome, error or success, lets the next apply go out.
                applyLoading = false;

                if (deviceData == null){
                    if (callback != null) {
                        callback.onApply(code, null, ErrorCodes.create(errCode, errMsg));
                    }
                    return;
                }

                // Stored in the static BaseSdk.ticket before the code is checked, so any response
                // with device data replaces the previous ticket.
                BaseSdk.ticket = deviceData.ticket;

                // Only code 1201 leads on to a manager; any other code reaches the caller with its
                // error code and message unchanged.
                if (code==1201){
                    BaseSdk manager = DeviceResponseParser.findMatchingDevice(deviceData.iaas);
                    if (manager==null){
                        Logger2.debug("Apply device return, manager is null");
                        if (callback != null) {
                            callback.onApply(1202,
                                    null, ErrorCodes.create(-10003, "Unsupport iaas " + deviceData.iaas));
                        }
                        return;
                    }

                    // The chosen manager receives the original params string together with the
                    // device data.
                    manager.applyDevice(params, deviceData, callback);
                }else{

                    if (callback != null) {
                        callback.onApply(code, null, ErrorCodes.create(errCode, errMsg));
                    }
                }

            }
        });

    }

    /**
     * Merges the init results of several managers into one report. Code 1102 counts a failure and
     * appends its message, 1101 counts a success, and other codes are ignored. Once successes plus
     * failures reach the total, it reports once: 1101 if any manager succeeded, else 1102, with
     * the joined failure messages. With three managers where one fails with "a" and two succeed,
     * the third result triggers 1101 with "a". The listener is held weakly, so a collected
     * listener gets nothing.
     */
    public static class InitCallback implements DeviceCallbacks.InitListener2{

        private int initTotal;
        private int successNum;
        private int failedNum;

        private boolean returned;

        private String errMsg = null;

        private WeakReference<DeviceCallbacks.InitListener2> callbackRef;

        private InitCallback(int count, DeviceCallbacks.InitListener2 callback){
            this.initTotal = count;
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onCallback(int code, String msg) {
            // Results arriving after the combined report has gone out are dropped.
            if (returned){ return; }

            if (code == 1102){
                Logger2.debug("code:" + code + ", msg:" + msg);

                if (errMsg != null){
                    errMsg += "," + msg;
                } else {
                    errMsg = msg;
                }

                failedNum++;
            }

            if (code == 1101){
                successNum++;
            }

            if ((successNum + failedNum)>=initTotal){
                returned = true;

                if (successNum > 0){
                    if (callbackRef!=null && callbackRef.get() != null){
                        callbackRef.get().onCallback(1101, errMsg);
                    }
                }else{
                    if (callbackRef!=null && callbackRef.get() != null){
                        callbackRef.get().onCallback(1102, errMsg);
                    }
                }
            }
        }
    }

    private String kpck;

    public void init(Application context, SDKParams initParams, final DeviceCallbacks.InitListener2 callback) {

        boolean enableLog = initParams!=null && initParams.get("enableLog", false);
        // init components
        Initer.init(context, true);

        List<BaseSdk> list =  BaseSdk.getAll();
        Logger2.info("BaseDeviceMananger size: " + list.size());
        if (list==null || list.size()<=0){
            if (callback != null) {
                callback.onCallback(1102, "No supported game lib");
            }
            return;
        }

        // One InitCallback is shared by all managers, so its counters add up results across them.
        InitCallback initCb = new InitCallback(list.size(), callback);
        for (BaseSdk mgr : list){
            if (mgr != null){
                Logger2.info("manager init " + mgr.getName());
                mgr.init(context, initParams, initCb);
            }
        }

        // renranex params
        try {
            // A kpck found in the kpPass JSON string wins over corpKey; any parse error is logged
            // and leaves kpck for the fallback.
            if (initParams.contains("kpPass")) {
                String kppass = initParams.get("kpPass", null);
                if (kppass != null) {
                    JSONObject obj = new JSONObject(kppass);

                    kpck = obj.optString("kpck", null);
                }
            }
        } catch (Exception ex) {
            Logger2.info(ex.getMessage());
        }

        if (kpck == null && initParams != null) {
            kpck = initParams.get("corpKey", null);
        }
    }
}
