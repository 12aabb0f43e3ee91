package util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * A second copy of the kit's ids, in a file on the shared storage, so they outlive the app's own
 * data. Where that storage can't be used, nothing is found and nothing is kept.
 */
public final class SecureStorage {

    private SecureStorage() {
    }

    private static File file() {
        return new File(Environment.getExternalStorageDirectory(), ".kpkit/ids.properties");
    }

    private static synchronized Properties load() {
        Properties properties = new Properties();
        File file = file();
        if (file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (Exception ignored) {
            }
        }
        return properties;
    }

    public static String get(String key) {
        return key == null ? null : load().getProperty(key);
    }

    public static boolean contains(String key) {
        return key != null && load().containsKey(key);
    }

    public static synchronized void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        Properties properties = load();
        properties.setProperty(key, value);
        File file = file();
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (Exception ignored) {
        }
    }
}
