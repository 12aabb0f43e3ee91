package permissionui

import android.app.Activity

/**
 * Step run before the system permission dialog; this one lets the request go on at once.
 */
open class PermissionRationale {

    open fun beforeRequest(activity: Activity, permissions: List<String>, request: Runnable) {
        request.run()
    }
}
