package lib.downloader.core.util;

/**
 * The download core's host settings: the address that replaces an app's download URL, as the
 * settings receiver (com.market.downloader.receiver.MyReceiver) last set it; null when not set.
 */
public class HostConfig {

    public static volatile String appDownloadUrlReplace;
}
