/*
 * Read-only view of an asynchronous MQTT action: callback, client, granted QoS levels, message id,
 * response, session-present flag.
 */
package app.mqtt;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

public interface Token {
    public ActionCallback getActionCallback();

    public Client getClient();

    public int [] getGrantedQos();

    public int getMessageId();

    public MqttWireMessage getResponse();

    public boolean getSessionPresent();
}
