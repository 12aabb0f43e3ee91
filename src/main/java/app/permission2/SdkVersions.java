package app.permission2;

import android.content.Context;

/**
 * The API level this app targets.
 */
public final class SdkVersions {

    private SdkVersions() {
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
