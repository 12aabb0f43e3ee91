/*
 * Bundles a wire response with the action token it belongs to so both travel together. The fields
 * are public and mutable as well as exposed through getters.
 */
package app.mqtt;

import wire.MqttResponse;

public class TokenPair {
    public MqttResponse response;
    public MqttActionToken token;

    public TokenPair(MqttResponse response, MqttActionToken token) {
        this.response = response;
        this.token = token;
    }

    public MqttResponse getResponse() {
        return response;
    }

    public MqttActionToken getToken() {
        return token;
    }
}
