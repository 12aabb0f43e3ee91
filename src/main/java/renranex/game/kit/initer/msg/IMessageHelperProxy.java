package renranex.game.kit.initer.msg;

/**
 * Chooses the transport behind the channel by protocol version (1 or 2).
 */
public interface IMessageHelperProxy extends IMessageHelper {
    void changeType(int type);
}
