/*
 * Writes uncaught exceptions to log files, then hands them to the previously installed default
 * handler. On a crash, uncaughtException prints the trace and gathers the package version and the
 * readable Build fields into deviceInfo. saveCrashLog then writes those key=value lines, followed
 * by the stack traces of the throwable and its whole cause chain. The output goes to a timestamped
 * file in the "crash" folder under the app files directory. One instance is created when the class
 * loads and is returned by getInstance.
 */
package com.obtezo.gamecenter.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.obtezo.gamecenter.app.MarketApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

@SuppressLint("ParserError")
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Resolved once at class load, so the crash folder follows the files path as it was then.
     */
    public static final String crashDirectory = AppUtils.StoragePaths.getAppFilesDirPath();
    public static CrashHandler instance = new CrashHandler();
    /**
     * Shared across crashes; collectDeviceInfo overwrites keys without clearing, so values from an
     * earlier call stay unless they are replaced.
     */
    public final Map<String, String> deviceInfo = new HashMap<String, String>();
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
    public final Context context;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        context = MarketApplication.getRootContext();
        // The handler installed before this one (the system's, which ends the process).
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Unwrapping an installed CrashHandler keeps the original handler as the delegate, so a
        // second instance does not forward to the first and log the crash twice.
        defaultHandler = previous instanceof CrashHandler ? ((CrashHandler) previous).defaultHandler : previous;
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = (pi.versionCode) + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reads each declared Build field as a static value by reflection; any field that throws
        // or holds null is skipped by the empty catch.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    public final void handleCrash(Throwable ex) {
        if (ex == null) {
            return;
        }

        collectDeviceInfo(context);
        saveCrashLog(ex, "/crash");
    }

    public final String saveCrashLog(Throwable ex, String relativeDirectory) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Follows the cause chain to its end and prints each cause's trace after the top-level
        // one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());

        FileOutputStream fos = null;
        try {
            long ms = System.currentTimeMillis();
            String timestamp = dateFormat.format(new Date());
            String time = timestamp + "-" + ms;
            // The name is the package name, "_crash-", the local time, "-", the epoch millis, "-",
            // versionCode and ".log"; versionCode appears as "null" if the package lookup failed.
            String fileName = context.getPackageName() + "_crash-" + time + "-"
                    + deviceInfo.get("versionCode") + ".log";
            String status = Environment.getExternalStorageState();
            // When external storage is not mounted, the write is skipped but the generated name is
            // still returned; null comes back only when an exception occurs.
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                String path = crashDirectory + relativeDirectory;
                File tempFile = new File(path);
                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }
                fos = new FileOutputStream(path + File.separator + fileName);
                fos.write(EncodingUtils.getBytes(sb.toString(), "UTF-8"));
                fos.flush();
            }
            return fileName;
        } catch (Exception e) {
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        // The log is written before delegating because the delegate may end the process.
        handleCrash(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

}
