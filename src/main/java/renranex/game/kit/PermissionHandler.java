package renranex.game.kit;

/**
 * The host's permission checks and requests, for what the remote game asks of this device.
 */
public interface PermissionHandler {

    interface PermissionCallback {
        void onPermissionResult(String[] permissions, int[] grantResults);
    }

    boolean hasPermission(String permission);

    void requestPermissions(String[] permissions, PermissionCallback callback);
}
