/*
 * Reads a single key from a properties file bundled in the app's assets, and readChannelName fixes
 * the file and the key used for the channel value. Failures are logged and returned as null
 * instead of thrown. Streams are closed without raising close errors.
 */
package app.util3;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class IoChannelUtils {
    public static void closeQuietly(Closeable closeable) {
        try {
            // A null closeable is skipped, so callers may pass a stream that was never opened.
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            Logger2.logInfo("StreamUtil", "io close error ");
        }
    }

    // 渠道
    public static String readChannelName(Context context) {
        String channel = null;
        try {
            channel = IoChannelUtils.readAssetProperty(context.getAssets(), "kp_mini_channel.ini", "channel");
        } catch (Exception exception) {
            Logger2.logError("ChannelUtils", exception);
        }
        return channel;
    }

    public static String readAssetProperty(AssetManager assetManager, String file, String property) {
        String value = null;
        InputStream inputStream = null;
        try {
            Properties properties = new Properties();
            inputStream = assetManager.open(file);
            properties.load(inputStream);
            value = properties.getProperty(property, null);
        } catch (FileNotFoundException ignored) {
            Logger2.logInfo("ChannelUtils", "Asset file not exist " + file);
        } catch (Exception exception) {
            Logger2.logError("ChannelUtils", exception);
        } finally {
            // inputStream is still null if open fails, which closeQuietly accepts, and this
            // finally block closes the stream on every path, including load failures.
            IoChannelUtils.closeQuietly(inputStream);
        }

        // Null when the file is missing, reading fails, or the key is absent from the file.
        return value;
    }
}
