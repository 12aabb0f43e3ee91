/*
 * Turns the data object of a device reply into PassDeviceResponse.DeviceData and looks up a
 * registered BaseSdk by id. parseDeviceResponse reads scalar fields through JsonUtils, keeps
 * resource as the raw JSON value, and builds an AppConfig with its list of video configs.
 * findMatchingDevice scans BaseSdk.getAll. Both methods are static and keep no state.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.Logger2;
import app.sdk.BaseSdk;

public class DeviceResponseParser {

    /**
     * Returns null if jsonStr is not a JSON object. Otherwise missing or null string fields become
     * null and missing int fields become -1.
     */
    public static PassDeviceResponse.DeviceData parseDeviceResponse(String jsonStr) {
        try {
            PassDeviceResponse.DeviceData bean = new PassDeviceResponse.DeviceData();
            JSONObject jsonObject = new JSONObject(jsonStr);

            bean.iaas = JsonUtils.getString(jsonObject, "iaas");

            bean.deviceId = JsonUtils.getString(jsonObject, "deviceid");

            JsonUtils.getString(jsonObject, "devicetype");

            bean.deviceNum = JsonUtils.getString(jsonObject, "devicenum");

            JsonUtils.getInt(jsonObject, "direction");

            bean.ticket = JsonUtils.getString(jsonObject, "ticket");

            bean.mqtt = JsonUtils.getInt(jsonObject, "mqtt");

            // resource keeps whatever org.json value is stored: an object, an array, a string, a
            // number, or JSONObject.NULL when the key is explicitly null.
            if (jsonObject.has("resource")) {
                bean.resource = jsonObject.get("resource");
            }

            //处理appConfig字段
            if (jsonObject.has("appConfig")) {
                // Errors here have their own catch, so a malformed appConfig still lets the device
                // data be returned. appConfig is assigned before its fields are read, so it can be
                // left partly filled; for example, videoConfigs stays null when an array element
                // is not an object.
                try {
                    JSONObject appConfigJson = jsonObject.getJSONObject("appConfig");
                    PassDeviceResponse.AppConfig appConfig = new PassDeviceResponse.AppConfig();
                    bean.appConfig = appConfig;

                    appConfig.quality = JsonUtils.getInt(appConfigJson, "quality");
                    appConfig.voiceStatus = JsonUtils.getInt(appConfigJson, "voiceStatus");

                    // These long fields are read with getInt, so they hold -1 when the key is
                    // absent.
                    appConfig.trialDuration = JsonUtils.getInt(appConfigJson, "trialDuration");
                    appConfig.touchTimeOut = JsonUtils.getInt(appConfigJson, "touchTimeOut");
                    appConfig.gameTimeOut = JsonUtils.getInt(appConfigJson, "gameTimeOut");
                    // 解析 videoConfigs 数组
                    JSONArray videoConfigsJson = appConfigJson.optJSONArray("videoConfigs");
                    if (videoConfigsJson != null) {
                        List<PassDeviceResponse.VideoConfig> videoConfigs = new ArrayList<>();

                        for (int i = 0; i < videoConfigsJson.length(); i++) {
                            JSONObject videoConfigJson = videoConfigsJson.getJSONObject(i);
                            PassDeviceResponse.VideoConfig videoConfig = new PassDeviceResponse.VideoConfig();

                            // optInt falls back to 0 for missing keys, unlike the -1 from
                            // JsonUtils above.
                            videoConfig.quality = videoConfigJson.optInt("quality");
                            videoConfig.width = videoConfigJson.optInt("width");
                            videoConfig.height = videoConfigJson.optInt("height");
                            videoConfig.codeRate = videoConfigJson.optInt("codeRate");
                            videoConfig.minFrameRate = videoConfigJson.optInt("minFrameRate");
                            videoConfig.maxFrameRate = videoConfigJson.optInt("maxFrameRate");
                            videoConfig.minDropFrame = videoConfigJson.optInt("minDropFrame");
                            videoConfig.maxDropFrame = videoConfigJson.optInt("maxDropFrame");

                            videoConfigs.add(videoConfig);
                        }
                        appConfig.videoConfigs = videoConfigs;
                    }
                } catch (Exception e) {
                    Logger2.debug(e.getMessage());
                }
            }

            return bean;

        } catch (Exception e) {
            Logger2.debug(e.getMessage());
            return null;
        }
    }

    /**
     * Returns the first non-null device whose getId equals deviceId, or null when none matches or
     * the list is null or empty. deviceId must be non-null whenever the list holds a non-null
     * device, since equals is called on it.
     */
    public static BaseSdk findMatchingDevice(String deviceId) {
        List<BaseSdk> allDevices = BaseSdk.getAll();
        if (allDevices != null && allDevices.size() > 0) {
            for (BaseSdk device : allDevices) {
                if (device != null) {
                    if (deviceId.equals(device.getId())) {
                        return device;
                    }
                }
            }
        }
        return null;
    }
}
