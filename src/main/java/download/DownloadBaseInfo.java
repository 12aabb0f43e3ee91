/*
 * Holds the state of one download: its state code, byte offset, total length, speed, retry data
 * and naming fields. It also builds the on-disk paths ".apk", ".apk.tmp" and ".apk.sgmts" under
 * the directory that getDirectory returns. getDirectory and computeLength throw unless a subclass
 * overrides them. Every path method, deleteFiles, getLength on an unset length, and markPaused,
 * markStarted, markQueued and markDownloading therefore depend on such a subclass. The mark
 * methods move state between the codes declared below.
 */
package download;

import app.download2.DownloadRecord;
import app.download4.AppUtils;
import com.obtezo.gamecenter.utils.SafeStringUtils;
import config.AppConfig;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class DownloadBaseInfo {

    static final int DOWNLOAD_STATE_IDLE = 0;

    static final int DOWNLOAD_STATE_DOWNLOADING = 1;

    static final int DOWNLOAD_STATE_STARTED = 3;

    /** 下载暂停 **/
    private static final int DOWNLOAD_STATE_PAUSED = 4;

    /** 下载完成 **/
    static final int DOWNLOAD_STATE_COMPLETED = 5;

    /** 下载失败 **/
    private static final int DOWNLOAD_STATE_ERROR = 6;

    /** 正在重试 **/
    private static final int DOWNLOAD_STATE_RETRY = 7;

    /**
     * Set only by reset here; it is public while most other codes are package-private or private.
     */
    public static final int DOWNLOAD_STATE_RESET = 9;

    public int state = DOWNLOAD_STATE_IDLE;

    /**
     * Starts from the constructor's fileSize argument or the record's file size, and changes later
     * through setOffset.
     */
    public long offset = 0;

    /**
     * -1 means not yet computed; getLength fills it lazily from computeLength. reset stores 0, so
     * getLength does not recompute after a reset.
     */
    public long length = -1;

    /** 下载速率 **/
    public float speed = 0;

    /**
     * The record constructor fills this from the record's retry count.
     */
    public int resultCode = -1;

    public String extra = AppConfig.DEFAULT_EXTRA;

    public long timestamp = 0;

    /**
     * Cache for getEncodedUrl; it stays null until the first call.
     */
    public String encodedUrl = null;

    public String name;

    public String url;

    public String fileName;

    public String hash;

    public String checksum;

    public int statusCode = -1;

    public String message = "";

    public int retries = 0;

    public List<String> ignored;

    /**
     * Matches any single whitespace character; encodeUrl replaces each match with "%20".
     */
    public Pattern spacePattern = Pattern.compile("\\s");

    /**
     * Stores the first argument in name, the second in fileName and the third in url, so getUrl
     * and getEncodedUrl return the third argument. fileName must be non-null, because
     * sanitizeFileName calls replace on it.
     */
    public DownloadBaseInfo(String url, String file, String dir, long fileSize, String channel) {
        name = url;
        fileName = file;
        this.url = dir;
        sanitizeFileName();
        offset = fileSize;
        timestamp = System.currentTimeMillis();
        hash = channel;
    }

    /**
     * Copies the record's values field by field. If any getter throws, the fields set before it
     * keep their copied values and the rest keep their defaults.
     */
    public DownloadBaseInfo(DownloadRecord record) {
        try {
            this.state = record.getStatus();
            this.name = record.getUrl();
            this.url = record.getFilePath();
            this.offset = record.getFileSize();
            this.fileName = record.getSavePath();
            this.timestamp = record.getStartTime();
            this.extra = record.getIconPath();
            this.hash = record.getChannel();
            this.length = record.getCreateTime();
            this.resultCode = record.getRetryCount();
        } catch (Exception e) {

        }
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The segment file sits next to the APK, for example "<dir>/game.apk.sgmts" when fileName is
     * "game".
     */
    public String getSegmentsPath() {
        return getDirectory() + File.separator + fileName + ".apk.sgmts";
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getOffset() {
        return offset;
    }

    public String getChecksum() {
        return checksum;
    }

    public void markRetrying() {
        state = DOWNLOAD_STATE_RETRY;
        timestamp = System.currentTimeMillis();
    }

    public void markFailed() {
        state = DOWNLOAD_STATE_ERROR;

    }

    public void markIdle() {
        state = DOWNLOAD_STATE_IDLE;
    }

    public void markCompleted() {
        state = DOWNLOAD_STATE_COMPLETED;
    }

    public void setLength(long l) {
        length = l;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setExtra(String s) {
        extra = s;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void reset() {
        state = DOWNLOAD_STATE_RESET;
        length = 0;
    }
    //保存的文件夹路径，由子类提供
    public String getDirectory() {
        throw null;
    }

    /**
     * Encodes the given info's url, not necessarily this object's. A blank url gives "". "a b\tc"
     * becomes "a%20b%20c".
     */
    public final String encodeUrl(DownloadBaseInfo info) {
        String url = info.getUrl();
        if (SafeStringUtils.isBlank(url)) {
            return "";
        }
        AppUtils.logInfo("DownBaseInfo", "run", "url=" + url);
        return spacePattern.matcher(url).replaceAll("%20");
    }

    /**
     * Each delete result is ignored, so missing files are skipped silently. The ".apk.tmp2" and
     * ".apk.tmp3" names are cleared along with the current temp file.
     */
    public void deleteFiles() {
        // Delete segment file
        File segmentsFile = new File(getSegmentsPath());
        segmentsFile.delete();

        // Delete temp file
        String tempPath = getTempPath();
        File tempFile = new File(tempPath);
        tempFile.delete();

        // Delete old temp files if any
        String basePath = getDirectory() + File.separator + fileName + ".apk.tmp";
        new File(basePath + "2").delete();
        new File(basePath + "3").delete();
    }

    public void markDownloaded() {
        state = DOWNLOAD_STATE_COMPLETED;
        timestamp = System.currentTimeMillis();
    }
    /**
     * Each of these four transitions recomputes length through computeLength, so they need a
     * subclass that overrides it.
     */
    public void markPaused() {
        state = DOWNLOAD_STATE_PAUSED;
        length = computeLength();
    }
    public void markStarted() {
        state = DOWNLOAD_STATE_STARTED;
        length = computeLength();
    }
    public void markQueued() {
        state = DOWNLOAD_STATE_IDLE;
        length = computeLength();
    }
    public void markDownloading() {
        state = DOWNLOAD_STATE_DOWNLOADING;
        length = computeLength();
    }

    /**
     * Replaces each of the ten characters below with '_', turning "a b/c?.x" into "a_b_c_.x". It
     * runs once from the first constructor, so the record constructor leaves fileName unchanged.
     */
    public final void sanitizeFileName() {
        fileName = fileName.replace('\\', '_');
        fileName = fileName.replace('/', '_');
        fileName = fileName.replace(':', '_');
        fileName = fileName.replace('*', '_');
        fileName = fileName.replace('?', '_');
        fileName = fileName.replace('"', '_');
        fileName = fileName.replace('<', '_');
        fileName = fileName.replace('>', '_');
        fileName = fileName.replace('|', '_');
        fileName = fileName.replace(' ', '_');
    }

    public int getResultCode() {
        return resultCode;
    }

    public File getApkFile() {
        return new File(getDirectory() + File.separator + fileName + ".apk");
    }

    /**
     * Synchronized so that concurrent first calls encode under one lock. The result is cached even
     * when it is the empty string.
     */
    public synchronized String getEncodedUrl() {
        if (encodedUrl == null) {
            encodedUrl = encodeUrl(this);
        }
        return encodedUrl;
    }
    // 由子类提供
    public long computeLength() {
        // Throwing null raises a NullPointerException, so this method works only when overridden.
        throw null;
    }

    public long getLength() {
        if (length == -1) {
            length = computeLength();
        }
        return length;
    }

    public int getState() {
        return state;
    }

    public String getApkPath() {
        return getDirectory() + File.separator + fileName + ".apk";
    }

    public File getTempFile() {
        return new File(getTempPath());
    }

    public String getTempPath() {
        return getDirectory() + File.separator + fileName + ".apk.tmp";
    }

    public float getSpeed() {
        return speed;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }
    public String getFileName() {
        return fileName;
    }
    public String getHash() {
        return hash;
    }

    /**
     * Boxes the int field into an Integer; the value is -1 until something sets statusCode.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public int getRetries() {
        return retries;
    }

}
