/*
 * Probes a download URL before the transfer to learn its content length. run() reports onStart,
 * then makes up to three connect() attempts. Each sends a GET with Range bytes=0-, follows up to
 * ten 302 hops by hand, and succeeds only on a 206 reply with a positive Content-Length, which
 * goes to onContentLength. pause() and cancel() only set the volatile state; checkState() turns
 * them into 906 and 905 exceptions, which handleError maps to the matching callback.
 */
package app.download6;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.downloadinfo.DownloadRequest2;

import com.obtezo.gamecenter.downloader.DownloadException;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class ConnectTask implements Runnable {

    public final Context context;
    public final DownloadRequest2 taskInfo;
    public final ConnectCallback callback;
    public String packageName;

    /** 下载任务状态 **/
    public volatile int state;

    private static TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // This is used to return the list of certificate issuer
            // authorities which are trusted for authentication of peers.
            return null;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1)
                throws CertificateException {

            if (arg0 != null){
                for (X509Certificate cert : arg0) {
                    try {
                        cert.checkValidity();
                    } catch (CertificateExpiredException e1) {

                    } catch (CertificateNotYetValidException e1) {

                    }

                    try {
                        cert.verify(cert.getPublicKey());
                    } catch (CertificateExpiredException e){

                    } catch (CertificateNotYetValidException e) {

                    } catch (CertificateException e) {
                        throw e;
                    } catch (NoSuchAlgorithmException e) {

                    } catch (InvalidKeyException e) {

                    } catch (NoSuchProviderException e) {

                    } catch (SignatureException e) {

                    }
                }
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1)
                throws CertificateException {
            // We don't check for any certificate of our own
        }
    } };


    /**
     * The second argument is kept in packageName and later sent as p_name in failure broadcasts.
     */
    public ConnectTask(Context context, String url, DownloadRequest2 taskInfo, ConnectCallback callback){
        this.context = context;
        this.taskInfo = taskInfo;
        this.callback = callback;
        this.packageName = url;
    }

    public void cancel(){
        state = 107;
    }

    /**
     * Called before connecting and again before reporting a length, so a pause or cancel issued in
     * between takes priority over a successful probe.
     */
    public final void checkState() throws DownloadException {
        if (state == 107) {
            throw new DownloadException(905, "Download  connecttask canceled!" );
        }

        if (state == 106) {
            throw new DownloadException(906, "Download  connecttask paused!" );
        }
    }

    /**
     * Returns true only after a 206 reply with a positive length has been reported. The first
     * checkState() is outside the try, so a pause or cancel here propagates to run().
     */
    public final boolean connect() throws DownloadException {
        checkState();

        HttpURLConnection connection = null;
        long contentLength;
        try {
            URL url = new URL(taskInfo.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("GET");
            // Asking for bytes=0- makes a server that supports ranges reply 206, the only accepted
            // status.
            connection.setRequestProperty("Range", "bytes=0-");

            // With automatic redirects off, 302 replies reach the manual loop below; otherwise
            // HttpURLConnection follows them itself.
            if(callback.isRedirectDisabled()) {
                connection.setInstanceFollowRedirects(false);
            }

            connection.connect();
            int code = connection.getResponseCode();
            if (code == 302) {
                // Up to ten hops. A 302 without a Location header is never left, so the final code
                // stays 302 and fails the 206 check.
                for (int i = 0; i < 10; i++) {
                    String stcookie = connection.getHeaderField("Location");
                    if (!TextUtils.isEmpty(stcookie)) {
                        URL url1 = new URL(stcookie);
                        connection = (HttpURLConnection) url1.openConnection();
                        connection.setConnectTimeout(20000);
                        connection.setReadTimeout(20000);
                        connection.setRequestMethod("GET");
                        connection.setRequestProperty("Range", "bytes=0-");
                        connection.connect();
                        code = connection.getResponseCode();
                        if (code == 302) {
                            continue;
                        } else {
                            break;
                        }
                    }
                }
            }
            // Thrown inside the try, so the catch below turns it into a false return and run()
            // tries again.
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new DownloadException(903, "responseCode != HTTP_PARTIAL");
            }

            contentLength = connection.getContentLength();
            if (contentLength > 0) {
                // A pause or cancel thrown here is caught below as well; it surfaces only when the
                // next connect() call checks the state first.
                checkState();
                state = 104;
                callback.onContentLength(contentLength, true);
                return true;
            }

        } catch (Exception e) {

        }finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return false;
    }

    /**
     * Turns a DownloadException into a state and a callback: 902, 903 and 909 report an error and
     * broadcast it, 905 reports a cancel and 906 a pause. Any other code throws
     * IllegalArgumentException on the thread running this task.
     */
    public final void handleError(DownloadException e) {
        int errCode = e.getErrorCode();
        switch (errCode) {
            case 902:
            case 903:
            case 909:
                state = 109;
                callback.onError(e);
                broadcastFailure(e.getErrorMessage());
                break;
            case 905:
                state = 107;
                callback.onCancelled();
                break;
            case 906:
                state = 106;
                callback.onPaused();
                break;
            default:
                throw new IllegalArgumentException("Unknown state");
        }

    }
    @Override
    public void run() {
        // Set before onStart, so a pause or cancel issued from that callback is seen by the first
        // checkState().
        state = 103;
        callback.onStart();
        DownloadException error;

        try {
            // Three attempts with no delay between them; only a pause or cancel thrown by
            // checkState() leaves the loop early.
            int count = 3;
            while (count-- > 0) {
                if (connect()) return;
            }
            // 连接重试多次后未能成功
            error = new DownloadException(902, " connect retry maxcount");
            throw error;
        } catch (DownloadException e) {
            handleError(e);
        }
    }

    public void pause() {
        state = 106;
    }
    public void markFinished(){
        state = 201;
    }

    /**
     * Sent whether or not debug mode is on; the URL appears only inside the JSON event_info, not
     * as a separate extra.
     */
    public final void broadcastFailure(String s){
        try {
            JSONObject json = new JSONObject();
            json.put("d_url",taskInfo.getUrl());
            json.put("e_msg",s);
            json.put("p_name",packageName);
            Intent intent = new Intent();
            intent.putExtra("event_id", "apk_download_fail");
            intent.putExtra("p_name", packageName);
            intent.putExtra("event_info",json.toString());
            intent.setAction("com.obtezo.gamecenter.action.downloader_analytics");
            context.sendBroadcast(intent);
        }catch (Exception e){

        }

    }
}
