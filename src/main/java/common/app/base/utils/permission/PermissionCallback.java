package common.app.base.utils.permission;

import java.util.List;

/**
 * The answer of a permission request: all granted, or the permissions still denied.
 */
public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> permissions);
}
