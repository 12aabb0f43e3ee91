package app.download5;

/**
 * Download folder the app process hands to the download process.
 */
public class StoragePaths {

    public static String basePath;
}
