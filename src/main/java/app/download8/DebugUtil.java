/*
 * Tests the FLAG_DEBUGGABLE bit of the application info flags, which the package sets for
 * debuggable builds.
 */
package app.download8;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtil {

    /** True for a debuggable build. */
    public static boolean isDebugMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
