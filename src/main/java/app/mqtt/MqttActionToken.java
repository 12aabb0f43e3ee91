/*
 * Implements Token by forwarding every call to a wrapped internal token, which holds all the state
 * itself. Only the constructor that takes a log context creates that internal token. After the
 * no-argument constructor it stays null until the public field is assigned, and every accessor
 * dereferences it, so the field must be set before any call.
 */
package app.mqtt;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.u_2;

import wire.MqttResponse;

public class MqttActionToken implements Token {
    public u_2 internalToken = null;

    public MqttActionToken() {
        super();
    }

    public MqttActionToken(String logContext) {
        internalToken = new u_2(logContext);
    }

    public MqttException getException() {
        return internalToken.c();
    }

    public boolean isComplete() {
        return  internalToken.l();
    }

    public void setActionCallback(ActionCallback callback) {
        internalToken.r(callback);
    }

    public void setUserContext(Object userContext) {
        internalToken.z(userContext);
    }

    @Override
    public ActionCallback getActionCallback() {
        return internalToken.a();
    }

    @Override
    public Client getClient() {
        return internalToken.b();
    }

    @Override
    public int[] getGrantedQos() {
        return internalToken.d();
    }

    @Override
    public int getMessageId() {
        return internalToken.f();
    }

    @Override
    public MqttResponse getResponse() {
        return internalToken.g();
    }

    @Override
    public boolean getSessionPresent() {
        return internalToken.h();
    }
}
