package util

import android.content.Context
import android.content.res.Configuration

/**
 * Whether a context runs in night (dark) mode.
 */
object DarkModeChecker {

    val instance: DarkModeChecker
        get() = this

    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}
