/*
 * Click handlers for the settings dialogs' buttons. The confirm handlers act through the
 * fragment's view models, and the cancel handlers are single shared objects with no state.
 */
package app.common.core.ui.dialog

import android.view.View
import com.evnotix.gamecenter.ui.setting.SettingMainFragment
import com.evnotix.gamecenter.ui.setting.SettingViewModel
import androidx.lifecycle.ViewModelProvider

/** The confirm buttons of the settings screen's dialogs: clear the cache, sign out; cancel does nothing. */
class ClearCacheOkListener(private val fragment: SettingMainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A ViewModelProvider scoped to the fragment returns the SettingViewModel that the
        // fragment already has, and creates one only if none exists yet.
        ViewModelProvider(fragment).get(SettingViewModel::class.java).clearCache()
    }
}

object ClearCacheCancelListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}

class LogoutOkListener(private val fragment: SettingMainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The safe call skips signing out when the fragment has no login view model.
        fragment.loginViewModel?.logout()
    }
}

object LogoutCancelListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
