package renranex.cloud.kit.mqtt.connect;

import renranex.cloud.kit.mqtt.modle.ReceivedMessage;

/**
 * Results of the actions a Connection runs, and the messages it receives.
 */
public interface IConnectionCallback {
    void onConnectSuccess();

    void onConnectFailure(String error);

    void onDisconnectSuccess();

    void onDisconnectFailure(String error);

    void onSubscribeSuccess(String[] topic);

    void onSubscribeFailure(String[] topic, String error);

    void onPublishSuccess(String topic, String msg);

    void onPublishFailure(String topic, String msg, String error);

    void onMessageReceived(ReceivedMessage message);
}
