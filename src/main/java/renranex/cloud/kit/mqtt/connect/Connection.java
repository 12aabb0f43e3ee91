/*
 * Wraps one MqttAndroidClient together with its configuration, a status value, the stored
 * subscriptions and a weakly held application callback. createConnection builds the broker URI,
 * using ssl when a TLS config is present and tcp otherwise, and a handle with a random prefix;
 * connect then builds the options, including an SSL socket factory from the configured key and
 * trust stores. Asynchronous results come back through MqttAction, which calls the matching
 * callback method for the action kind. Broker events go to MqttCallbackHandler: a completed
 * connect sets CONNECTED and replays the stored subscriptions, and a lost connection sets
 * DISCONNECTED and notifies the callback. Both handlers hold the Connection weakly, so events are
 * dropped once it has been collected.
 */
package renranex.cloud.kit.mqtt.connect;

import android.content.Context;

import app.mqtt.ActionCallback;
import app.mqtt.ConnectCallback;
import app.mqtt.Token;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import renranex.cloud.kit.mqtt.ConnConfig;
import renranex.cloud.kit.mqtt.modle.ReceivedMessage;
import renranex.cloud.kit.mqtt.modle.Subscription;
import renranex.cloud.kit.mqtt.service.MqttAndroidClient;
import renranex.cloud.kit.mqtt.service.MqttTraceHandler;
import renranex.cloud.kit.mqtt.utils.Logger;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;

public class Connection {
    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // Random number dictionary.
    private static final int DEFAULT_QOS = 0; // Default options
    private static final boolean DEFAULT_RETAIN = false; // Default options
    private static final int ID_LENGTH = 8; // Random string length
    private static final String TAG = "Connection";
    private static final Random RANDOM = new Random();
    private ConnConfig connConfig = null;
    private String clientHandle = null;
    private String clientId = null;
    /**
     * Starts as NONE and changes only through changeConnectionStatus. subscribe and disconnect
     * read it to decide whether to talk to the broker.
     */
    private ConnectionStatus status = ConnectionStatus.NONE;
    private MqttAndroidClient client = null;
    private Context context = null;
    /**
     * Keyed by topic, so subscribing to the same topic again replaces the earlier entry instead of
     * adding a second one.
     */
    private final Map<String, Subscription> subscriptions = new HashMap<String, Subscription>();
    /**
     * Held weakly, so the caller must keep its own strong reference to the callback or events will
     * silently stop arriving.
     */
    private WeakReference<IConnectionCallback> callbackRef = null;
    private MqttCallbackExtended mqttCallback;
    private TraceHandler traceHandler;

    /**
     * The callbacks are attached at construction so that events from the very first connect reach
     * this instance. The same handler objects are attached again by updateConnection.
     */
    private Connection(Context context, String handle, String id, ConnConfig connConfig, MqttAndroidClient client) {
        this.clientHandle = handle;
        this.clientId = id;
        this.connConfig = connConfig;
        this.context = context;
        this.client = client;
        mqttCallback = new MqttCallbackHandler(this);
        traceHandler = new TraceHandler();
        this.client.setCallback(mqttCallback);
        this.client.setTraceCallback(traceHandler);
    }


    public enum ConnectionStatus {

        /**
         * indicates that the connection is in the process of connecting
         */
        CONNECTING,

        /**
         * indicates that the connection has connected
         */
        CONNECTED,

        /**
         * indicates that it is in the process of disconnecting
         */
        DISCONNECTING,

        /**
         * indicates that the connection has disconnected
         */
        DISCONNECTED,

        /**
         * indicates that the connection has encountered error
         */
        ERROR,

        /**
         * indicates no connection
         */
        NONE
    }

    /**
     * MqttCallback
     */
    public static class MqttCallbackHandler implements MqttCallbackExtended, ConnectCallback {
        private static final String TAG = "Connection.MqttCallbackHandler"; // TAG
        private WeakReference<Connection> connRef = null;

        public MqttCallbackHandler(Connection conn) {
            connRef = new WeakReference<Connection>(conn);
        }

        /**
         * Runs after the first connect and after automatic reconnects. The status must become
         * CONNECTED before subscribe is called, because subscribe only sends a request when
         * isConnected() is true; otherwise it would just store the entries again.
         */
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            Logger.info(TAG, "Connect Complete reconnect: " + reconnect + ", serverURI: " + serverURI);
            if (connRef != null && connRef.get() != null) {
                connRef.get().changeConnectionStatus(ConnectionStatus.CONNECTED);
                connRef.get().subscribe(connRef.get().getSubscriptions());
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            // A lost connection is reported through onDisconnectSuccess, the same method a
            // requested disconnect uses.
            Logger.info(TAG, "Connection Lost: " + ((cause != null) ? cause.getMessage() : "unknow"));
            if (connRef != null && connRef.get() != null) {
                connRef.get().changeConnectionStatus(ConnectionStatus.DISCONNECTED);
                IConnectionCallback callback = connRef.get().getCallback();
                if (callback != null) {
                    callback.onDisconnectSuccess();
                }
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Logger.info(TAG, "Delivery Complete ");
        }

        @Override
        public void messageArrived(String topic, MqttMessage qos) {
            // The parameter named qos holds the whole MqttMessage. Its payload is decoded with the
            // platform default charset for logging only.
            Logger.info(TAG, "Received message " + new String(qos.getPayload()) + "\n Topic:" + topic + ";qos:" + qos.getQos() + ";retained:" + qos.isRetained());
            if (connRef != null && connRef.get() != null) {
                IConnectionCallback callback = connRef.get().getCallback();
                if (callback != null) {
                    callback.onMessageReceived(new ReceivedMessage(topic, qos));
                }
            }
        }

    }

    /**
     * MQTT Trace Call Back
     */
    public static class TraceHandler implements MqttTraceHandler {

        @Override
        public void traceDebug(String tag, String message) {
            // TraceHandler has no TAG of its own, so it uses the outer "Connection"; a trace tag
            // "X" is logged as "Connection.X".
            Logger.info(TAG + "." + tag, message);
        }

        @Override
        public void traceError(String tag, String message) {
            Logger.error(TAG + "." + tag, message);
        }

        @Override
        public void traceException(String tag, String message, Exception e) {
            Logger.error(TAG + "." + tag, message, e);
        }

    }

    public static class MqttAction implements ActionCallback {
        private static final String TAG = "Connection.MqttAction"; //TAG
        private WeakReference<Connection> connRef;
        private String[] args;
        private final Action action;

        /**
         * For PUBLISH the args are topic then payload. For SUBSCRIBE a String[] passed to the
         * varargs becomes args itself, so the whole topic array is reported back. CONNECT and
         * DISCONNECT take no args.
         */
        public MqttAction(Connection conn, Action action, String... args) {
            connRef = new WeakReference<Connection>(conn);
            this.args = args;
            this.action = action;
        }

        @Override
        public void onFailure(Token asyncActionToken, Throwable exception) {
            Logger.error(TAG, "on failure err: " + ((exception != null) ? exception.getMessage() : "null"));
            if (connRef != null && connRef.get() != null) {
                Connection conn = connRef.get();
                // toString() includes the exception class name as well as its message.
                String reason = (exception != null) ? exception.toString() : "unknow";
                IConnectionCallback callback = conn.getCallback();
                // With no callback set, or a collected one, the result is only logged.
                if (callback == null)
                    return;
                switch (action) {
                    case PUBLISH:
                        callback.onPublishFailure(args[0], args[1], reason);
                        break;
                    case CONNECT:
                        callback.onConnectFailure(reason);
                        break;
                    case SUBSCRIBE:
                        callback.onSubscribeFailure(args, reason);
                        break;
                    case DISCONNECT:
                        callback.onDisconnectFailure(reason);
                        break;
                }
            } else {
                Logger.error(TAG, "on failure return ref null");
            }
        }

        @Override
        public void onSuccess(Token asyncActionToken) {
            Logger.info(TAG, "on success " + action);
            if (connRef != null && connRef.get() != null) {
                IConnectionCallback callback = connRef.get().getCallback();
                if (callback == null)
                    return;
                switch (action) {
                    case PUBLISH:
                        callback.onPublishSuccess(args[0], args[1]);
                        break;
                    case CONNECT:
                        callback.onConnectSuccess();
                        break;
                    case SUBSCRIBE:
                        callback.onSubscribeSuccess(args);
                        break;
                    case DISCONNECT:
                        callback.onDisconnectSuccess();
                        break;
                }
            } else {
                Logger.error(TAG, "on success return ref null");
            }
        }

    }

    public enum Action {
        CONNECT, DISCONNECT, SUBSCRIBE, PUBLISH;
    }

    /**
     * Create connection object
     */
    public static Connection createConnection(Context context, ConnConfig connConfig, String clientId) {

        if (connConfig == null){
            // A null config falls back to the default, so the host, port and TLS reads below never
            // see null.
            connConfig = ConnConfig.getDefault();// Get default connConfig
        }
        String connectionHost = connConfig.getHost();// host
        int port = connConfig.getPort();// Port

        ConnConfig.ConnTls tls = connConfig.getConnTls();// tls

        StringBuilder idBuilder = new StringBuilder(ID_LENGTH);
        // Picks ID_LENGTH characters from the 36-character alphabet to build a prefix such as
        // "7QF2A0ZK". Two connections with the same host and clientId therefore still get
        // different handles, and equals compares only the handle.
        for (int i = 0; i < ID_LENGTH; i++) {
            idBuilder.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        String clientHandle = idBuilder.toString() + '-' + connectionHost + '-' + clientId; // generate client handle
        String uri;

        if (tls != null) { // If secure connection
            uri = "ssl://" + connectionHost + ":" + port;
        } else {
            uri = "tcp://" + connectionHost + ":" + port;
        }
        Logger.info(TAG, "create connection ");
        Logger.info(TAG, "clientId: " + clientId);
        Logger.info(TAG, "clientHandle: " + clientHandle);
        Logger.info(TAG, "config: " + connConfig.toString());
        // The clientId passed in here, not the handle, is the identifier given to the MQTT client.
        MqttAndroidClient client = new MqttAndroidClient(context, uri, clientId);
        return new Connection(context, clientHandle, clientId, connConfig, client);
    }

    public void changeConnectionStatus(ConnectionStatus connectionStatus) {
        // Any status is accepted; no transition is checked.
        this.status = connectionStatus;
        Logger.info(TAG, "changeConnectionStatus: " + connectionStatus);
    }

    public void connect() {
        Logger.info(TAG, "connect");
        try {
            // CONNECTING is set before the options are built. If building them or calling connect
            // throws, the callback receives the fixed message below instead of going through
            // MqttAction.
            changeConnectionStatus(ConnectionStatus.CONNECTING);
            MqttAction callback = new MqttAction(this, Action.CONNECT);
            MqttConnectOptions conOpt = getConnectionOptions();
            client.connect(conOpt, context, callback);
        } catch (Exception e) {
            Logger.error(TAG, "connect err: " + e.getMessage(), e);
            if (getCallback() != null) {
                getCallback().onConnectFailure("connect error! code 9001");
            }
        }
    }

    /**
     * Disconnect
     */
    public void disconnect() {
        Logger.info(TAG, "disconnect");
        try {
            // Does nothing in any other status, and no callback is called in that case.
            if (status == ConnectionStatus.CONNECTING || status == ConnectionStatus.CONNECTED) {
                changeConnectionStatus(ConnectionStatus.DISCONNECTING);
                // Clearing the stored subscriptions first means a later connect does not replay
                // them.
                unsubscribe();
                // No MqttAction is passed, so MqttAction's disconnect branches are not used for
                // this call.
                client.disconnect(context, null);
            }
        } catch (Exception e) {
            Logger.error(TAG, "disconnect err: " + e.getMessage(), e);
            if (getCallback() != null) {
                getCallback().onDisconnectFailure("disconnect error! code 9002");
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Connection)) {
            return false;
        }
        Connection obj = (Connection) other;
        // Only the handle is compared; config, status and clientId are ignored. A null argument
        // fails the instanceof check and returns false.
        return clientHandle.equals(obj.clientHandle);// handle
    }

    /**
     * Returns null when no callback has been set or the referent has been collected, so every
     * caller checks for null.
     */
    public IConnectionCallback getCallback() {
        if (callbackRef != null && callbackRef.get() != null) {
            return callbackRef.get();
        }

        return null;
    }

    public String getId() {
        return clientId;
    }

    public ArrayList<Subscription> getSubscriptions() {
        // Returns a new list, so changing it does not affect the stored map. The order follows the
        // HashMap, not the order in which topics were subscribed.
        ArrayList<Subscription> list = new ArrayList<Subscription>();
        list.addAll(subscriptions.values());
        return list;
    }

    /**
     * Get client handle
     */
    public String handle() {
        return clientHandle;
    }

    /**
     * Get connection status
     */
    public boolean isConnected() {
        // CONNECTING counts as not connected here.
        return status == ConnectionStatus.CONNECTED;
    }

    private MqttConnectOptions getConnectionOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(connConfig.getConnOpt().cleansession);// Clean session
        options.setConnectionTimeout(connConfig.getConnOpt().timeout);// Connection timeout
        options.setKeepAliveInterval(connConfig.getConnOpt().keepalive);// Heartbeat Interval
        options.setAutomaticReconnect(connConfig.getConnOpt().autoreconnect);// Auto Reconnect
        //If user and password exist
        if (connConfig.getConnOpt().user != null && !"".equals(connConfig.getConnOpt().user.trim())) {
            options.setUserName(connConfig.getConnOpt().user);
        }
        if (connConfig.getConnOpt().psw != null && !"".equals(connConfig.getConnOpt().psw.trim())) {
            options.setPassword(connConfig.getConnOpt().psw.toCharArray());
        }
        if (connConfig.getConnTls() != null) {
            // getSSLSocketFactory returns null when loading fails, so the factory set here can be
            // null.
            options.setSocketFactory(getSSLSocketFactory(context));
        }
        return options;
    }

    /**
     * Builds key managers from the client store and trust managers from the CA store. Both stores
     * use the same type, algorithm and certificate password from the TLS config. Any exception is
     * logged and null is returned, and both streams are closed in the finally block either way.
     */
    private SSLSocketFactory getSSLSocketFactory(Context context) {
        InputStream trustStore = null;
        InputStream keyStore = null;
        if (connConfig == null || connConfig.getConnTls() == null) {
            Logger.error(TAG, "getSSLSocketFactory return null");
            return null;
        }
        SSLSocketFactory factory = null;
        try {
            keyStore = connConfig.getConnTls().readClient(context);
            KeyStore ksTrust = KeyStore.getInstance(connConfig.getConnTls().getType());
            ksTrust.load(keyStore, connConfig.getConnTls().getCertPsw().toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(connConfig.getConnTls().getAlgorithm());
            kmf.init(ksTrust, connConfig.getConnTls().getCertPsw().toCharArray());

            trustStore = connConfig.getConnTls().readCa(context);
            KeyStore tks = KeyStore.getInstance(connConfig.getConnTls().getType());
            tks.load(trustStore, connConfig.getConnTls().getCertPsw().toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(connConfig.getConnTls().getAlgorithm());
            tmf.init(tks);

            SSLContext sslCon = SSLContext.getInstance(connConfig.getConnTls().getProtocol());
            //KeyManager[] km, TrustManager[] tm, SecureRandom random
            sslCon.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            factory = sslCon.getSocketFactory();
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | KeyManagementException | UnrecoverableKeyException e) {
            Logger.error(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        } finally {
            if (keyStore != null) {
                try {
                    keyStore.close();
                } catch (Exception e) {

                }
            }
            if (trustStore != null) {
                try {
                    trustStore.close();
                } catch (Exception e) {

                }
            }
        }
        return factory;
    }


    /**
     * Publish to topic
     */
    public void publish(String topic, String payload) {
        try {
            // Uses QoS 0 with no retain flag.
            publish(topic, payload, DEFAULT_QOS, DEFAULT_RETAIN);
        } catch (Exception e) {
            Logger.error(TAG, "publish err: " + e.getMessage(), e);
            if (getCallback() != null) {
                getCallback().onPublishFailure(topic, payload,"publish error! code 9003");
            }
        }
    }


    public void publish(String topic, String payload, int qos, boolean retained) {
        Logger.info(TAG, "publish");
        try {
            // Topic and payload are passed as args so that MqttAction can hand them back to
            // onPublishSuccess or onPublishFailure.
            MqttAction action = new MqttAction(this, Action.PUBLISH, topic, payload);
            // The payload is encoded with the platform default charset. A null payload throws here
            // and is reported through onPublishFailure.
            client.publish(topic, payload.getBytes(), qos, retained, null, action);
        } catch (Exception e) {
            Logger.error(TAG, "publish err: " + e.getMessage(), e);
            if (getCallback() != null) {
                getCallback().onPublishFailure(topic, payload, "publish error! code 9004");
            }
        }
    }

    /**
     * Set connection callback
     */
    public void setCallback(IConnectionCallback callback) {
        // A null argument is ignored, so the existing callback cannot be removed this way.
        if (callback == null) return;
        if (callbackRef != null) {
            callbackRef.clear();
        }
        callbackRef = new WeakReference<IConnectionCallback>(callback);
    }

    /**
     * Subscribe to topic
     *
     */

    public void subscribe(ArrayList<Subscription> subscriptions) {
        Logger.info(TAG, "subscribe");
        // A null or empty list does nothing at all.
        if(subscriptions != null && subscriptions.size() > 0) {
            String[] topic = null;
            int[] qos = null;
            try {
                ArrayList<String> mTopic = new ArrayList<String>();
                ArrayList<Integer> mQos = new ArrayList<Integer>();
                for(Subscription item : subscriptions){
                    // Each item is tagged with this handle and stored by topic before anything is
                    // sent, so connectComplete can replay it later.
                    item.setClientHandle(clientHandle);
                    this.subscriptions.put(item.getTopic(), item);//Auto-reconnect will subscribe automatically
                    mTopic.add(item.getTopic());
                    mQos.add(item.getQos());
                }
                Logger.info(TAG, "subscribe size: " + mTopic.size());
                // The request goes out now only once connectComplete has run; otherwise the stored
                // entries wait for it, so a subscription made just before it is not sent twice.
                if(client != null && isConnected() && mTopic.size() > 0){
                    topic = new String[mTopic.size()];
                    qos= new int[mTopic.size()];
                    for(int i=0;i<mTopic.size();i++){
                        topic[i] = mTopic.get(i);
                        qos[i] = mQos.get(i);
                    }
                    Logger.info(TAG, "subscribe  " + topic);
                    MqttAction action = new MqttAction(this, Action.SUBSCRIBE, topic);
                    client.subscribe(topic, qos, null, action);
                }
            } catch (Exception e) {
                Logger.error(TAG, "subscribe err: " + e.getMessage(), e);
                if (getCallback() != null) {
                    // If the exception happens before the arrays are built, topic is still null
                    // when it is passed here.
                    getCallback().onSubscribeFailure(topic, "publish error! code 9004");
                }
            }
        }

    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(this.clientId);
        sb.append("\n ");
        // Puts a status phrase between the id and the host; for example, id "abc", CONNECTED and
        // host "h" give "abc\n Connected to h".
        switch (status) {
            case CONNECTED:
                sb.append("Connected to");
                break;
            case DISCONNECTED:
                sb.append("Disconnected from");
                break;
            case NONE:
                sb.append("Unknown connection status to");
                break;
            case CONNECTING:
                sb.append("Connecting to");
                break;
            case DISCONNECTING:
                sb.append("Disconnecting from");
                break;
            case ERROR:
                sb.append("An error occurred connecting to");
                break;
        }
        sb.append(" ").append(connConfig.getHost());
        return sb.toString();
    }

    /**
     * Unsubscribe
     */
    public void unsubscribe() {
        Logger.info(TAG, "unsubscribe");
        try {
            // All stored topics are sent in one unsubscribe call.
            ArrayList<Subscription> list = getSubscriptions();
            if(list != null && list.size() > 0) {
                String[] topic = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    topic[i] = list.get(i).getTopic();
                }
                client.unsubscribe(topic);
                // The map is cleared only if the unsubscribe call did not throw; on an exception
                // the entries stay and are replayed on the next connect.
                this.subscriptions.clear();
            }
        } catch (Exception e) {
            Logger.error(TAG, "unsubscribe err: " + e.getMessage(), e);
        }
    }

    /**
     * Update ConnConfig
     */
    public void updateConnection(ConnConfig connConfig) {
        // The old client is disconnected first. Stored subscriptions carry over to the new client,
        // whose status starts as DISCONNECTED. The callbacks are attached
        // again, so events keep reaching this Connection, and the subscriptions are replayed after
        // its first completed connect.
        if (client != null && (status == ConnectionStatus.CONNECTING || status == ConnectionStatus.CONNECTED)) {
            try {
                client.disconnect(context, null);
            } catch (Exception e) {
                Logger.error(TAG, "disconnect err: " + e.getMessage(), e);
            }
        }
        // Uses the same scheme rule as createConnection. The handle keeps its old host even if the
        // host changes.
        String uri = (connConfig.getConnTls() != null) ? "ssl://" + connConfig.getHost() + ":" + connConfig.getPort() : "tcp://" + connConfig.getHost() + ":" + connConfig.getPort();
        this.connConfig = connConfig;
        // The new client reuses the same clientId.
        this.client = new MqttAndroidClient(context, uri, clientId);
        this.client.setCallback(mqttCallback);
        this.client.setTraceCallback(traceHandler);
        // The new client is not connected here; the caller has to call connect() before anything
        // is sent.
        changeConnectionStatus(ConnectionStatus.DISCONNECTED);
    }
}
