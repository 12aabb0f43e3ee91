package renranex.cloud.kit.mqtt.service;

/**
 * Receives the trace lines of a MqttAndroidClient.
 */
public interface MqttTraceHandler {
    void traceDebug(String tag, String message);

    void traceError(String tag, String message);

    void traceException(String tag, String message, Exception e);
}
