package renranex.game.kit.initer.msg;

import android.app.Application;

import java.util.Map;

/**
 * One transport of the cloud message channel.
 */
public interface IMessageHelper {
    void init(Application app, boolean debug);

    void connect();

    /**
     * Joins the channel of one device (its padcode).
     */
    void start(String deviceId);

    void stop();

    void destory();

    void setCallback(IMessageCallback callback);

    /**
     * Values sent along with every message, e.g. pkgName.
     */
    void setParams(Map<String, Object> params);

    void sendMessage(String event, int code, String errorMsg, String data);
}
