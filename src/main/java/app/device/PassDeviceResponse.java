/*
 * Plain data holders filled by DeviceRequestTask.parseResponse and DeviceResponseParser. Fields
 * read through JsonUtils hold -1 for ints, 0 for ts and null for strings when the key was missing
 * or null. VideoConfig fields default to 0 instead.
 */
package app.device;

import java.util.List;

public class PassDeviceResponse {
    public int code;//状态码
    public String msg;
    public long ts;
    /**
     * Null when the reply has no data key or its value is not a JSON object.
     */
    public DeviceData data;

    @Override
    public String toString() {
        return "PassDeviceResponseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", ts=" + ts +
                ", data=" + data +
                '}';
    }

    public static class DeviceData {
        public String iaas;
        public String deviceId;
        public String deviceNum;
        public Object resource;
        public AppConfig appConfig;//app配置参数--
        public String ticket;
        public int mqtt;
    }

    public static class AppConfig {
        public int quality;
        public int voiceStatus;
        public List<VideoConfig> videoConfigs;
        /**
         * Filled through getInt, so this is -1 when absent.
         */
        public long trialDuration;  //试用时长
        public long touchTimeOut;
        public long gameTimeOut;
    }

    public static class VideoConfig {
        public int quality;
        public int width;
        public int height;
        public int codeRate;
        public int minFrameRate;
        public int maxFrameRate;
        public int minDropFrame;
        public int maxDropFrame;
    }
}
