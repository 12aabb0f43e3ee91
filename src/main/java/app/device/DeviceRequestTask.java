/*
 * Requests a device from the connect endpoint on a worker thread and reports the outcome through a
 * DeviceCallback. run builds a JSON body from the fields set in the constructor and posts it with
 * postRequest. A 200 reply is parsed by parseResponse, which hands the data object to
 * DeviceResponseParser, and each outcome is mapped to a status code. The callback is invoked on
 * the thread running run, not on the main thread. Network and parsing errors are caught and turned
 * into results or callbacks rather than thrown.
 */
package app.device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import app.log.Logger2;

public class DeviceRequestTask implements Runnable {
    public DeviceCallback callback;
    public String corpKey;
    public String deviceId;
    public String pkgName;
    public String uuid;
    public String traceId;
    public int supportLibs;

    public TimeLimitConfig extra;

    /**
     * TaskExecutor passes its cookie argument here as deviceId and the app's device id as uuid.
     * extra and callback may be null; later code checks both before use.
     */
    public DeviceRequestTask(String corpKey, String deviceId, String pkgName, int supportLibs,
                             String uuid, String traceId,
                             final TimeLimitConfig extra,
                             final DeviceCallback callback) {
        this.callback = callback;
        this.corpKey = corpKey;
        this.deviceId = deviceId;
        this.pkgName = pkgName;
        this.uuid = uuid;
        this.traceId = traceId;

        this.supportLibs = supportLibs;
        this.extra = extra;
    }

    /**
     * A missing or null code reads as -1 through JsonUtils, which run treats as a refusal with
     * status 1202. A data value that is not a JSON object, such as JSON null, makes
     * DeviceResponseParser return null, so bean.data stays null. This method itself returns null
     * only when body cannot be read as a JSON object.
     */
    public final PassDeviceResponse parseResponse(final String body) {
        try {
            PassDeviceResponse bean = new PassDeviceResponse();
            JSONObject jsonObject = new JSONObject(body);

            bean.code = JsonUtils.getInt(jsonObject, "code");

            bean.msg = JsonUtils.getString(jsonObject, "msg");

            bean.ts = JsonUtils.getLong(jsonObject, "ts");

            if (jsonObject.has("data")) {
                Object data = jsonObject.get("data");
                bean.data = DeviceResponseParser.parseDeviceResponse(data.toString());
            }

            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * supportLibs is taken from the field, not from a parameter. An empty string is returned if
     * building fails, and postRequest rejects that with code 1.
     */
    public final String buildRequestBody(final String corpKey, final String deviceId,
                                         final String pkgName, final String uuid,
                                         final String traceId,
                                         final TimeLimitConfig ext) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("corpKey", corpKey);
            jsonObject.put("pkgName", pkgName);
            jsonObject.put("clntType", "ANDR");
            jsonObject.put("protocol", "ws");
            jsonObject.put("uuid", uuid);
            jsonObject.put("ts", System.currentTimeMillis());
            jsonObject.put("traceid", traceId);
            jsonObject.put("supportLibs", this.supportLibs);

            // A null or empty deviceId is sent as an empty string, so the key is present in every
            // request.
            if (deviceId != null && deviceId.length() > 0) {
                jsonObject.put("deviceId", deviceId);
            } else {
                jsonObject.put("deviceId", "");
            }

            if (ext != null) {
                // pretension is sent only for values of 2 and up; the default 0 from
                // TimeLimitConfig leaves it out.
                if (ext.pretensionValue >= 2) {
                    jsonObject.put("pretension", ext.pretensionValue);
                }

                // The extra object is attached whenever ext is non-null, even if no key passes the
                // checks below. For example, timing fields left at -1 by TimeLimitConfig.fromJson
                // and null strings give an empty extra.
                JSONObject extObj = new JSONObject();
                if (ext.availableTime > 0) {
                    extObj.put("availablePlaytime", ext.availableTime);
                }
                if (ext.foregroundTimeout > 0) {
                    extObj.put("foregroundTimeOut", ext.foregroundTimeout);
                }
                if (ext.backgroundTimeout > 0) {
                    extObj.put("backgroundTimeOut", ext.backgroundTimeout);
                }
                if (ext.transferInfo != null) {
                    extObj.put("transferInfo", ext.transferInfo);
                }
                if (ext.vmsMockInfo != null) {
                    extObj.put("vmsMockInfo", ext.vmsMockInfo);
                }
                jsonObject.put("extra", extObj);
            }
            jsonObject.toString();
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns code 0 with the reply as body on success. Code 1 means a null or blank jsonStr, with
     * no connection made. Code 2 means HTTP 408. Code 3 covers any other status, an empty reply,
     * or an exception, whose message becomes body and may be null.
     */
    public final HttpResult postRequest(final String jsonStr) {
        HttpResult result = new HttpResult();
        URL url;
        HttpURLConnection conn = null;
        InputStreamReader is = null;
        BufferedReader br = null;
        OutputStream os = null;
        if (jsonStr != null && !"".equals(jsonStr.trim())) {
            String uri = ApiUrls.connectUrl();
            Logger2.info(uri + "?" + jsonStr);
            try {
                url = new URL(uri);
                conn = (HttpURLConnection) url.openConnection();
                // Connect and read timeouts are 15 s each.
                conn.setConnectTimeout(15 * 1000);
                conn.setReadTimeout(15 * 1000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                conn.setRequestProperty("accept", "application/json");
                // Content-Length is set from the byte count, not the character count, so
                // multi-byte characters are counted correctly.
                byte[] data = jsonStr.getBytes();
                conn.setRequestProperty("Content-Length", String.valueOf(data.length));
                os = conn.getOutputStream();
                os.write(data);
                os.flush();
                int code = conn.getResponseCode();
                Logger2.info("conn:" + code);

                if (code == 200) {
                    is = new InputStreamReader(conn.getInputStream());
                    br = new BufferedReader(is);
                    // Only the first line of the reply is kept as the body.
                    String line = br.readLine();
                    Logger2.info("result="+line);
                    // A blank first line is treated like a server error, code 3, not as success.
                    if (line != null && !"".equals(line.trim())) {
                        result.code = 0;
                        result.body = line;

                    } else {
                        result.code = 3;
                        result.body = "服务异常，请稍后再试";
                    }
                } else if (code == 408) {
                    result.code = 2;
                    result.body = "服务异常，请稍后再试";
                } else {
                    result.code = 3;
                    result.body = "服务异常，请稍后再试";

                }
            } catch (Exception e) {
                result.code = 3;
                result.body = e.getMessage();
            } finally {
                // Each stream is checked for null because the exception may come before it was
                // opened.
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger2.debug("jsonStr is null or empty");
            result.code = 1;
            result.body = "服务异常，请稍后再试";
        }
        return result;
    }

    @Override
    public void run() {
        // Status codes given to the callback are: 1201 when a device is granted, with errorCode 1;
        // 1203 when the server answers 10003, with data and the raw body; 1202 for every other
        // failure; 4004 for a null result.
        String jsonStr = buildRequestBody(corpKey, deviceId, pkgName, uuid, traceId, extra);
        HttpResult result = postRequest(jsonStr);
        if (result == null) {
            if (callback != null) {
                callback.callback(4004,
                        null,
                        -10004,
                        "Api result is null");
            }
        } else {
            // For example, HTTP 200 with a body whose code is 10003 leads to callback(1203, parsed
            // data, 10003, whole body).
            if (result.code == 0) {
                PassDeviceResponse bean = parseResponse(result.body);
                if (bean == null) {
                    if (callback != null) {
                        callback.callback(1202,
                                null,
                                -10005,
                                "Build device bean error");
                    }
                } else {
                    if (bean.code == 0) {
                        if (callback != null) {
                            callback.callback(1201,
                                    bean.data, 1, "");
                        }
                    } else if (bean.code == 10003) {
                        // Unlike the other refusals, this case keeps bean.data for the callback.
                        Logger2.debug("无空闲设备,code = " + bean.code + "; errorMsg = " + bean.msg);

                        if (callback != null) {
                            callback.callback(1203,
                                    bean.data, bean.code, result.body);
                        }
                    } else {
                        Logger2.debug("申请失败,code = " + bean.code + "; errorMsg = " + bean.msg);

                        if (callback != null) {
                            callback.callback(1202,
                                    null, bean.code, result.body);
                        }
                    }
                }
            } else {
                // Transport failures pass the HttpResult code (1, 2 or 3) as errorCode and its
                // body as the message.
                Logger2.debug("申请设备接口失败,code = " + result.code + "; errorMsg = " + result.body);
                if (callback != null) {
                    callback.callback(1202, null, result.code, result.body);
                }
            }
        }
    }
}
