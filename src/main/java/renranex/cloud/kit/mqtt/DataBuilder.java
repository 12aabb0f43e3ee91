package renranex.cloud.kit.mqtt;

import java.util.ArrayList;

import renranex.cloud.kit.mqtt.modle.Subscription;

/**
 * Topics of one client of the cloud message channel. Each device (padcode) has a topic for the
 * messages to its VM service and one for the messages to the handset; a client subscribes to its
 * own side and sends to the other. A VM service also listens on its group topic when a group is set.
 */
public class DataBuilder {
    private static final String TOPIC_ROOT = "kp/";
    private static final int QOS = 1;

    private final int clientType;
    private String deviceId;
    private String vmGroupId;
    private String vmManufacturer;

    public DataBuilder(int clientType) {
        this.clientType = clientType;
    }

    public int getClientType() {
        return clientType;
    }

    public String getClientIdPrefix() {
        switch (clientType) {
            case Messager.MESSAGER_CLIENT_TYPE_VMSERVICE:
                return "vms";
            case Messager.MESSAGER_CLIENT_TYPE_WEBSERVER:
                return "web";
            default:
                return "andr";
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVmGroupId(String vmGroupId) {
        this.vmGroupId = vmGroupId;
    }

    public void setVmManufacturer(String vmManufacturer) {
        this.vmManufacturer = vmManufacturer;
    }

    /**
     * Where send() goes: the VM side for a handset, the handset side otherwise. Null while no
     * device is set.
     */
    public String getTargetTopic() {
        if (deviceId == null) {
            return null;
        }
        return clientType == Messager.MESSAGER_CLIENT_TYPE_ANDROID ? vmTopic(deviceId) : clientTopic(deviceId);
    }

    /**
     * Empty while no device is set.
     */
    public ArrayList<Subscription> getSubscriptions() {
        ArrayList<Subscription> subs = new ArrayList<>();
        if (deviceId == null) {
            return subs;
        }
        if (clientType == Messager.MESSAGER_CLIENT_TYPE_ANDROID) {
            subs.add(new Subscription(clientTopic(deviceId), QOS));
        } else {
            subs.add(new Subscription(vmTopic(deviceId), QOS));
            if (vmGroupId != null) {
                String group = TOPIC_ROOT + "group/" + vmGroupId;
                subs.add(new Subscription(vmManufacturer != null ? group + "/" + vmManufacturer : group, QOS));
            }
        }
        return subs;
    }

    private static String vmTopic(String deviceId) {
        return TOPIC_ROOT + deviceId + "/vm";
    }

    private static String clientTopic(String deviceId) {
        return TOPIC_ROOT + deviceId + "/client";
    }
}
