/*
 * Downloads one byte range of a file over HTTP into a local file, retrying failed attempts and
 * reporting progress, completion and errors through a DownloadCallback. run() marks the task
 * running, registers its record with the DownloadManager, then calls tryDownload() repeatedly.
 * Each attempt connects, follows 302 replies by hand, and streams the body into the file from the
 * subclass's openOutputFile(). The state field is volatile, so pause(), cancel() or invalidate()
 * called from another thread is seen by the copy loop, and handleState() turns the final state
 * into one callback. Subclasses supply the headers, the success status and the output file.
 */
package app.download6;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.download7.DownloadManager;
import app.download7.DownloadTask;
import app.download8.DebugUtil;
import app.download8.StorageSpaceChecker;

import com.obtezo.gamecenter.downloader.DownloadException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public abstract class BaseDownloadTask implements Runnable {

    public final Context context;
    public final String packageName;

    /**
     * State codes as used here: 101 waiting, 105 running, 106 paused, 107 cancelled, 108 completed
     * after a run, 109 invalidated, 201 set by markFinished().
     */
    public volatile  int state;
    /**
     * Stays -1 until invalidate() stores the code that handleState() reports with the 109 state.
     */
    public int errorCode = -1;

    public DownloadManager taskStore;
    public DownloadTask downloadInfo;

    /**
     * First lines of messages already broadcast by broadcastException, so a repeated message is
     * sent once; cleared only when run() gives up after all attempts.
     */
    public final Set<String> sExceptionMsgSet = new HashSet<>();

    /**
     * Matches a tab, carriage return or newline; truncateAtLineBreak uses it to cut a stack trace
     * down to its first line.
     */
    public final Pattern exclude = Pattern.compile("\t|\r|\n");

    public DownloadCallback listener;
    /**
     * Storage error mapped from the most recent IOException, or null when storage looked fine;
     * run() reports it instead of the generic retry error once all attempts fail.
     */
    public DownloadException mDISk = null;

    public BaseDownloadTask(Context context, String packageName, DownloadTask downloadInfo, DownloadCallback listener, DownloadManager taskStore) {
        this.downloadInfo = downloadInfo;
        this.listener = listener;
        // waiting
        state = 101;
        this.taskStore = taskStore;
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * Only records the state and code; the listener hears of it when handleState() runs after the
     * copy loop stops.
     */
    public void invalidate(int errorCode) {
        this.state = 109;
        this.errorCode = errorCode;
    }

    public void cancel() {
        state = 107;
    }

    public void pause() {
        state = 106;
    }

    public void markFinished(){
        state = 201;
    }

    public int getState() {
        return state;
    }

    public abstract Map<String, String> getRequestHeaders();

    public abstract int getSuccessCode();

    public abstract RandomAccessFile openOutputFile(String fileName, long position) throws IOException;

    /**
     * Gives at most one callback: cancelled, paused and invalidated are reported as they are,
     * while a task still running (105) counts as completed and moves to 108. Waiting or finished
     * states produce no callback.
     */
    public final void handleState() {
        switch (state) {
            // canceled
            case 107:
                listener.onCancelled();
                break;
            // running: the download completed
            case 105:
                state = 108;
                listener.onFinished();
                break;
            // paused
            case 106:
                listener.onPaused();
                break;
            // invalidated
            case 109:
                listener.onError(new DownloadException(errorCode, "basedownloadtask be invalidate"));
                break;
        }
    }

    /**
     * Only 932 (attempts used up), 940 (no space) and 941 (storage unavailable) are broadcast and
     * passed to the listener; other codes produce no callback.
     */
    public void handleFailure(DownloadException e) {
        int errCode = e.getErrorCode();
        if (errCode == 932 || errCode == 940 || errCode == 941){
            broadcastFailure(e.getErrorMessage());
            listener.onError(e);
        }

    }
   @Override
    public void run() {
        // A task paused or cancelled before it started reports that at once, without connecting.
        if (state == 106 || state == 107) {
            handleState();
            return;
        }
        // Must be set before copying, because downloadToFile stops as soon as isRunning() is
        // false.
        state = 105;
        registerTask(downloadInfo);

        try {
            // Replaces the process-wide default HTTPS socket factory on API levels above 19; if
            // that fails, the error is ignored and the existing factory stays.
            if (Build.VERSION.SDK_INT > 19) {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, null, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            }
        } catch (Exception e) {

        }

        // Up to 239 attempts, as i runs from 1 to 239. Most failed attempts sleep 5 seconds before
        // returning, so the loop can last about 239 × 5 = 1195 seconds, roughly 20 minutes.
        for (int i = 1; i < 240; i++) {
            if (tryDownload()) {
                return;
            }
        }

        // Falls back to the generic 932 error when the last I/O failure did not look
        // storage-related.
        DownloadException exception = mDISk;
        if (exception != null) {
            handleFailure(exception);
        } else {
            handleFailure(new DownloadException(932, "retry max count"));
        }
        sExceptionMsgSet.clear();
    }

    /**
     * Adds the record only when the store has none for this tag and thread id, so an existing
     * record is not overwritten.
     */
    public final void registerTask(DownloadTask downloadInfo) {
        if (!taskStore.hasTask(downloadInfo.getTag(), downloadInfo.getThreadId())) {
            taskStore.updateTask(downloadInfo);
        }
    }

    /**
     * Stores the current finished byte count under this task's tag and thread id.
     */
    public final void notifyProgress() {
        taskStore.updateProgress(downloadInfo.getTag(), downloadInfo.getThreadId(), downloadInfo.getFinished());
    }


    public final boolean isRunning(){
        return state == 105;
    }

    /**
     * try to download data once time.
     * @return false: can't connect to server; true: connection success
     */
    public final boolean tryDownload() {
        // Returns true when the attempt ends the task: data was copied, whatever state stopped the
        // loop, or a 4xx reply was reported. Returns false to make run() try again.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(downloadInfo.getUri());
            connection = (HttpURLConnection) url.openConnection();

            Map<String, String> requestHeaders = getRequestHeaders();
            configureConnection(requestHeaders, connection);

            int code = connection.getResponseCode();
            // The subclass decides which status counts as success; such a reply has its body
            // streamed and the resulting state reported.
            if (code == getSuccessCode()) {

                downloadToFile(connection);

                handleState();
                return true;
            }else if(code == 302){
                for (int i = 0; i < 100; i++) {
                    String stcookie = connection.getHeaderField("Location");
                    if (!TextUtils.isEmpty(stcookie)) {
                        connection = (HttpURLConnection) new URL(stcookie).openConnection();
                        configureConnection(getRequestHeaders(), connection);
                        if (connection.getResponseCode() != 302) {
                            downloadToFile(connection);

                            handleState();
                            return true;
                        }
                    }
                }
            }
            else {
                // Client errors are final: they are broadcast and reported once, and returning
                // true stops run() from retrying. Other codes, such as 5xx, throw and lead to
                // another attempt.
                if (code >= 400 && code < 500) {
                    DownloadException error = new DownloadException(931, "UnSupported response code:" + code);
                    broadcastFailure(error.getErrorMessage());
                    listener.onError(error);
                    return true;
                }
                // Caught below and broadcast in debug mode; the attempt then sleeps and returns
                // false.
                throw new DownloadException(931, "UnSupported response code:" + code);
            }

        } catch (MalformedURLException e) {
            logException(e);
        } catch (IOException e) {
            logException(e);
            // A storage problem returns at once, skipping the 5-second sleep; any other I/O error
            // waits before the next attempt.
            mDISk = mapIoException(e);
            if (mDISk != null){
                return false;
            }
        } catch (DownloadException e) {
            broadcastException(e.getErrorMessage());
        } catch (Exception e) {
            logException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Back-off between attempts for network and server errors.
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
        }
        return false;
    }

    /**
     * @param e io异常
     *
     */
    public final DownloadException mapIoException(IOException e) {
        // Returns a 940 or 941 error when the failure looks storage-related, otherwise null. The
        // message is checked for ENOSPC text first, then free space is checked for the remaining
        // bytes plus a 20 MB margin.
        if (e == null){
            return null;
        }

        String message = e.getMessage();
        if (message != null) {
            String lowerCase = message.toLowerCase();
            if (lowerCase.contains("enospc") || lowerCase.contains("no space left on device")) {
                return new DownloadException(940, "No space left on device");
            }
        }
        //计算剩余空间
        long remainSpace = downloadInfo.getRemaining() + 20*1024*1024;
        // For example, 5 MB remaining asks for 5 + 20 = 25 MB (26,214,400 bytes) at the download's
        // path. A result of 2 means full, 0 means not available, and any other value counts as
        // enough space.
        int canDownload = StorageSpaceChecker.checkSpace(remainSpace, downloadInfo.getFilePath());
        // 2: storage full, 0: storage not available
        if (canDownload == 2) {
            return new DownloadException(940, "No space left on device");
        } else if (canDownload == 0) {
            return new DownloadException(941, "SD card not available");
        }

        return null;
    }

    /**
     * Writes the body in 16 KB reads until getLength() bytes have arrived in this call or the
     * stream ends. It returns early without error when the state leaves running, and the stored
     * progress stays at the last update.
     */
    public final void downloadToFile(HttpURLConnection connection) throws IOException {
        BufferedInputStream input = null;
        RandomAccessFile output = null;

        try {

            input = new BufferedInputStream(connection.getInputStream());
            // Resume point: a range starting at 1000 with 300 bytes already finished is written
            // from byte 1300.
            long offset = downloadInfo.getStart() + downloadInfo.getFinished();
            output = openOutputFile(downloadInfo.getTaskName(),offset);

            byte[] data = new byte[16384];
            long read, length = 0, blockSize = 0, step = 0;
            long now = SystemClock.uptimeMillis();

            // Testing the length first stops reading once the expected count is reached, even if
            // the server keeps sending.
            while ((downloadInfo.getLength() != length) && (read = input.read(data)) != -1) {
                // Checked on every buffer, so a pause, cancel or invalidate takes effect within
                // one read.
                if (!isRunning()) {
                    // download control
                    return;
                }
                output.write(data, 0, (int) read);
                length += read;
                downloadInfo.addFinished(read);
                step = step + read;
                long newTime = SystemClock.uptimeMillis();
                // Progress is reported at most every 400 ms, as the bytes since the last report;
                // with 49152 bytes read and 16384 already reported, step - blockSize gives 32768.
                if (newTime - now >= 400) {

                    listener.onProgress(step - blockSize);
                    // update thread info
                    notifyProgress();
                    now = newTime;
                    blockSize = step;
                }
            }

            // Reports the remainder since the last report, which may be 0, and stores the final
            // count.
            listener.onProgress(step - blockSize);
            notifyProgress();
            long expected = connection.getContentLength();
            // A short body is an I/O error only when the expected count was not reached and the
            // server's Content-Length promised more. With no Content-Length (-1), a short stream
            // counts as done.
            if (downloadInfo.getLength() != length && expected > 0 && length < expected) {
                throw new IOException("Unexpected end of stream");
            }
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * Plain GET with 20-second connect and read timeouts, then each subclass header is set,
     * replacing any earlier value for the same key.
     */
    public final void configureConnection(Map<String, String> requestHeaders, HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod("GET");

        connection.setReadTimeout(20000);
        connection.setConnectTimeout(20000);

        if (requestHeaders != null) {
            Set<String> keys = requestHeaders.keySet();
            for (String key : keys) {
                connection.setRequestProperty(key, requestHeaders.get(key));
            }
        }
    }

    /**
     * Works only in debug mode. It sends one analytics broadcast for each distinct first line,
     * carrying the URL, the host's resolved IP (empty if the lookup fails) and the full message,
     * both as extras and as JSON in event_info. Errors while building or sending are ignored.
     */
    public final void broadcastException(String s) {
        if (DebugUtil.isDebugMode(context)){
            String key = truncateAtLineBreak(s);
            if(TextUtils.isEmpty(key)) return;
            if(sExceptionMsgSet.contains(key)){
                return;
            }else{
                sExceptionMsgSet.add(key);
            }
            try {
                Intent intent = new Intent("com.obtezo.gamecenter.action.downloader_analytics");
                String url = downloadInfo.getUri();
                String ip = "";
                try {
                    ip = InetAddress.getByName(Uri.parse(url).getHost()).getHostAddress();
                }catch (Exception e){

                }
                JSONObject json = new JSONObject();
                json.put("d_url",url);
                json.put("d_ip",ip);
                json.put("e_msg",s);
                json.put("p_name",packageName);
                intent.putExtra("event_id", "apk_download_exception");
                intent.putExtra("p_name", packageName);
                intent.putExtra("d_url", url );
                intent.putExtra("e_msg", s);
                intent.putExtra("event_info",json.toString());
                context.sendBroadcast(intent);
            }catch (Exception e){

            }
        }
    }
    /**
     * Turns the stack trace into text so that broadcastException can use its first line as the
     * dedupe key.
     */
    public final void logException(Exception e) {
        if(e == null || !DebugUtil.isDebugMode(context)){
            return;
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        broadcastException(stringWriter.toString());
    }
    /**
     * Returns the text up to the first tab, CR or LF lying more than one character past the
     * previous match, starting from index 0; "abc\ndef" gives "abc". With no such break the source
     * comes back unchanged, and empty or null input gives "".
     */
    public final String truncateAtLineBreak(String source){
        try {
            if(TextUtils.isEmpty(source)) return "";
            Matcher m = exclude.matcher(source);
            int s = 0;
            int current = s;
            while (m.find()) {
                current = m.start();
                if(current > s + 1) {
                    break;
                }else{
                    s = current;
                }
            }
            if(current > s + 1){
                source = source.substring(s,current);
            }
        }catch (Exception e){

        }

        return source;
    }
    /**
     * Sent whether or not debug mode is on; the same fields go both as extras and as JSON in
     * event_info, and errors while sending are ignored.
     */
    public final void broadcastFailure(String s){
        try {
            Intent intent = new Intent("com.obtezo.gamecenter.action.downloader_analytics");
            JSONObject json = new JSONObject();
            json.put("d_url",downloadInfo.getUri());
            json.put("e_msg",s);
            json.put("p_name",packageName);
            intent.putExtra("event_id", "apk_download_fail");
            intent.putExtra("d_url", downloadInfo.getUri());
            intent.putExtra("p_name", packageName);
            intent.putExtra("e_msg", s);
            intent.putExtra("event_info",json.toString());
            context.sendBroadcast(intent);
        }catch (Exception e){

        }

    }


}
