/*
 * Downloads one byte range of a shared file for DownloadTask2. It supplies BaseDownloadTask with a
 * file opened at the segment's offset and a Range header that resumes after bytes already written,
 * and it expects HTTP 206.
 */
package app.download6;

import android.content.Context;

import app.download7.DownloadManager;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class RangeDownloadTask extends BaseDownloadTask {
    public RangeDownloadTask(
            Context context,
            String packageName,
            app.download7.DownloadTask downloadInfo,
            DownloadCallback downloadCallback,
            DownloadManager downloadStorage) {
        super(context, packageName,  downloadInfo, downloadCallback, downloadStorage);
    }

    @Override
    public RandomAccessFile openOutputFile(String tempFilePath, long start) throws IOException {
        RandomAccessFile outputFile = new RandomAccessFile(tempFilePath, "rw");
        outputFile.seek(start); // 从指定位置写入
        return outputFile;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Example: start 333 and finished 100 give "bytes=433-676". A paused-flagged segment sends
        // "bytes=433-", which runs to the end of the file.
        long start = downloadInfo.getStart() + downloadInfo.getFinished();
        if (downloadInfo.isPaused()) {
            headers.put("Range", "bytes=" + start + "-");
        } else {
            headers.put("Range", "bytes=" + start + "-" + downloadInfo.getEnd());
        }
        return headers;
    }

    @Override
    public int getSuccessCode() {
        // 206 is the HTTP Partial Content status returned for range requests.
        return 206;
    }
}
