package app.device;

public interface DeviceCallback {
    /**
     * status is 1201 on success, 1202 on failure, 1203 when no device is free, or 4004.
     */
    void callback(int status, PassDeviceResponse.DeviceData data, int errorCode, String errorMsg);
}
