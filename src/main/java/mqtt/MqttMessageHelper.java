/*
 * Bridges the kit's message-helper interface to the Messager MQTT client. init registers this
 * object for Messager's callbacks; connect, start and stop are passed straight to Messager.
 * Outgoing messages are JSON built from the accumulated params plus four fixed fields. Connection
 * events and incoming messages reach the IMessageCallback only once setCallback has set one; until
 * then they are dropped.
 */
package mqtt;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import renranex.cloud.kit.mqtt.Messager;
import renranex.game.kit.initer.msg.IMessageCallback;
import renranex.game.kit.initer.msg.IMessageHelper;
import renranex.game.kit.initer.msg.MessageEvent;

/**
 * The cloud message channel over MQTT (Messager). Each message is a JSON object
 * {"event", "code", "msg", "data"} plus the params set (pkgName); an incoming one is passed on by
 * its event and data.
 */
public class MqttMessageHelper implements IMessageHelper, Messager.ICallback {
    private IMessageCallback callback;
    /**
     * Calls to setParams accumulate here; a later value replaces an earlier one with the same key.
     */
    private final Map<String, Object> params = new HashMap<>();

    @Override
    public void init(Application app, boolean debug) {
        // Debug mode is set before init, and the callback is added once Messager exists.
        Messager.setDebug(debug);
        Messager.init(app);
        Messager.getInstance().addCallback(this);
    }

    @Override
    public void connect() {
        Messager.getInstance().connect();
    }

    @Override
    public void start(String deviceId) {
        Messager.getInstance().start(deviceId);
    }

    @Override
    public void stop() {
        Messager.getInstance().stop();
    }

    @Override
    public void destory() {
        // The callback is removed before teardown, so no further events reach this helper.
        Messager.getInstance().removeCallback(this);
        Messager.getInstance().destory();
    }

    @Override
    public void setCallback(IMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setParams(Map<String, Object> param) {
        if (param != null) {
            params.putAll(param);
        }
    }

    @Override
    public void sendMessage(String event, int code, String errorMsg, String data) {
        try {
            // Params go in first, so the four fixed keys overwrite any param of the same name. For
            // example, params {pkgName:"a.b"} with sendMessage("x", 0, "", "d") sends
            // {"pkgName":"a.b","event":"x","code":0,"msg":"","data":"d"}.
            JSONObject json = new JSONObject(params);
            json.put("event", event);
            json.put("code", code);
            json.put("msg", errorMsg);
            json.put("data", data);
            Messager.getInstance().send(json.toString());
        } catch (Exception ignored) {
            // put() fails only on a null key
        }
    }

    @Override
    public void onConnect(int code, String message) {
        if (callback != null) {
            callback.onEvent(MessageEvent.onConnect, code, message);
        }
    }

    @Override
    public void onClose(int code, String message) {
        if (callback != null) {
            callback.onEvent(MessageEvent.onClose, code, message);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (callback != null) {
            callback.onEvent(MessageEvent.onFailure, code, message);
        }
    }

    /**
     * A message that is not such a JSON object is dropped.
     */
    @Override
    public void onMessage(String message) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            // A missing event becomes an empty string and a missing data becomes null.
            callback.onMessageReceived(json.optString("event"), json.optString("data", null));
        } catch (Exception ignored) {
        }
    }
}
