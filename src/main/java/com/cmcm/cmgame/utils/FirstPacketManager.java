/*
 * A page is downloaded by loadFirstPacket, which hands the work to ThreadUtils.execute. The page
 * is stored in the app cache dir under the name ParamSigner.sign gives its URL, and finish then
 * reports the outcome. isCacheValid checks the URL set by setUrl rather than the one passed to
 * loadFirstPacket, so both must be the same URL for the check to see the download. isEnabled only
 * reports the host's switch from AppEnv, and nothing in this class checks it before downloading.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Preloads a game's first package (its start page) into the cache before the game opens, when
 * the host app switched that on; progress is told in percent.
 */
public class FirstPacketManager {

    public interface OnLoadFinishCallback {
        void finish(boolean result);

        void onProgress(int progress);
    }

    private final Context context;
    private String url;

    public FirstPacketManager(Context context) {
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEnabled() {
        return AppEnv.isFirstPackageSwitch();
    }

    /** Whether the page of the set URL is already in the cache. */
    public boolean isCacheValid() {
        File file = cacheFile(url);
        // An empty file counts as not cached, and a null url or context gives false.
        return file != null && file.isFile() && file.length() > 0;
    }

    private File cacheFile(String pageUrl) {
        if (context == null || TextUtils.isEmpty(pageUrl)) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "cmgame_first_packet");
        return new File(dir, ParamSigner.sign(pageUrl));
    }

    public void loadFirstPacket(final String pageUrl, final OnLoadFinishCallback callback) {
        ThreadUtils.execute(new ThreadUtils.NamedRunnable("loadFirstPacket") {
            @Override
            public void run() {
                boolean ok = download(pageUrl, callback);
                if (callback != null) {
                    // finish runs once per load, after download returns, and gets true only when
                    // the page was saved.
                    callback.finish(ok);
                }
            }
        });
    }

    private boolean download(String pageUrl, OnLoadFinishCallback callback) {
        File file = cacheFile(pageUrl);
        if (file == null) {
            return false;
        }
        // Creates the cmgame_first_packet dir on first use; if mkdirs fails, the failure shows up
        // later as a write error.
        file.getParentFile().mkdirs();
        // The download goes into a .tmp file that is renamed only on success, so a half-written
        // page never passes isCacheValid.
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(pageUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            // This is -1 when the server sends no length, and then no percentages are reported
            // until the final 100.
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                long done = 0;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (callback != null && total > 0) {
                        // done is a long, so done * 100 cannot overflow; for example, 4096 of 8192
                        // bytes gives 50.
                        callback.onProgress((int) (done * 100 / total));
                    }
                }
            }
            // If the rename fails, the temp file is removed and the load counts as failed.
            if (!tmp.renameTo(file)) {
                tmp.delete();
                return false;
            }
            if (callback != null) {
                callback.onProgress(100);
            }
            return true;
        } catch (Exception e) {
            // Any network or file error discards the partial temp file.
            tmp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
