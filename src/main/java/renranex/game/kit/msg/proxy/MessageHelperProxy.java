/*
 * Routes every IMessageHelper call to the current helper, which in this code can only be the MQTT
 * helper. A static block checks whether the Messager class can be loaded, and only then does the
 * constructor create MqttMessageHelper. init must run before the helper becomes current and type
 * is set to 2. Until then currentHelper is null, so connect, sendMessage, start, stop and the
 * other forwarding calls do nothing.
 */
package renranex.game.kit.msg.proxy;

import android.app.Application;

import java.util.Map;

import renranex.cloud.kit.mqtt.Messager;
import renranex.game.kit.initer.msg.IMessageCallback;
import renranex.game.kit.initer.msg.IMessageHelper;
import renranex.game.kit.initer.msg.IMessageHelperProxy;

import mqtt.MqttMessageHelper;

public class MessageHelperProxy implements IMessageHelperProxy {
    public IMessageHelper currentHelper;
    public IMessageHelper mqttHelper;
    public static boolean mqttAvailable = false;
    public int type;

    static {
        // Catching Throwable also covers NoClassDefFoundError when the MQTT library is absent,
        // which leaves mqttAvailable false.
        try {
            Class.forName(Messager.class.getName());
            mqttAvailable = true;
        } catch (Throwable e) {
            mqttAvailable = false;
        }
    }

    public IMessageCallback callback;

    public MessageHelperProxy() {
        if (mqttAvailable) {
            mqttHelper = new MqttMessageHelper();
        }
    }

    @Override
    public void changeType(int type) {
        // Returns early when the type matches. Otherwise it swaps only when a current helper
        // exists and differs from mqttHelper, detaching the old helper's callback before attaching
        // the stored callback to the new one.
        if (this.type == type) {
            return;
        }
        IMessageHelper target = mqttHelper;
        IMessageHelper old = currentHelper;
        if (old != null && old != target) {
            old.setCallback(null);
            currentHelper = target;
            target.setCallback(callback);
        }
    }

    @Override
    public void connect() {
        if (currentHelper != null) {
            currentHelper.connect();
        }
    }

    @Override
    public void destory() {
        if (currentHelper != null) {
            currentHelper.destory();
        }
    }

    @Override
    public void init(Application app, boolean test) {
        if (mqttHelper != null) {
            mqttHelper.init(app, test);
            currentHelper = mqttHelper;
            // The value 2 marks the MQTT helper as current, and changeType compares incoming types
            // against it.
            this.type = 2;
        }
    }

    @Override
    public void sendMessage(String topic, int gameAppId, String clientId, String sogUserId) {
        if (currentHelper != null) {
            currentHelper.sendMessage(topic, gameAppId, clientId, sogUserId);
        }
    }

    @Override
    public void setCallback(IMessageCallback callback) {
        // The callback is kept so changeType can pass it to a new helper; before init it is only
        // stored.
        this.callback = callback;
        if (currentHelper != null) {
            currentHelper.setCallback(callback);
        }
    }

    @Override
    public void setParams(Map<String, Object> param) {
        if (currentHelper != null) {
            currentHelper.setParams(param);
        }
    }

    @Override
    public void start(String userSig) {
        if (currentHelper != null) {
            currentHelper.start(userSig);
        }
    }

    @Override
    public void stop() {
        if (currentHelper != null) {
            currentHelper.stop();
        }
    }
}
