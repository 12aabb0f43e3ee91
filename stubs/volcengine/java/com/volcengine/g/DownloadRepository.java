/*
 * Stand-in for the Volcengine cloud-phone SDK (not served to this build): the SDK's local log
 * file, kept under the app's files folder.
 */
package com.volcengine.g;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;

public class DownloadRepository {
    private static File logFile;

    public static void init(Context context, String identify) {
        logFile = new File(context.getFilesDir(), identify + ".log");
    }

    public static String getLogPath() {
        return logFile == null ? "" : logFile.getPath();
    }

    /**
     * Dropped before init.
     */
    public static synchronized void writeLog(String tag, String msg) {
        if (logFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(tag + " " + msg + "\n");
        } catch (Exception ignored) {
        }
    }
}
