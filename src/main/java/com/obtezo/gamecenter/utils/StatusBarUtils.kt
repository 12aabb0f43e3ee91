package com.obtezo.gamecenter.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import com.alimm.tanx.ui.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.obtezo.gamecenter.app.MarketApplication

/**
 * 状态栏工具类
 * 提供状态栏高度获取和状态栏样式设置功能
 */
object StatusBarUtils {
    /**
     * The minimum is in dp and is converted to px before comparing.
     */
    private const val MIN_HEIGHT = 25 // 默认状态栏高度

    /**
     * 获取状态栏高度，规则：
     * 1. 优先从系统资源获取
     * 2. 若获取失败,使用默认25dp
     * 3. 若获取结果小于25dp,以25dp为准
     */
    fun getStatusBarHeight(context: Context): Int {
        // 尝试从系统资源获取状态栏高度
        val resourceId: Int =
            context.getResources().getIdentifier("status_bar_height", "dimen", "android")
        // -1 when the resource is missing, so the minimum below always wins in that case.
        val statusBarHeight: Int =
            if (resourceId != 0) context.getResources().getDimensionPixelSize(resourceId) else -1

        // 将MIN_HEIGHT转换为像素
        val minHeight: Int = DensityUtils.dp2px(MIN_HEIGHT.toFloat())

        // Example: if 25dp is 75px at 3x density and the system reports 72px, this returns 75.
        return if (statusBarHeight > minHeight) statusBarHeight else minHeight
    }

    /**
     * 判断当前是否是夜间模式
     * @return true 表示夜间模式，false 表示日间模式
     */
    fun isNightMode(): Boolean {
        val resources = MarketApplication.getInstance().getResources()
        val config = resources.getConfiguration()
        // Reads the application's configuration, not the activity's, so a per-activity night
        // override is not seen.
        return (config.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0
    }

    /**
     * 设置状态栏样式
     *
     * @param activity 当前Activity
     * @param isNeedImmersiveStatusBar 是否需要沉浸式状态栏
     * @param isGestureNavigation 是否使用手势导航
     */
    fun setStatusBarStyle(
        activity: Activity,
        isNeedImmersiveStatusBar: Boolean,
        isGestureNavigation: Boolean
    ) {
        // The immersive branch skips hideBar(BarHide.FLAG_SHOW_BAR). The gesture-navigation branch is
        // the non-gesture chain without navigationBarEnable(true).
        if (isNeedImmersiveStatusBar) {
            ImmersionBar.with(activity)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init()
        } else {
            if (!isGestureNavigation) {
                ImmersionBar.with(activity)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarEnable(true)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .navigationBarDarkIcon(true)
                    .navigationBarColor(R.color.white)
                    .init()
            } else {
                ImmersionBar.with(activity)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .navigationBarDarkIcon(true)
                    .navigationBarColor(R.color.white)
                    .init()
            }
        }
    }

    /**
     * Window setup of the screens without a title bar: hideTitle drops the action bar,
     * hideStatusBar hides the status bar, otherwise the default style is set.
     */
    fun initStatusBar(activity: Activity, hideTitle: Boolean, hideStatusBar: Boolean) {
        if (hideTitle) {
            (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.hide()
        }
        if (hideStatusBar) {
            ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
        } else {
            setStatusBarStyle(activity, false, false)
        }
    }

    /**
     * 设置状态栏的亮暗风格
     * Activity 为空或正在结束时不做处理。
     */
    fun setStatusBarLightMode(activity: Activity?, isLightMode: Boolean) {
        // Skip null or finishing activities so the bar is not styled on a window that is going
        // away.
        if (activity == null || activity.isFinishing) {
            return
        }
        // isLightMode = true  → 黑色
        // isLightMode = false → 白色
        ImmersionBar.with(activity)
            .statusBarColor(if (isLightMode) R.color.black else R.color.white)
            .statusBarDarkFont(!isLightMode)
            .init()
    }
}
