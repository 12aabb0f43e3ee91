package app.permission2

/**
 * Whether the permissions are granted after the user came back from the system settings.
 */
interface PermissionResultListener {

    fun onGranted()

    fun onDenied()
}
