/*
 * Filters log messages by a shared static level and forwards them to a pluggable ILogger, and can
 * also pass each one to DownloadRepository.writeLog. Each level method compares the volatile
 * sLevel with its own threshold. It then wraps the tag as "[ANDROID_CLOUD:tag]" and the message as
 * "[LEVEL], msg:[text]" and calls the matching ILogger callback. The default logger discards
 * everything, so nothing appears until setLogger installs a real one. The init methods and getPath
 * delegate to DownloadRepository.
 */
package com.volcengine.androidcloud.common.log;

import android.content.Context;
import android.util.Log;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.volcengine.g.DownloadRepository;

public class AcLog {

    private static final String PREFIX = "ANDROID_CLOUD";
    private static final String TEST_PREFIX = PREFIX + "_TEST";
    private static final String ALL_TAG = "ANDROID_CLOUD_ALL";
    @VisibleForTesting
    public static final String HF_TAG = "ANDROID_CLOUD_HF";

    /**
     * Read once when the class loads from the device log property for HF_TAG.
     * updateHighFrequencyLog reads it again, and only f() consults it.
     */
    private static volatile boolean sAllowHighFrequencyLog = Log.isLoggable(HF_TAG, Log.VERBOSE);

    /**
     * Levels are ordered: a message is emitted when sLevel is at or below its level. VERBOSE lets
     * everything through, TEST allows only t and f, and NOTHING (6) is above every threshold,
     * which silences all output.
     */
    public static final int VERBOSE = 0;
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARNING = 3;
    public static final int ERROR = 4;
    public static final int TEST = 5;
    public static final int NOTHING = 6;

    public static volatile int sLevel = VERBOSE;
    /**
     * Unlike sLevel, this is not volatile. When true, every emitted message is also passed to
     * DownloadRepository.writeLog.
     */
    public static boolean isCreateLogFile = false;

    /**
     * Uses the fixed identifier "veGameSDK"; the two-argument overload takes a caller-supplied
     * one.
     */
    public static void init(Context context) {
        DownloadRepository.init(context, "veGameSDK");
    }

    public static void init(Context context, String identify) {
        DownloadRepository.init(context, identify);
    }

    public static void setCreateLocalLog(boolean isCreateLogFile) {
        AcLog.isCreateLogFile = isCreateLogFile;
    }

    public static String getPath() {
        return DownloadRepository.getLogPath();
    }

    /**
     * A no-op default, so logging calls do nothing harmful before setLogger runs.
     */
    private static volatile ILogger sLoggerImpl = new ILogger() {
        @Override
        public void onError(String tag, String msg, Throwable throwable) {
        }

        @Override
        public void onError(String tag, String msg) {

        }

        @Override
        public void onDebug(String tag, String msg) {

        }

        @Override
        public void onVerbose(String tag, String msg) {

        }

        @Override
        public void onWarn(String tag, String msg) {

        }

        @Override
        public void onInfo(String tag, String msg) {

        }
    };

    /**
     * Debug mode enables every level. Otherwise logging is turned off unless the device property
     * for ALL_TAG allows VERBOSE; for example, setDebug(false) with that property set still yields
     * VERBOSE (0).
     */
    public static void setDebug(boolean isDebug) {
        int level = VERBOSE;
        if (!isDebug && !Log.isLoggable(ALL_TAG, Log.VERBOSE)) {
            level = NOTHING;
        }
        setLevel(level);
    }

    public static void setLevel(int level) {
        sLevel = level;
    }

    /**
     * Replaces the shared sink for all later calls. Passing null stops both forwarding and file
     * writing, because both sit inside the same null check.
     */
    public static void setLogger(ILogger logger) {
        sLoggerImpl = logger;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void updateHighFrequencyLog() {
        sAllowHighFrequencyLog = Log.isLoggable(HF_TAG, Log.VERBOSE);
    }

    public static void d(String tag, String msg) {
        if (sLevel <= DEBUG && sLoggerImpl != null) {
            String tagInner = String.format("[%s:%s]", PREFIX, tag);
            String msgInner = String.format("[%s], msg:[%s]", "DEBUG", msg);
            sLoggerImpl.onDebug(tagInner, msgInner);
            if (isCreateLogFile) {
                DownloadRepository.writeLog(tagInner, msgInner);
            }
        }
    }

    /**
     * Emits unless the level is TEST (5) or NOTHING (6).
     */
    public static void e(String tag, String msg) {
        if (sLevel <= ERROR && sLoggerImpl != null) {
            String tagInner = String.format("[%s:%s]", PREFIX, tag);
            String msgInner = String.format("[%s], msg:[%s]", "ERROR", msg);
            sLoggerImpl.onError(tagInner, msgInner);
            if (isCreateLogFile) {
                DownloadRepository.writeLog(tagInner, msgInner);
            }
        }
    }

    /**
     * The throwable goes only to the ILogger; the file copy receives just the tag and message.
     */
    public static void e(String tag, String msg, Throwable throwable) {
        if (sLevel <= ERROR && sLoggerImpl != null) {
            String tagInner = String.format("[%s:%s]", PREFIX, tag);
            String msgInner = String.format("[%s], msg:[%s]", "ERROR", msg);
            sLoggerImpl.onError(tagInner, msgInner, throwable);
            if (isCreateLogFile) {
                DownloadRepository.writeLog(tagInner, msgInner);
            }
        }
    }

    public static void i(String tag, String msg) {
        if (sLevel <= INFO && sLoggerImpl != null) {
            String tagInner = String.format("[%s:%s]", PREFIX, tag);
            String msgInner = String.format("[%s], msg:[%s]", "INFO", msg);
            sLoggerImpl.onInfo(tagInner, msgInner);
            if (isCreateLogFile) {
                DownloadRepository.writeLog(tagInner, msgInner);
            }
        }
    }

    public static void w(String tag, String msg) {
        if (sLevel <= WARNING && sLoggerImpl != null) {
            String tagInner = String.format("[%s:%s]", PREFIX, tag);
            String msgInner = String.format("[%s], msg:[%s]", "WARN", msg);
            sLoggerImpl.onWarn(tagInner, msgInner);
            if (isCreateLogFile) {
                DownloadRepository.writeLog(tagInner, msgInner);
            }
        }
    }

    public static void v(String tag, String msg) {
        if (sLevel <= VERBOSE && sLoggerImpl != null) {
            String tagInner = String.format("[%s:%s]", PREFIX, tag);
            String msgInner = String.format("[%s], msg:[%s]", "VERBOSE", msg);
            sLoggerImpl.onVerbose(tagInner, msgInner);
            if (isCreateLogFile) {
                DownloadRepository.writeLog(tagInner, msgInner);
            }
        }
    }

    /**
     * Adds an ANDROID_CLOUD_TEST suffix to the tag; for example, tag "Net" becomes
     * "[ANDROID_CLOUD:Net:ANDROID_CLOUD_TEST]". The message is sent to onVerbose.
     */
    public static void t(String tag, String msg) {
        if (sLevel <= TEST && sLoggerImpl != null) {
            String tagInner = String.format("[%s:%s:%s]", PREFIX, tag, TEST_PREFIX);
            String msgInner = String.format("[%s], msg:[%s]", "Test", msg);
            sLoggerImpl.onVerbose(tagInner, msgInner);
            if (isCreateLogFile) {
                DownloadRepository.writeLog(tagInner, msgInner);
            }
        }
    }

    /**
     * Uses the same format as t, but is also gated by the high-frequency flag, so these messages
     * stay off unless the HF_TAG property allowed VERBOSE.
     */
    public static void f(String tag, String msg) {
        if (sAllowHighFrequencyLog && sLevel <= TEST && sLoggerImpl != null) {
            String tagInner = String.format("[%s:%s:%s]", PREFIX, tag, TEST_PREFIX);
            String msgInner = String.format("[%s], msg:[%s]", "Test", msg);
            sLoggerImpl.onVerbose(tagInner, msgInner);
            if (isCreateLogFile) {
                DownloadRepository.writeLog(tagInner, msgInner);
            }
        }
    }

    /**
     * Returns only the throwable's toString, which holds its class name and message but no stack
     * frames.
     */
    public static String getStackTraceString(Throwable tr) {
        return tr.toString();
    }

    /**
     * Receives output that is already formatted, with the tag and message wrapped in prefixes and
     * level labels.
     */
    public interface ILogger {
        void onError(String tag, String msg, Throwable throwable);

        void onError(String tag, String msg);

        void onDebug(String tag, String msg);

        void onVerbose(String tag, String msg);

        void onWarn(String tag, String msg);

        void onInfo(String tag, String msg);
    }
}
