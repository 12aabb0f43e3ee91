/*
 * Writes debug and info messages, tagged with their caller, to a log file through one shared
 * Logger2 made by init. The static debug and info calls reach that instance, printDebug or
 * printInfo check level, callerTag reads the stack, and writeLine appends the line after rotating
 * an oversized file. Nothing reaches the file unless fileEnabled is true and logFile points to an
 * existing file.
 */
package app.log;

import android.app.Application;
import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger2 {
    public Context context;
    public File logFile;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static Logger2 instance;
    /**
     * Starts at debugLevel (1), so debug messages pass while info messages, which need level 2 or
     * more, are dropped.
     */
    public int level = debugLevel;
    public static int debugLevel = 1, infoLevel = 2;
    public boolean fileEnabled = false;
    public static String tag = "kpcore";

    public static Logger2 getInstance() {
        return instance;
    }

    /**
     * Replaces the tag whenever one is given, but builds the instance only on the first call with
     * a non-null app; later calls keep that instance.
     */
    public static void init(Application app, String tag) {
        if (tag != null) {
            Logger2.tag = tag;
        }
        if (Logger2.instance == null && app != null) {
            Logger2.instance = new Logger2(app.getBaseContext());
        }
    }

    public void setLevel(int lvl) {
        level = lvl;
        StringBuilder sb = new StringBuilder("Log level ");
        sb.append(lvl);
    }

    public Logger2(Context c) {
        this.context = c;
    }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; writeLine rotates only when the file is strictly larger
     * than this.
     */
    private long RotateFileSize = 1024 * 1024 * 10;

    /**
     * Returns 0 when the file is missing or cannot be opened, so writeLine then skips rotation.
     */
    public final long fileSize(File file) {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            } catch (Exception e) {
                e.toString();
            }
        }
        return size;
    }

    public final void rotateLog() {
        // Keeps one previous log, lastLog.txt beside the current file; the old copy is deleted
        // first so the rename has a free target.
        File file = new File(logFile.getParent() + "/lastLog.txt");
        if (file.exists()) {
            file.delete();
        }
        logFile.renameTo(file);
        try {
            // Recreates an empty file at the original path, because writeLine writes only when
            // logFile exists.
            logFile.createNewFile();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("Create log file failure !!! ");
            sb.append(e.toString());
        }
    }

    public void printDebug(String data) {
        // Exceptions are swallowed so logging never throws into the caller.
        try {
            if (level >= debugLevel) {
                if (fileEnabled) {
                    String tag = Logger2.instance.callerTag();
                    writeLine(tag + " - " + data);
                } else {
                    Logger2.instance.callerTag();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Skips native frames and those of Thread and Logger2, so the first frame left is the code
     * that called debug or info; null if none is left. Example without fileEnabled: a caller in
     * app.ui.Main gives "kpcore.Main", since the substring keeps the dot; with fileEnabled it
     * gives "[<yyyy-MM-dd HH:mm:ss> app.ui.Main onCreate Line:42]".
     */
    public final String callerTag() {
        String ret = null;
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements != null) {
            for (StackTraceElement e : elements) {
                if (!e.isNativeMethod() &&
                        !e.getClassName().equals(Thread.class.getName()) &&
                        !e.getClassName().equals(Logger2.class.getName())) {
                    if (fileEnabled) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("[");
                        sb.append(dateFormat.format(new Date()));
                        sb.append(" ");
                        sb.append(e.getClassName());
                        sb.append(" ");
                        sb.append(e.getMethodName());
                        sb.append(" Line:");
                        sb.append(e.getLineNumber());
                        sb.append("]");
                        ret = sb.toString();
                    } else {
                        String tag = e.getClassName();
                        if (tag != null) {
                            tag = tag.substring(tag.lastIndexOf("."));
                        }
                        ret = Logger2.tag + tag;
                    }
                    break;
                }
            }
        }
        return ret;
    }

    public static void debug(String data) {
        Logger2 instance = Logger2.getInstance();
        if (instance != null) {
            instance.printDebug(data);
        }
    }

    public void printInfo(String data) {
        try {
            if (level >= infoLevel) {
                if (fileEnabled) {
                    String tag = Logger2.instance.callerTag();
                    writeLine(tag + " - " + data);
                } else {
                    Logger2.instance.callerTag();
                }
            }
        } catch (Exception e) {
        }
    }

    public static void info(String data) {
        Logger2 instance = Logger2.getInstance();
        if (instance != null) {
            instance.printInfo(data);
        }
    }

    public final void writeLine(String data) {
        // If any check fails the line is dropped; rotation runs before the append so the new line
        // lands in the fresh file.
        if (context != null && Logger2.getInstance() != null && logFile != null && logFile.exists()) {
            Logger2 current = Logger2.getInstance();
            long size = current.fileSize(current.logFile);
            if (RotateFileSize < size) {
                Logger2.getInstance().rotateLog();
            }
            // Opens in append mode and ends each entry with CRLF.
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(logFile, true))) {
                bw.write(data);
                bw.write("\r\n");
                bw.flush();
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("Write failure !!! ");
                sb.append(e.toString());
            }
        }
    }
}
