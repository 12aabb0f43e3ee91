/*
 * Downloads a URL into a file asynchronously with OkHttp, streaming the body in 4 KB chunks and
 * reporting through DownloadListener2. download enqueues the call. The callback then checks for
 * status 200, creates the target directory with ensureDirectory, and copies the stream while
 * TransferTimer adds up read and write time separately. Progress is reported as a percentage, only
 * when it changes, to a non-null listener on OkHttp's callback thread.
 */
package net.zendezo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    /**
     * One client with 10 s connect and 20 s read timeouts is reused for every download from this
     * instance.
     */
    public final OkHttpClient client;

    public FileDownloader() {
        this.client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        this.client.retryOnConnectionFailure();
    }
    /**
     * In onError the long is -1 for a call failure, 0 for a bad status or a directory error, and
     * otherwise the bytes copied before the failure; onComplete gets the total bytes plus read and
     * write milliseconds as strings.
     */
    public interface DownloadListener2 {
        void onProgress(int progress);
        void onComplete(File file, long l, String exeTime, String wTime) ;
        void onError(Exception e, long l, String msg);
    }
    public void download(String url,String path,String file, DownloadListener2 listener) {
        // Identity encoding keeps the body uncompressed, so contentLength matches the bytes read
        // and progress can reach 100.
        Request request = new Request.Builder()
                .addHeader("Connection", "Keep-Alive") //使用keep-alive模式
                .addHeader("Accept-Encoding", "identity") //禁止服务器使用GZIP压缩
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener!=null){
                    listener.onError(e,-1,"onFailure => ERROR:"+e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Any status other than exactly 200, including 206 and other 2xx codes, is
                // reported as an error.
                if (response.code() != 200) {
                    if(listener!=null) {
                        listener.onError(new Exception(response.message()),0,"onResponse => CODE:"+response.code());
                    }
                    return;
                }
                // An IOException here closes the response and is reported to the listener.
                String dirPath;
                try {
                    dirPath = ensureDirectory(path);
                } catch (IOException e) {
                    response.close();
                    if(listener!=null) {
                        listener.onError(e,0,"onResponse => ERROR:"+e.getMessage());
                    }
                    return;
                }
                File destFile = new File(dirPath, file);
                long totalBytes=0;
                // Try-with-resources closes both streams on success or failure; the destination
                // file is created or truncated here.
                try (InputStream input = response.body().byteStream();
                     FileOutputStream output = new FileOutputStream(destFile)) {
                    byte[] buffer = new byte[4096];
                    long total = response.body().contentLength();
                    long sum = 0;
                    TransferTimer timer = new TransferTimer();
                    int progress = -1;

                    while (true) {
                        timer.startRead();
                        int bytesRead = input.read(buffer);
                        timer.endRead();

                        if (bytesRead == -1) break;

                        timer.startWrite();
                        output.write(buffer, 0, bytesRead);
                        timer.endWrite();

                        sum += bytesRead;
                        totalBytes+=bytesRead;
                        // The percentage is bytes so far over Content-Length, so 1048576 of
                        // 4194304 bytes gives 25.
                        int newProgress = (int) (sum * 100.0f / total);

                        // Only a change triggers onProgress, so a 4 MB file yields about 100
                        // callbacks instead of 1024.
                        if (listener != null && progress != newProgress) {
                            progress = newProgress;
                            listener.onProgress(progress);
                        }
                    }

                    output.flush();
                    if (listener != null) {
                        listener.onComplete(destFile,totalBytes,String.valueOf(timer.getTotalRead()),String.valueOf(timer.getTotalWrite()));
                    }

                } catch (Exception e) {
                    // Catches failures from the copy and from the listener's own callbacks;
                    // totalBytes tells how many bytes were written.
                    if(listener!=null) {
                        listener.onError(e,totalBytes,"onResponse => ERROR:"+e.getMessage());
                    }
                }

            }
        });
    }

    /**
     * If mkdirs fails, a plain file is attempted at the path instead. The absolute path is
     * returned either way, so a missing directory surfaces when the output file is opened and is
     * reported through onError.
     */
    public final String ensureDirectory(String path) throws IOException {
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                dir.createNewFile();
            }
        }
        return dir.getAbsolutePath();
    }
}
