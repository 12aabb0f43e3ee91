package renranex.cloud.kit.mqtt.modle;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * A message as it arrived, with the topic it came on.
 */
public class ReceivedMessage {
    private final String topic;
    private final MqttMessage message;

    public ReceivedMessage(String topic, MqttMessage message) {
        this.topic = topic;
        this.message = message;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * MqttMessage.toString() gives the payload as text.
     */
    public MqttMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ReceivedMessage{topic='" + topic + "', message=" + message + '}';
    }
}
