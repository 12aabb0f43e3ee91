package app.permission2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * How a permission's state is read: granted, denied for good (no rationale left to show), and
 * the settings page where the user can grant it.
 */
public class BasePermissionPolicy {

    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        return PermissionChecks.isPermissionGranted(context, permission);
    }

    public boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String permission) {
        return !PermissionChecks.isPermissionGranted(activity, permission)
                && !PermissionChecks.shouldShowRationale(activity, permission);
    }

    public Intent getPermissionIntent(@NonNull Context context, @NonNull String permission) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null));
    }
}
