/*
 * Paho callback that also receives connect completion, with reconnect flag and server URI.
 */
package app.mqtt;

public interface ConnectCallback extends org.eclipse.paho.client.mqttv3.MqttCallbackExtended {
    public void connectComplete(boolean reconnect, String serverURI);
}
