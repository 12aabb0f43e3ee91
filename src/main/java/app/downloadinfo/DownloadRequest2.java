package app.downloadinfo;

import java.io.File;

/**
 * The file one download writes: url, name and folder, its length, whether the server serves
 * ranges, and the bytes finished so far.
 */
public class DownloadRequest2 {

    private final String url;
    private final String name;
    private final String dir;
    private long length;
    private boolean rangeSupported;
    private long finished;

    public DownloadRequest2(String url, String name, String dir, long length) {
        this.url = url;
        this.name = name;
        this.dir = dir;
        this.length = length;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getDir() {
        return dir;
    }

    /** Folder and name; the download writes name.apk.tmp and renames it to name.apk when done. */
    public String getFilePath() {
        return dir + File.separator + name;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public boolean isRangeSupported() {
        return rangeSupported;
    }

    public void setRangeSupported(boolean rangeSupported) {
        this.rangeSupported = rangeSupported;
    }

    public long getFinished() {
        return finished;
    }

    public void addFinished(long bytes) {
        finished += bytes;
    }
}
