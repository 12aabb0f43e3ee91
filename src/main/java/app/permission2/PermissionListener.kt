package app.permission2

/**
 * Result of a PermissionChecker request. never: a denied permission may not be asked again, only
 * granted in the system settings.
 */
interface PermissionListener {

    fun onGranted(permissions: MutableList<String>, all: Boolean)

    fun onDenied(permissions: MutableList<String>, never: Boolean) {}
}
