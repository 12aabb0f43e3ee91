/*
 * Builds each device-service endpoint by appending a fixed path to a base URL. The base URL is
 * read again on every call, so a changed system property applies to the next URL built.
 */
package app.device;

public class ApiUrls {
    // A setting (system property cloud.device.url) points it at the stand-in on this machine.
    private static String baseUrl() {
        return System.getProperty("cloud.device.url", "https://api.device-service.example");
    }

    public static String connectUrl() {
        return baseUrl() + "/api/device/connect";
    }

    public static String heartBeatUrl() {
        return baseUrl() + "/api/queen/heart/beat";
    }

    public static String popUrl() {
        return baseUrl() + "/api/device/queen/pop";
    }

    public static String pushUrl() {
        return baseUrl() + "/api/device/queen/push";
    }

    public static String firstFrameReportUrl() {
        return baseUrl() + "/api/video/first/frame/report";
    }
}
