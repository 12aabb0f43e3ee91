/*
 * Contract for checking one permission and requesting several, with the results handed to a
 * callback.
 */
package permission;

public interface PermissionRequester {

    interface PermissionResultCallback {
        void onPermissionResult(String[] permissions, int[] grantResults);
    }

    void requestPermissions(String[] permissions, PermissionResultCallback callback);

    boolean hasPermission(String permission);
}
