package common.app.base.utils.permission;

/**
 * Holds the callback of the permission request in progress; the permission screen
 * (com.evnotix.gamecenter.utils.permission.PermissionActivity) answers it.
 */
public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    public PermissionCallback callback;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }
}
