/*
 * Wraps paho's MqttAsyncClient, with in-memory persistence, behind the kit's Client interface.
 * connect, disconnect, publish and subscribe each log a trace line, start the paho action with a
 * listener that forwards success or failure to the caller's ActionCallback, and return a Token
 * adapter wrapping paho's token. An optional MqttTraceHandler receives the trace lines and failure
 * exceptions, and incoming messages and connection loss reach the MqttCallback set through
 * setCallback.
 */
package renranex.cloud.kit.mqtt.service;

import android.content.Context;

import app.mqtt.ActionCallback;
import app.mqtt.Client;
import app.mqtt.Token;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The kit's MQTT client: runs paho's MqttAsyncClient in the app process (messages are kept in
 * memory) and reports each action's result to the kit's ActionCallback.
 */
public class MqttAndroidClient implements Client {
    private static final String TAG = "MqttAndroidClient";

    /**
     * Created once in the constructor; after close() paho does not allow the same instance to
     * connect again.
     */
    private final MqttAsyncClient client;
    /**
     * May stay null; trace and the failure path check it before use.
     */
    private MqttTraceHandler traceHandler;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            // Paho validates the URI scheme here; its checked exception is turned into an
            // unchecked one so construction needs no try block.
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException("Bad server uri " + serverURI, e);
        }
    }

    /**
     * Set this before connect so no arriving message or connection loss goes unreported.
     */
    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    /**
     * Set before connect to see the connect trace line.
     */
    public void setTraceCallback(MqttTraceHandler traceHandler) {
        this.traceHandler = traceHandler;
    }

    public Token connect(MqttConnectOptions options, Object userContext, ActionCallback callback) throws MqttException {
        trace("connect " + client.getServerURI());
        // The listener's callback and the returned token's callback are the same object, so either
        // can be used to match a result to its request.
        return wrap(client.connect(options, userContext, listener("connect", callback)), callback);
    }

    public Token disconnect(Object userContext, ActionCallback callback) throws MqttException {
        trace("disconnect");
        return wrap(client.disconnect(userContext, listener("disconnect", callback)), callback);
    }

    public Token publish(String topic, byte[] payload, int qos, boolean retained, Object userContext, ActionCallback callback) throws MqttException {
        trace("publish " + topic);
        return wrap(client.publish(topic, payload, qos, retained, userContext, listener("publish", callback)), callback);
    }

    public Token subscribe(String[] topics, int[] qos, Object userContext, ActionCallback callback) throws MqttException {
        trace("subscribe " + topics.length);
        return wrap(client.subscribe(topics, qos, userContext, listener("subscribe", callback)), callback);
    }

    public Token unsubscribe(String[] topics) throws MqttException {
        trace("unsubscribe " + topics.length);
        // No listener is attached, so the result reaches no ActionCallback and the returned
        // token's getActionCallback() gives null.
        return wrap(client.unsubscribe(topics), null);
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    @Override
    public String getClientId() {
        return client.getClientId();
    }

    @Override
    public String getServerURI() {
        return client.getServerURI();
    }

    @Override
    public void close() throws MqttException {
        client.close();
    }

    private void trace(String message) {
        if (traceHandler != null) {
            traceHandler.traceDebug(TAG, message);
        }
    }

    private IMqttActionListener listener(final String action, final ActionCallback callback) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                if (callback != null) {
                    // wrap builds a new adapter on every call, so this token is a different object
                    // from the one connect or publish returned; compare by callback or message id,
                    // not identity.
                    callback.onSuccess(wrap(token, callback));
                }
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                if (traceHandler != null) {
                    // traceException takes an Exception, so an Error or other Throwable is wrapped
                    // first.
                    traceHandler.traceException(TAG, action + " failed",
                            exception instanceof Exception ? (Exception) exception : new Exception(exception));
                }
                if (callback != null) {
                    callback.onFailure(wrap(token, callback), exception);
                }
            }
        };
    }

    /**
     * Adapter only; each getter reads the paho token at call time, so values such as granted qos
     * are filled in once the action completes.
     */
    private Token wrap(final IMqttToken token, final ActionCallback callback) {
        return new Token() {
            @Override
            public ActionCallback getActionCallback() {
                return callback;
            }

            @Override
            public Client getClient() {
                // Gives this wrapper, not the inner paho client.
                return MqttAndroidClient.this;
            }

            @Override
            public int[] getGrantedQos() {
                return token.getGrantedQos();
            }

            @Override
            public int getMessageId() {
                return token.getMessageId();
            }

            @Override
            public MqttWireMessage getResponse() {
                return token.getResponse();
            }

            @Override
            public boolean getSessionPresent() {
                return token.getSessionPresent();
            }
        };
    }
}
