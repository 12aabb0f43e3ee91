package renranex.cloud.kit.mqtt.modle;

/**
 * One topic to subscribe, with its qos and the handle of the connection that stores it.
 */
public class Subscription {
    private final String topic;
    private final int qos;
    private String clientHandle;

    public Subscription(String topic, int qos) {
        this.topic = topic;
        this.qos = qos;
    }

    public String getTopic() {
        return topic;
    }

    public int getQos() {
        return qos;
    }

    public void setClientHandle(String clientHandle) {
        this.clientHandle = clientHandle;
    }

    @Override
    public String toString() {
        return "Subscription{topic='" + topic + "', qos=" + qos + ", handle='" + clientHandle + "'}";
    }
}
