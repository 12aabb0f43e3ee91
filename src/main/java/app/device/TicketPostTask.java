/*
 * Reports a ticket by posting a JSON body to the first-frame report endpoint and passing the
 * outcome to a callback. run builds the body from the ticket and the current time in milliseconds.
 * post sends it and folds every outcome into a Result2. run then parses the server's reply to pick
 * the code and message for the callback. post blocks the calling thread for up to the 15-second
 * connect and read timeouts.
 */
package app.device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import app.log.Logger2;

/**
 * Ticket数据上报类
 */
public class TicketPostTask implements Runnable {
    public ResultCallback mCallback;
    public String mTicket;

    public TicketPostTask(String ticket, final ResultCallback cb) {
        this.mCallback = cb;
        this.mTicket = ticket;
    }

    public final Result2 post(final String jsonStr) {
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStreamReader in = null;
        BufferedReader reader = null;
        Result2 ret = new Result2();
        // A null or blank body is rejected with code -1 before any connection is opened.
        if (jsonStr == null || "".equals(jsonStr.trim())) {
            ret.code = -1;
            ret.msg = "服务异常，请稍后再试";
            Logger2.debug("jsonStr is null or empty");
            return ret;
        }
        String url = ApiUrls.firstFrameReportUrl();
        Logger2.info(url + "?" + jsonStr);
        try {
            URL mURL = new URL(url);
            conn = (HttpURLConnection) mURL.openConnection();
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
            final byte[] bypes = jsonStr.getBytes();
            // The length is the byte count, not the character count, so a multi-byte body still
            // gets a matching Content-Length.
            conn.setRequestProperty("Content-Length", String.valueOf(bypes.length));
            os = conn.getOutputStream();
            os.write(bypes);
            os.flush();

            // Status mapping: a 200 with a non-blank first line gives code 0 and that line as msg.
            // A blank 200 or a 408 gives -2, and any other status gives -1.
            int code = conn.getResponseCode();
            Logger2.info("conn:" + code);
            if (code == HttpURLConnection.HTTP_OK) {
                in = new InputStreamReader(conn.getInputStream());
                reader = new BufferedReader(in);
                // Only the first line of the body is read, so a reply that spans several lines is
                // cut to its first line.
                final String result = reader.readLine();
                Logger2.info("result=" + result);
                if (null != result && !"".equals(result.trim())) {
                    ret.code = 0;
                    ret.msg = result;
                } else {
                    ret.code = -2;
                    ret.msg = "服务异常，请稍后再试";
                }
            } else if (code == 408) {
                ret.code = -2;
                ret.msg = "服务异常，请稍后再试";
            } else {
                ret.code = -1;
                ret.msg = "服务异常，请稍后再试";
            }

        } catch (Exception e) {
            ret.code = -1; // 服务出错
            // Any URL or I/O failure lands here, and msg becomes the exception's message, which
            // may be null.
            ret.msg = e.getMessage();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (in != null) {
                    in.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public void run() {
        String json = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("ticket", this.mTicket);
            jo.put("ts", System.currentTimeMillis());
            json = jo.toString();
        } catch (Exception e) {}
        // If building the JSON failed, json stays null and post returns -1 with its fixed error
        // text. That text then fails to parse below and reaches the callback as -1.
        Result2 ret = post(json);
        String msg;
        // post never returns null, so this branch runs only when msg is null, for example after an
        // exception with no message. The callback then gets -3.
        if (ret != null && ret.msg != null) {
            msg = ret.msg;
        } else {
            if (this.mCallback != null) {
                this.mCallback.onComplete(-3, "Api result is null");
            }
            return;
        }
        try {
            JSONObject jo = new JSONObject(msg);
            // A reply without a code counts as -1, and a failed code with no msg is reported as
            // "Unknow".
            int code = jo.optInt("code", -1);
            msg = jo.optString("msg", null);
            if (code == 0) {
                if (this.mCallback != null) {
                    this.mCallback.onComplete(code, msg);
                }
            } else {
                if (this.mCallback != null) {
                    this.mCallback.onComplete(code, msg == null ? "Unknow" : msg);
                }
            }
        } catch (Exception e) {
            // Non-JSON text, such as post's own error text or a plain-text 200 body, ends up here,
            // and the raw Result2 code and msg are passed on unchanged.
            Logger2.debug(e.getMessage());
            if (this.mCallback != null) {
                this.mCallback.onComplete(ret.code, ret.msg);
            }
        }
    }

    public static class Result2 {
        public int code; // 错误码（code=0表示成功，其他表示失败）
        public String msg; // 返回结果或错误原因
    }

    public interface ResultCallback {
        void onComplete(int code, String msg);
    }
}
