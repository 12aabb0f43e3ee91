/*
 * Action token that also listens for deliveries, handing each completed delivery token to its
 * internal token.
 */
package app.mqtt;

public class DeliveryToken extends MqttActionToken implements DeliveryListener {
    public DeliveryToken() {
        super();
    }

    public DeliveryToken(String logContext) {
        super(logContext);
    }

    public void deliveryComplete(org.eclipse.paho.client.mqttv3.f_2 token) {
        this.internalToken.v(token);
    }
}
