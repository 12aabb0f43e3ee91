/*
 * Permission policy for Android 13 and later that reports grant state and permanent denial and
 * picks a settings intent, per permission string. Anything it does not single out falls back to
 * BasePermissionPolicy. Each method matches the permission name first. The target SDK matters only
 * for the two external-storage permissions, so apps targeting below 33 get the base behavior for
 * those.
 */
package app.permission2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 按照权限项相应修改了授权状态获取逻辑和权限被永久拒绝逻辑
 * 而不是直接复用基类逻辑的权限项是如下：
 * android.permission.BODY_SENSORS_BACKGROUND
 * android.permission.POST_NOTIFICATIONS
 * android.permission.NEARBY_WIFI_DEVICES
 * android.permission.READ_MEDIA_IMAGES
 * android.permission.READ_MEDIA_VIDEO
 * android.permission.READ_MEDIA_AUDIO
 * 特别的：android.permission.WRITE_EXTERNAL_STORAGE权限项在API≥33以后，授权状态永远为true，所以写死
 * <br>
 * <p>
 * android.permission.READ_EXTERNAL_STORAGE权限项在API≥33时，以READ_MEDIA_IMAGES、READ_MEDIA_VIDEO、READ_MEDIA_AUDIO的授权状态表现为准
 */
@RequiresApi(api = 33)
public class AndroidTiramisuPermissions extends BasePermissionPolicy {
    /**
     * Background body sensors count as granted only when the foreground BODY_SENSORS grant is also
     * present, so holding the background permission alone reports false. The five permissions in
     * the next branch are judged by their own grant alone.
     */
    @Override
    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        if (PermissionChecks.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            return PermissionChecks.isPermissionGranted(context, "android.permission.BODY_SENSORS")
                && PermissionChecks.isPermissionGranted(context, "android.permission.BODY_SENSORS_BACKGROUND");

        } else if (PermissionChecks.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS")
            || PermissionChecks.equalsPermission(permission, "android.permission.NEARBY_WIFI_DEVICES")
            || PermissionChecks.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES")
            || PermissionChecks.equalsPermission(permission, "android.permission.READ_MEDIA_VIDEO")
            || PermissionChecks.equalsPermission(permission, "android.permission.READ_MEDIA_AUDIO")) {
            return PermissionChecks.isPermissionGranted(context, permission);

        } else if (SdkVersions.getTargetSdkVersion(context) >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionChecks.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                return true;

            } else if (PermissionChecks.equalsPermission(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                return PermissionChecks.isPermissionGranted(context, "android.permission.READ_MEDIA_IMAGES")
                    && PermissionChecks.isPermissionGranted(context, "android.permission.READ_MEDIA_VIDEO")
                    && PermissionChecks.isPermissionGranted(context, "android.permission.READ_MEDIA_AUDIO");

            } else {
                return super.isGranted(context, permission);
            }
        } else {
            return super.isGranted(context, permission);
        }
    }

    /**
     * A permission counts as permanently denied when it is not granted and no rationale would be
     * shown. For background body sensors the foreground permission is judged first: while
     * BODY_SENSORS is missing, its rationale state alone decides. The background permission's own
     * state is looked at only once the foreground one is granted.
     */
    @Override
    public boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String permission) {
        if (PermissionChecks.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            if (!PermissionChecks.isPermissionGranted(activity, "android.permission.BODY_SENSORS")) {
                return !PermissionChecks.shouldShowRationale(activity, "android.permission.BODY_SENSORS");
            } else {
                return !PermissionChecks.isPermissionGranted(activity, permission) && !PermissionChecks.shouldShowRationale(activity, permission);
            }

        } else if (PermissionChecks.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS")
            || PermissionChecks.equalsPermission(permission, "android.permission.NEARBY_WIFI_DEVICES")
            || PermissionChecks.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES")
            || PermissionChecks.equalsPermission(permission, "android.permission.READ_MEDIA_VIDEO")
            || PermissionChecks.equalsPermission(permission, "android.permission.READ_MEDIA_AUDIO")) {
            return !PermissionChecks.isPermissionGranted(activity, permission) && !PermissionChecks.shouldShowRationale(activity, permission);

        } else if (SdkVersions.getTargetSdkVersion(activity) >= Build.VERSION_CODES.TIRAMISU) {
            // WRITE_EXTERNAL_STORAGE is never reported permanently denied here, in line with its
            // fixed granted state in isGranted.
            if (PermissionChecks.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                return false;

            } else if (PermissionChecks.equalsPermission(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                // True only when each of the three media permissions is both ungranted and without
                // rationale; a single granted media permission, or one that would still show a
                // rationale, makes the result false.
                return !PermissionChecks.isPermissionGranted(activity, "android.permission.READ_MEDIA_IMAGES")
                    && !PermissionChecks.shouldShowRationale(activity, "android.permission.READ_MEDIA_IMAGES")
                    && !PermissionChecks.isPermissionGranted(activity, "android.permission.READ_MEDIA_VIDEO")
                    && !PermissionChecks.shouldShowRationale(activity, "android.permission.READ_MEDIA_VIDEO")
                    && !PermissionChecks.isPermissionGranted(activity, "android.permission.READ_MEDIA_AUDIO")
                    && !PermissionChecks.shouldShowRationale(activity, "android.permission.READ_MEDIA_AUDIO");

            } else {
                return super.isPermanentlyDenied(activity, permission);
            }
        } else {
            return super.isPermanentlyDenied(activity, permission);
        }
    }

    /**
     * The notification permission leads to the screen built by NotificationSettingsIntents; every
     * other permission uses the base policy's intent.
     */
    @Override
    public Intent getPermissionIntent(@NonNull Context context, @NonNull String permission) {
        if (PermissionChecks.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS")) {
            return NotificationSettingsIntents.getNotificationSettingsIntent(context);
        } else {
            return super.getPermissionIntent(context, permission);
        }
    }
}
