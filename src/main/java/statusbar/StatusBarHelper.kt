package statusbar

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.annotation.ColorRes
import com.gyf.immersionbar.ImmersionBar
import com.obtezo.gamecenter.utils.StatusBarUtils

/**
 * Status and navigation bar styling of the screens, on ImmersionBar.
 */
object StatusBarHelper {

    val instance: StatusBarHelper
        get() = this

    /** Lets the window draw the system bar backgrounds, so their colours can be set. */
    fun prepare(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    fun prepareWindow(activity: Activity) = prepare(activity)

    /** A white status bar with dark icons above the content. */
    fun setStatusBar(activity: Activity) {
        ImmersionBar.with(activity)
            .statusBarColor(android.R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * transparent: the content draws under a transparent status bar; darkFont: dark status bar
     * icons.
     */
    fun setStatusBar(activity: Activity, transparent: Boolean, darkFont: Boolean) {
        val bar = ImmersionBar.with(activity)
        if (transparent) {
            bar.transparentStatusBar()
        } else {
            bar.statusBarColor(android.R.color.white).fitsSystemWindows(true)
        }
        bar.statusBarDarkFont(darkFont).init()
    }

    /**
     * Styles both bars. With immersive the content draws under the status bar, otherwise the
     * content sits below it.
     */
    fun setStatusNavigationBar(
        activity: Activity,
        setStatusBar: Boolean,
        immersive: Boolean,
        @ColorRes statusBarColor: Int,
        statusBarDarkFont: Boolean,
        setNavigationBar: Boolean,
        @ColorRes navigationBarColor: Int,
        navigationBarDarkIcon: Boolean
    ) {
        val bar = ImmersionBar.with(activity)
        if (setStatusBar) {
            bar.statusBarColor(statusBarColor).statusBarDarkFont(statusBarDarkFont)
            if (!immersive) {
                bar.fitsSystemWindows(true)
            }
        }
        if (setNavigationBar) {
            bar.navigationBarColor(navigationBarColor).navigationBarDarkIcon(navigationBarDarkIcon)
        }
        bar.init()
    }

    fun applyStatusNavigationBar(
        activity: Activity, setStatusBar: Boolean, immersive: Boolean, @ColorRes statusBarColor: Int,
        statusBarDarkFont: Boolean, setNavigationBar: Boolean, @ColorRes navigationBarColor: Int,
        navigationBarDarkIcon: Boolean
    ) = setStatusNavigationBar(
        activity, setStatusBar, immersive, statusBarColor, statusBarDarkFont,
        setNavigationBar, navigationBarColor, navigationBarDarkIcon
    )

    fun setupSystemBars(
        activity: Activity, setStatusBar: Boolean, immersive: Boolean, @ColorRes statusBarColor: Int,
        statusBarDarkFont: Boolean, setNavigationBar: Boolean, @ColorRes navigationBarColor: Int,
        navigationBarDarkIcon: Boolean
    ) = setStatusNavigationBar(
        activity, setStatusBar, immersive, statusBarColor, statusBarDarkFont,
        setNavigationBar, navigationBarColor, navigationBarDarkIcon
    )

    fun setStatusBarStyle(activity: Activity, isNeedImmersiveStatusBar: Boolean, isGestureNavigation: Boolean) =
        StatusBarUtils.setStatusBarStyle(activity, isNeedImmersiveStatusBar, isGestureNavigation)

    fun getStatusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)
}
