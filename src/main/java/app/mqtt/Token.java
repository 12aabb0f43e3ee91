package app.mqtt;

import wire.MqttResponse;

/**
 * Read-only result view; MqttActionToken fills it by delegating to internalToken.
 */
public interface Token {
    public ActionCallback getActionCallback();

    public Client getClient();

    public int [] getGrantedQos();

    public int getMessageId();

    public MqttResponse getResponse();

    public boolean getSessionPresent();
}
