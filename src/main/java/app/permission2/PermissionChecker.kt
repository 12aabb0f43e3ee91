/*
 * A builder collects distinct permission names and an optional rationale. request finds the
 * missing ones and then adds or reuses a retained fragment under a fixed tag. That fragment asks
 * the system, rechecks every wanted permission when the result comes back, removes itself and
 * reports to the listener. The same fragment opens the app details settings and reports on return.
 */
package app.permission2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import permissionui.PermissionRationale

/**
 * Runtime permission requests of an activity: PermissionChecker.with(activity).permission(...)
 * .interceptor(rationale).request(listener). The request runs in a headless fragment that gets the
 * system result.
 */
class PermissionChecker private constructor(private val activity: FragmentActivity) {

    private val permissions = ArrayList<String>()
    private var rationale: PermissionRationale? = null

    fun permission(permission: String): PermissionChecker {
        // Duplicates are ignored, and the order of first addition is kept.
        if (!permissions.contains(permission)) permissions.add(permission)
        return this
    }

    fun permissions(list: List<String?>?): PermissionChecker {
        // A null list and null entries are skipped.
        list?.forEach { if (it != null) permission(it) }
        return this
    }

    fun interceptor(rationale: PermissionRationale): PermissionChecker {
        this.rationale = rationale
        return this
    }

    fun rationale(rationale: PermissionRationale): PermissionChecker = interceptor(rationale)

    fun request(listener: PermissionListener) {
        // The snapshot keeps later permission calls on this builder from changing a request
        // already under way.
        val wanted = ArrayList(permissions)
        val missing = wanted.filter { !hasPermission(activity, it) }
        if (missing.isEmpty()) {
            // When everything is already granted, no fragment is added and the rationale is not
            // shown.
            listener.onGranted(wanted, true)
            return
        }
        val start = Runnable {
            RequestFragment.attach(activity).requestPermissions(wanted, missing, listener)
        }
        // The rationale receives only the missing permissions and the start runnable. Without a
        // rationale the request starts at once.
        rationale?.beforeRequest(activity, missing, start) ?: start.run()
    }

    /** Headless fragment that asks the system and reports back. */
    class RequestFragment : Fragment() {
        private var wanted: List<String> = emptyList()
        private var permissionListener: PermissionListener? = null
        private var settingsListener: PermissionResultListener? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A retained fragment keeps its listener fields across configuration changes, so the
            // result still finds them.
            retainInstance = true
        }

        @Suppress("DEPRECATION")
        fun requestPermissions(wanted: List<String>, missing: List<String>, listener: PermissionListener) {
            this.wanted = wanted
            permissionListener = listener
            // Only the missing permissions are asked, but wanted is stored so the report also
            // covers those granted before.
            requestPermissions(missing.toTypedArray(), REQUEST_PERMISSIONS)
        }

        @Suppress("DEPRECATION")
        fun openSettings(wanted: List<String>, listener: PermissionResultListener) {
            this.wanted = wanted
            settingsListener = listener
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", requireContext().packageName, null))
            startActivityForResult(intent, REQUEST_SETTINGS)
        }

        @Suppress("DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_PERMISSIONS) return
            val listener = permissionListener ?: return
            // The listener is cleared before reporting, so a repeated callback reports nothing.
            permissionListener = null
            val host = activity ?: return
            // The result is read from the current state, not from grantResults. For wanted A and
            // B, with A granted earlier and B now refused, the listener gets onGranted([A], false)
            // and then onDenied([B], never).
            val granted = wanted.filter { hasPermission(host, it) }.toMutableList()
            val denied = wanted.filter { !hasPermission(host, it) }.toMutableList()
            detach()
            if (denied.isEmpty()) {
                listener.onGranted(granted, true)
                return
            }
            if (granted.isNotEmpty()) {
                listener.onGranted(granted, false)
            }
            // never is true when any denied permission has no rationale left to show.
            val never = denied.any { !shouldShowRequestPermissionRationale(it) }
            listener.onDenied(denied, never)
        }

        @Suppress("DEPRECATION")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_SETTINGS) return
            val listener = settingsListener ?: return
            settingsListener = null
            val host = activity ?: return
            // all is true for an empty list, so opening settings with no permissions reports
            // onGranted.
            val all = wanted.all { hasPermission(host, it) }
            detach()
            if (all) listener.onGranted() else listener.onDenied()
        }

        private fun detach() {
            // Allowing state loss keeps the removal from throwing after the activity has saved its
            // state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        companion object {
            private const val TAG = "PermissionChecker"
            private const val REQUEST_PERMISSIONS = 0x5e1
            private const val REQUEST_SETTINGS = 0x5e2

            fun attach(activity: FragmentActivity): RequestFragment {
                val fm = activity.supportFragmentManager
                val existing = fm.findFragmentByTag(TAG) as? RequestFragment
                // An existing fragment under the tag is reused instead of being stacked.
                if (existing != null) return existing
                val fragment = RequestFragment()
                // Committing now attaches the fragment at once, which its requestPermissions and
                // startActivityForResult calls need.
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
                return fragment
            }
        }
    }

    companion object {

        @JvmStatic
        fun with(activity: FragmentActivity): PermissionChecker = PermissionChecker(activity)

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** Opens the app's settings page; on return, tells whether all permissions are granted. */
        @JvmStatic
        fun openPermissionSettings(activity: Activity, permissions: List<String?>?, listener: PermissionResultListener) {
            // A host that is not a FragmentActivity returns silently, and the listener is never
            // called.
            val host = activity as? FragmentActivity ?: return
            RequestFragment.attach(host).openSettings(permissions?.filterNotNull() ?: emptyList(), listener)
        }

        /**
         * This opens the settings page like openPermissionSettings, not the system request dialog.
         */
        @JvmStatic
        fun requestPermissions(activity: Activity, permissions: List<String?>?, listener: PermissionResultListener) =
            openPermissionSettings(activity, permissions, listener)
    }
}
