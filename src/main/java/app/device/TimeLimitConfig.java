/*
 * Holds time limits and pass-through strings for a device request; fromJson reads them from JSON
 * and DeviceRequestTask.buildRequestBody sends them.
 */
package app.device;

import org.json.JSONObject;

import app.log.Logger2;

public class TimeLimitConfig {
    public long availableTime;
    public long foregroundTimeout;
    public long backgroundTimeout;
    public String transferInfo;
    public String vmsMockInfo;

    public int pretensionValue;

    /**
     * Timing fields default to -1 when absent, so buildRequestBody leaves them out. A null json
     * throws inside the try and returns a config left at 0 and null, which is left out the same
     * way.
     */
    public static TimeLimitConfig fromJson(JSONObject json) {
        TimeLimitConfig config = new TimeLimitConfig();
        try {
            config.availableTime = json.optLong("availableTime", -1);
            config.foregroundTimeout = json.optLong("foregroundTimeout", -1);
            config.backgroundTimeout = json.optLong("backgroundTimeout", -1);
            try {
                JSONObject extInfo = json.optJSONObject("extInfo");
                // extInfo is read only when it is a non-empty object; otherwise transferInfo and
                // vmsMockInfo stay null and pretensionValue stays 0, below the threshold of 2 for
                // sending.
                if (extInfo != null && extInfo.length() > 0) {
                    config.transferInfo = extInfo.optString("extTransData", null);
                    config.vmsMockInfo = extInfo.optString("vmsMockInfo", null);
                    config.pretensionValue = extInfo.optInt("applyPretensionValue", 0);
                }
            } catch (Exception e) {
                Logger2.debug(e.getMessage());
            }
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
        }
        return config;
    }
}
