package util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Report packets kept on disk until they can be uploaded: one folder per kind ("urgent", "batch",
 * "encrypt") under the app's files, one file per packet.
 */
public class ReportStore {

    public static String path(Context context, String kind) {
        return new File(new File(context.getFilesDir(), "report"), kind).getAbsolutePath();
    }

    /**
     * Writes the packet as "<tableName>_<time>"; a missing context or packet is dropped.
     */
    public static void save(Context context, String kind, String tableName, byte[] data) {
        if (context == null || data == null) {
            return;
        }
        File dir = new File(path(context, kind));
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, tableName + "_" + System.nanoTime());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            Logger2.error("save report failed: " + e.getMessage());
        }
    }
}
