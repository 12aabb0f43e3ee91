/*
 * Loads the channel's init configuration for a corpKey on a background thread and reports it on
 * the main thread through ICallback. load fetches the channel data from the gateway and turns its
 * d object into a Bean of credential strings and flags. A usable Bean is saved with Cache, and the
 * cached Bean is read back when the reply yields none. The result reaches MyHandler as message 1
 * for success or 2 for failure. setCorpKey and setCallback are meant to be called before load, and
 * the loading flag blocks overlapping loads until the handler clears it.
 */
package renranex.game.kit.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.Logger2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InitConfig {
    private static final String TAG = "InitConfig";
    private String mCorpKey;
    private Context mContext;
    private ICallback mCallback;
    private Handler mHandler;
    private boolean loading = false;

    public InitConfig(Context context) {
        mContext = context;
        mHandler = new MyHandler(this);
    }

    /**
     * Builds a Bean from the d object of the reply, or returns null for a null object.
     */
    private static Bean create(JSONObject json, String corpKey) {
        if (json == null) {
            return null;
        }
        Bean bean = new Bean();
        JSONObject param;
        try {
            // bdPass is set only when both ak and sk are present, and holds a JSON text with just
            // those two keys.
            if (json.has("ak") && json.has("sk")) {
                param = new JSONObject();
                param.put("ak", json.optString("ak"));
                param.put("sk", json.optString("sk"));
                bean.bdPass = param.toString();
            }
        } catch (Exception e) {
            Logger2.debug("配置百度平台参数 Error: " + e.getMessage());
        }
        try {
            param = new JSONObject();
            // kpPass always holds kpck, taken from the reply or defaulting to corpKey. bdai is
            // added as the bdPass text when the reply has a bdai key and bdPass exists. Example:
            // ak a, sk s, a bdai key and corpKey k give kpck k, with bdai holding the escaped text
            // of the ak/sk object.
            param.put("kpck", json.optString("kpck", corpKey));
            if (json.has("bdai") && bean.bdPass != null) {
                param.put("bdai", bean.bdPass);
            }
            bean.kpPass = param.toString();
        } catch (Exception e) {
            Logger2.debug("配置星云平台参数 Error: " + e.getMessage());
        }

        try {
            if (json.has("recoverCloudData")) {
                bean.recoverCloudData = json.getString("recoverCloudData");
            } else {
                // recoverCloudData defaults to "1" when the key is absent.
                bean.recoverCloudData = "1";
            }
        } catch (Exception e) {
            Logger2.debug("配置云存档参数 Error: " + e.getMessage());
        }

        try {
            if (json.has("mockSleepTime")) {
                // syncDeviceInfo is filled from the mockSleepTime key and stays null when that key
                // is absent.
                bean.syncDeviceInfo = json.getString("mockSleepTime");
            } else {
                bean.syncDeviceInfo = null;
            }
        } catch (Exception e) {
            Logger2.debug("一键新机配置信息 Error: " + e.getMessage());
        }

        // kpPass is set whenever its block succeeds, so null is returned only when neither
        // credential string could be built.
        if (bean.bdPass == null && bean.kpPass == null) {
            return null;
        }

        return bean;
    }

    /**
     * Returns the raw body on HTTP 200, and an empty string on any other status or error. In load
     * the empty string fails JSON parsing, which leads to the cache fallback in the catch.
     */
    private static String requestAppInfo(String corpKey) {

        // Uses the same system property and default as the base URL in GameListTask.
        String urlStr = System.getProperty("cloud.gateway.url", "https://gateway.playhub.example");
        Logger2.info("url:" + urlStr);

        try {
            String version = "2.3.5";
            String param = "?corpKey=" + corpKey;
            URL url = new URL(urlStr + "/kp/api/cp/resource/channel/data" + param + "&version=" + version);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setDoInput(true);

            BufferedReader reader = null;
            StringBuffer buffer = new StringBuffer();
            String line;
            String respMsg = null;
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                return buffer.toString();
            } else {
                try {
                    reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    respMsg = buffer.toString();
                } catch (Exception e) {
                }
                Logger2.debug("appInfo response code:" + code + "msg:" + respMsg);
            }
        } catch (Exception e) {
            Logger2.debug("Request app info error: " + e.getMessage());
        }
        return "";
    }

    public void load() {
        // The flag is set here and cleared only by MyHandler on the main thread, so a second load
        // before the result is handled is ignored.
        if (loading) {
            Logger2.debug("Config loading return ");
            return;
        }
        Logger2.info("Config loading");
        loading = true;
        new Thread() {
            @Override
            public void run() {
                String body;
                int code;
                Bean bean = null;
                try {
                    Logger2.info("Config req: " + mCorpKey);
                    body = requestAppInfo(mCorpKey);
                    // The response carries credentials, so only its size is logged
                    Logger2.info("Config resp length: " + body.length());
                    JSONObject json = new JSONObject(body);
                    code = json.getInt("c");
                    String msg = json.optString("msg");
                    if (code == 0) {
                        // The bean is cached only when create returned one, so a d object that
                        // yields no bean leaves the earlier cache intact.
                        bean = create(json.getJSONObject("d"), mCorpKey);
                        if (bean != null) {
                            Cache.saveInitConfigBean(mContext, bean);
                        }
                        Logger2.debug("init config cached: " + bean);
                    } else {
                        Logger2.debug("init config error: " + code + ", msg: " + msg);
                    }
                    // The cache is read when the reply parsed but gave no usable bean. A failed
                    // request or an unparsable body jumps to the catch, which reads it there.
                    if (bean == null) {
                        bean = Cache.readInifConfigBean(mContext);
                        Logger2.debug("init config read cache, info: " + bean);
                    }
                } catch (Exception e) {
                    Logger2.debug("load config error: " + e.getMessage());
                    if (bean == null) {
                        try {
                            bean = Cache.readInifConfigBean(mContext);
                            Logger2.debug("init config read cache, info: " + bean);
                        } catch (Exception ce) {
                            Logger2.debug("read config cache error: " + ce.getMessage());
                        }
                    }
                }
                if (bean != null) {
                    // what 1 carries the Bean and what 2 a failure text; posting through the
                    // handler moves the result onto the main looper.
                    mHandler.sendMessage(Message.obtain(mHandler, 1, bean));
                } else {
                    mHandler.sendMessage(Message.obtain(mHandler, 2, "获取初始化配置信息失败"));
                }
            }
        }.start();
    }

    public void setCallback(ICallback callback) {
        mCallback = callback;
    }

    public void setCorpKey(String corpKey) {
        mCorpKey = corpKey;
    }

    /**
     * Serializable so Cache can store it; changing its fields can make a stored copy unreadable,
     * and Cache answers that by deleting the file.
     */
    public static class Bean implements Serializable{
        private String bdPass;
        private String kpPass;
        private String recoverCloudData;
        private String syncDeviceInfo;

        /**
         * Keys match the field names, and unset fields are put as null values, which HashMap
         * allows.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("bdPass", bdPass);
            map.put("kpPass", kpPass);
            map.put("recoverCloudData", recoverCloudData);
            map.put("syncDeviceInfo", syncDeviceInfo);
            return map;
        }

        @Override
        public String toString() {
            // Credentials are masked so they never reach the logs
            return "InitConfigBean{" +
                    "bdPass='" + (bdPass != null ? "***" : null) + '\'' +
                    ", kpPass='" + (kpPass != null ? "***" : null) + '\'' +
                    ", recoverCloudData='" + recoverCloudData + '\'' +
                    ", syncDeviceInfo='" + syncDeviceInfo + '\'' +
                    '}';
        }
    }

    public interface ICallback {
        void onSuccess(Bean bean);
        void onFailure(String info);
    }

    /**
     * Bound to the main looper so callbacks run on the main thread, and it holds its InitConfig
     * weakly so a pending message does not keep it alive.
     */
    public static class MyHandler extends Handler {
        public WeakReference<InitConfig> ref;
        /**
         * The counter lives on the handler, which each InitConfig creates once, so retries count
         * across all loads on that instance. Two failures trigger reloads, and the third failure
         * reaches onFailure; a success does not reset it.
         */
        public int fail_reload_times = 2;

        public MyHandler(InitConfig config) {
            super(Looper.getMainLooper());
            ref = new WeakReference<>(config);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger2.info(TAG + " handler " + msg.what);
            if (ref == null || ref.get() == null) {
                Logger2.debug("InitConfig handler ref null");
                return;
            }
            // loading is cleared before the callback check, so the retry's load call in case 2 is
            // not rejected as already loading.
            ref.get().loading = false;
            InitConfig.ICallback c = ref.get().mCallback;
            // Without a callback the message is dropped, failures included, so no retry happens
            // either.
            if (c == null) {
                Logger2.debug("InitConfig handler callback null");
                return;
            }
            switch (msg.what) {
                case 1: {
                    Bean bean = (Bean) msg.obj;
                    c.onSuccess(bean);
                    break;
                }
                case 2: {
                    if (fail_reload_times > 0) {
                        fail_reload_times--;
                        InitConfig cfg = ref.get();
                        cfg.load();
                    } else {
                        c.onFailure((String) msg.obj);
                    }
                    break;
                }
            }
        }
    }
}
