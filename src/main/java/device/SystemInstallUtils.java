package device;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether this app installs packages itself, as a system installer does.
 */
public final class SystemInstallUtils {

    private SystemInstallUtils() {
    }

    public static boolean isSystemInstaller(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.INSTALL_PACKAGES")
                == PackageManager.PERMISSION_GRANTED;
    }
}
