/*
 * Posts a ticket with the current time to one of three queue endpoints and hands the reply to a
 * callback on the main thread. The constructor used sets queueType and the one callback: 1 is push
 * with QueueCallback, 2 is heartbeat with QueueStatusCallback, 3 is pop with QueueDetailCallback.
 * run builds the body, executeQueueRequest does a blocking POST on the calling thread, and
 * dispatchResult is posted through the main-looper Handler. Result codes are 0 for a reply line,
 * -2 for no line or HTTP 408, and -1 for everything else.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import app.log.Logger2;

public class QueueTask implements Runnable {
    /**
     * Bound to the main looper when the task is created, so callbacks run on the UI thread
     * whichever pool thread runs the task.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String mTicket;
    public final int queueType;

    // 队列心跳专用回调
    public QueueStatusCallback mStatusCallback;
    // 排队任务专用回调
    public QueueCallback mQueueCallback;

    public QueueDetailCallback mDetailCallback;

    /**
     * Only the callback matching queueType is called; if it is null, the result is dropped.
     */
    private void dispatchResult(QueueResult result) {
        switch (queueType) {
            case 2:
                if (mStatusCallback != null) {
                    mStatusCallback.onResult(result.code, result.data, result.message);
                }
                break;
            case 1:
                if (mQueueCallback != null) {
                    mQueueCallback.onResult(result.code, result.data, result.message);
                }
                break;
            case 3:
                if (mDetailCallback != null) {
                    mDetailCallback.onResult(result.code, result.data, result.message);
                }
                break;
        }
    }

    /**
     * The endpoint is chosen from queueType. An empty url from ApiUrls, or a null or empty body,
     * gives code -1 without opening a connection.
     */
    public final QueueResult executeQueueRequest(final String requestBody) {
        String url = "";
        switch (queueType) {
            case 2:
                url = ApiUrls.heartBeatUrl();
                break;
            case 1:
                url = ApiUrls.pushUrl();
                break;
            case 3:
                url = ApiUrls.popUrl();
                break;
        }
        Logger2.info("executeQueueTask - url : " + url);

        QueueResult result = new QueueResult();

        if (url.isEmpty() || (requestBody == null) || (requestBody.isEmpty())) {
            result.code = -1;
            result.data = null;
            result.message = "params == null || params.isEmpty() || url.isEmpty()";
            return result;
        } else {
            URL curl;
            HttpURLConnection conn = null;
            InputStreamReader is = null;
            BufferedReader br = null;
            OutputStream os = null;

            try {
                curl = new URL(url);
                conn = (HttpURLConnection) curl.openConnection();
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
                byte[] data = requestBody.getBytes();
                conn.setRequestProperty("Content-Length", String.valueOf(data.length));
                os = conn.getOutputStream();
                os.write(data);
                os.flush();
                int code = conn.getResponseCode();
                Logger2.info("code:" + code);

                // Unlike DeviceRequestTask, a blank first line still counts as success with code
                // 0; only a reply with no line gives -2. On success data holds the raw first line
                // and message is null.
                if (code == 200) {
                    is = new InputStreamReader(conn.getInputStream());
                    br = new BufferedReader(is);
                    String line = br.readLine();
                    Logger2.info("result="+line);

                    if (line == null) {
                        result.code = -2;
                    } else {
                        result.code = 0;
                    }
                    result.data = line;
                    result.message = null;
                } else if (code == 408) {
                    result.code = -2;
                    result.data = null;
                    result.message = "服务异常，请稍后再试";
                } else {
                    result.code = -1;
                    result.data = null;
                    result.message = "服务异常，请稍后再试";
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.code = -1;
                result.data = null;
                result.message = "服务异常，请稍后再试";
            } finally {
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
        }
        return result;
    }

    // 队列心跳任务构造方法
    public QueueTask(String ticket,
                     QueueStatusCallback callback) {
        this.mTicket = ticket;
        this.mStatusCallback = callback;
        queueType = 2;
    }

    // 排队任务构造方法
    public QueueTask(String ticket,
                     QueueCallback callback) {
        this.mTicket = ticket;
        this.mQueueCallback = callback;
        queueType = 1;
    }

    /**
     * Builds a pop task, type 3; TaskExecutor.submitQueueDetailTask runs it once.
     */
    public QueueTask(String ticket,
                     QueueDetailCallback callback) {
        this.mTicket = ticket;
        this.mDetailCallback = callback;
        queueType = 3;
    }

    @Override
    public void run() {
        Logger2.info("队列任务：mTicket = " + mTicket + ";queueType = " + queueType);

        String requestBody = null;
        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("ticket", mTicket);
            reqJson.put("ts", System.currentTimeMillis());
            requestBody = reqJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final QueueResult result = executeQueueRequest(requestBody);

        // result is a final local, so the posted lambda delivers this run's result even if a later
        // run has already started.
        handler.post(() -> dispatchResult(result));
    }

    public interface QueueStatusCallback {
        void onResult(int code, String data, String msg);
    }

    public interface QueueCallback {
        void onResult(int code, String data, String msg);
    }

    public interface QueueDetailCallback {
        void onResult(int code, String data, String msg);
    }

    public static class QueueResult {
        public int code;
        public String data;
        public String message;
    }
}
