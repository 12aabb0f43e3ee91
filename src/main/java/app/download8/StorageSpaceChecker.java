/*
 * Checks free space at a path. It returns 0 when external storage is not mounted or the path is
 * null, 2 when available bytes fall below the requirement, and 1 when space suffices or StatFs
 * fails.
 */
package app.download8;

import android.os.Environment;
import android.os.StatFs;

public class StorageSpaceChecker {
    public static int checkSpace(long required, String path) {
        try {
            if (!isExternalStorageMounted()) return 0;
            if (path == null) return 0;
            StatFs stat = new StatFs(path);
            long bytes = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
            if (bytes < required) return 2;
        } catch (Exception e) {
            return 1;
        }
        return 1;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }
}
