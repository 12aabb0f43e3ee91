package renranex.game.kit.initer.msg;

/**
 * State changes of the cloud message channel.
 */
public enum MessageEvent {
    onConnect, onClose, onFailure
}
