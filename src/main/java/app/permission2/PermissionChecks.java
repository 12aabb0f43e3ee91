/*
 * Static reads of one permission through ContextCompat and ActivityCompat. BasePermissionPolicy
 * combines them into its granted and permanently-denied answers.
 */
package app.permission2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Reads of a single permission's state.
 */
public final class PermissionChecks {

    private PermissionChecks() {
    }

    /**
     * Only the first argument is checked for null, so a null permission never matches, even
     * another null.
     */
    public static boolean equalsPermission(String permission, String other) {
        return permission != null && permission.equals(other);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This is false both before the first request and after the user chose not to be asked again.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
