/*
 * A process-wide singleton wraps a platform message helper. init builds it once and wires an
 * internal callback that tracks connection state and forwards received messages to a single
 * listener. connect, start, sendEvent, setTypeVersion and stop pass their work to the helper. They
 * return quietly when the factory gave no helper or after destory cleared it. init must run before
 * getInstance, which returns null until then.
 */
package renranex.game.kit;

import android.app.Application;

import app.log.Logger2;

import java.util.HashMap;

import renranex.game.kit.initer.msg.IMessageCallback;
import renranex.game.kit.initer.msg.IMessageHelperProxy;
import renranex.game.kit.initer.msg.MessageEvent;
import renranex.game.kit.initer.msg.MessageHelperFactroy;

/**
 * 云通道消息辅助封装
 * 用于发送、接收消息
 */
public class CloudMessage {
    /**
     * Assigned only inside init; stays set even after destory, so a later init will not build a
     * new instance.
     */
    private static CloudMessage mMsgManager;

    private IMessageHelperProxy helperProxy;

    /**
     * Changed only by helper events: onConnect sets it, onFailure or onClose clears it, and any
     * other event leaves it as it was.
     */
    private boolean isConnected;
    private IMsgListener mMsgListener;

    private IMessageCallback messageCallback = new IMessageCallback() {
        @Override
        public void onEvent(MessageEvent event, int code, String msg) {
            if (event == MessageEvent.onConnect) {
                isConnected = true;
            } else if (event == MessageEvent.onFailure || event == MessageEvent.onClose) {
                isConnected = false;
            }
        }

        @Override
        public void onMessageReceived(String topic, String msg) {
            // Only the two-argument listener method is called from here; with no listener set, the
            // message is dropped.
            if (mMsgListener != null) {
                mMsgListener.onMessage(topic, msg);
            }
        }
    };

    private CloudMessage(Application app, boolean isDebug) {
        helperProxy = MessageHelperFactroy.getProxy(app);
        // With no helper the instance is still created, holding a null helper, so every later
        // helper call returns early.
        if (helperProxy == null) {
            Logger2.debug("Message not support!");
            return;
        }
        helperProxy.init(app, isDebug);
        helperProxy.setCallback(messageCallback);
        Logger2.info("Init success ");
    }

    public static CloudMessage getInstance() {
        return mMsgManager;
    }

    /**
     * Double-checked locking creates one instance; calls after the first ignore their application
     * and debug arguments.
     */
    public static void init(Application app, boolean isDebug) {
        if (mMsgManager == null) {
            synchronized (CloudMessage.class) {
                if (mMsgManager == null) {
                    mMsgManager = new CloudMessage(app, isDebug);
                }
            }
        }
    }

    public void connect() {
        if (helperProxy == null) {
            return;
        }
        helperProxy.connect();
    }

    /**
     * The listener and helper are cleared after the helper is told to shut down, so afterwards
     * every helper-based method returns early.
     */
    public void destory() {
        if (helperProxy != null) {
            helperProxy.destory();
        }
        mMsgListener = null;
        helperProxy = null;
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * 发送 third 类型事件
     */
    public void send(String msg) {
        sendEvent("third", msg);
    }

    /**
     * 发送事件
     */
    public void sendEvent(String event, String msg) {
        // Sends with error code 1 and a null error message, the same as send but with a
        // caller-chosen event name.
        sendEvent(event, 1, null, msg);
    }

    public void setMsgListener(IMsgListener listener) {
        mMsgListener = listener;
    }

    /**
     * 设置云通道协议版本，1 或 2
     */
    public void setTypeVersion(int version) {
        if (helperProxy == null) {
            return;
        }
        // Only 1 and 2 are passed on; any other value is ignored without a log.
        if (version == 1) {
            helperProxy.changeType(1);
        } else if (version == 2) {
            helperProxy.changeType(2);
        }
    }

    public void start(String wsUrl, String pkgName) {
        if (helperProxy == null) {
            return;
        }
        // The package name is the only extra parameter, and it is handed to the helper before
        // start is called with the URL.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pkgName", pkgName);
        helperProxy.setParams(params);
        helperProxy.start(wsUrl);
    }

    public void stop() {
        if (helperProxy == null) {
            return;
        }
        helperProxy.stop();
        // Detaching the callback after stopping means later helper events no longer change
        // isConnected or reach the listener.
        helperProxy.setCallback(null);
    }

    /**
     * 发送事件
     */
    public void sendEvent(String event, int errorCode, String errorMsg, String params) {
        if (helperProxy == null) {
            Logger2.debug("sendCloudMessage, helper null return");
            return;
        }
        Logger2.info("sendCloudMessage, event: " + event + ", code: " + errorCode + ", err: " + errorMsg + ", data: " + params);
        helperProxy.sendMessage(event, errorCode, errorMsg, params);
    }

    public interface IMsgListener {
        public void onMessage(String msg);
        public void onMessage(String event, String msg);
    }


}
