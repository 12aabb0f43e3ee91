package support;

import com.obtezo.gamecenter.utils.LogUtils2;

/**
 * Tag / method / message logging of the download service, printed by LogUtils2.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void logInfo(String tag, String method, String msg) {
        LogUtils2.printLog(tag, method, msg);
    }
}
