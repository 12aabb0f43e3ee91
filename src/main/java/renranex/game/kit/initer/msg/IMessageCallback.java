package renranex.game.kit.initer.msg;

/**
 * Channel state changes and incoming messages, by event name.
 */
public interface IMessageCallback {
    void onEvent(MessageEvent event, int code, String msg);

    void onMessageReceived(String event, String msg);
}
