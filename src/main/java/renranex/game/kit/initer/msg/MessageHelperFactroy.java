/*
 * Lazily finds and caches one IMessageHelperProxy. It asks ClassUtils for the class names under
 * the renranex.game.kit.msg.proxy package, builds them by reflection through a no-argument
 * constructor, and keeps the result in a static field so later calls return it at once.
 */
package renranex.game.kit.initer.msg;

import android.content.Context;

import app.log.Logger2;

import java.util.Set;

import renranex.game.kit.initer.ClassUtils;

public class MessageHelperFactroy {
    private static final String TAG = "MessageHelperFactroy";
    private static IMessageHelperProxy mInstance;
    public final static String PACKAGE_OF_GENERATE_FILE = "renranex.game.kit.msg.proxy";

    /**
     * Synchronized, so concurrent first calls run only one scan; once mInstance is non-null, no
     * further scan happens.
     */
    public static synchronized IMessageHelperProxy getProxy(Context context) {
        if (mInstance != null) {
            return mInstance;
        }
        try {
            Set<String> classMap = ClassUtils.getFileNameByPackageName(context, PACKAGE_OF_GENERATE_FILE);
            if (classMap != null && classMap.size() > 0) {
                for (String className : classMap) {
                    try {
                        Class<?> clazz = Class.forName(className);
                        Object o = clazz.getConstructor().newInstance();
                        if (o instanceof IMessageHelperProxy) {
                            mInstance = (IMessageHelperProxy) o;
                        }
                        o.toString();
                        // Returns after the first class that constructs without an exception, even
                        // when that object is not an IMessageHelperProxy; in that case null is
                        // returned, and the next call scans again.
                        return mInstance;
                    } catch (Exception e) {
                        Logger2.debug(e.getMessage());
                        // A class that fails to load or construct is skipped, and the loop tries
                        // the next name.
                        mInstance = null;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
        }
        return mInstance;
    }
}
