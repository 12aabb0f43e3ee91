package logging;

import com.obtezo.gamecenter.utils.LogUtils2;

/**
 * Tag / method / message logging of the sign-in code, printed by LogUtils2.
 */
public final class Logger {

    private Logger() {
    }

    public static void info(String tag, String method, String msg) {
        LogUtils2.printLog(tag, method, msg);
    }
}
