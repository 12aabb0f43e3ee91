package upload;

import callback.UploadCallback;

/**
 * One packet upload, run on the uploader's executor.
 */
public class UploadTask implements Runnable {
    private final Uploader uploader;
    private final byte[] data;
    private final UploadCallback callback;

    public UploadTask(Uploader uploader, byte[] data, UploadCallback callback) {
        this.uploader = uploader;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        uploader.upload(data, callback);
    }
}
