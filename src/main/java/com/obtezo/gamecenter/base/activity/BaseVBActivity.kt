/*
 * Inflates the subclass's ViewBinding by reflection and runs a fixed startup sequence in onCreate.
 * Theme, orientation and status bar are set before super.onCreate, and then initIntent may finish
 * the activity early. Next the binding is inflated from the subclass's generic type argument and
 * set as content, and initView, initListener and initData run in that order. Subclasses choose a
 * status bar style by overriding getStatusBarStyle, and only STATUS_BAR_FLOAT also lays the
 * content out under the status bar through setFullscreenWindow.
 */
package com.obtezo.gamecenter.base.activity

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.evnotix.gamecenter.R
import java.lang.reflect.ParameterizedType
import util.DarkModeChecker
import statusbar.StatusBarHelper

abstract class BaseVBActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in initViewBinding during onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    lateinit var mContentView: View
    lateinit var mInflater: LayoutInflater
    /**
     * Taken when the instance is constructed, so onCreate can measure its own running time from
     * it.
     */
    private val setViewTime: Long

    enum class StatusBarStyle {
        STATUS_BAR_NONE, STATUS_BAR_FLOAT, STATUS_BAR_ABOVE
    }

    /**
     * The default STATUS_BAR_ABOVE makes the same StatusBarHelper call as STATUS_BAR_NONE, and a
     * subclass returns STATUS_BAR_FLOAT to get a transparent bar over its content.
     */
    open fun getStatusBarStyle(): StatusBarStyle {
        return StatusBarStyle.STATUS_BAR_ABOVE
    }

    open fun initStatusNavigationBar() {
        when (getStatusBarStyle()) {
            StatusBarStyle.STATUS_BAR_NONE -> {
                // normal
                StatusBarHelper.setStatusBar(this)
            }
            StatusBarStyle.STATUS_BAR_FLOAT -> {
                // float
                StatusBarHelper.setStatusBar(this, true, !DarkModeChecker.isDarkMode(this))
                // Float mode passes the inverse of dark mode to StatusBarHelper and then makes the
                // window draw behind the status bar.
                setFullscreenWindow()
            }
            StatusBarStyle.STATUS_BAR_ABOVE -> {
                // normal
                StatusBarHelper.setStatusBar(this)
            }
        }
    }

    init {
        setViewTime = System.currentTimeMillis()
    }

    var TAG = javaClass.canonicalName ?: javaClass.name

    /**
     * Runs before super.onCreate, so the theme is in place before the window content is created;
     * override it to change the theme or allow other orientations.
     */
    open fun initTheme() {
        // activity style
        setTheme(R.style.zy_base_activity_style)

        // only port
        this@BaseVBActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // theme
        initTheme()
        // status / navigation bar
        initStatusNavigationBar()

        super.onCreate(savedInstanceState)

        // param
        if (!initIntent()) {
            // When initIntent returns false the activity closes before any view is inflated, so
            // binding and mContentView stay uninitialized.
            finish()
            return
        }

        mInflater = LayoutInflater.from(this)

        // view binding
        mContentView = initViewBinding()
        // mContentView is the binding's root, so views can be reached through binding from this
        // point on.
        setContentView(mContentView)

        // view + listener + data
        initView()
        // Listeners and data setup come after initView, so both can rely on the views it prepared.
        initListener()
        initData()


        """base activity oncreate run time is ${(System.currentTimeMillis() - setViewTime)} =================> """

    }

    /**
     * Override this to check intent extras; returning false finishes the activity before any
     * layout is inflated.
     */
    open fun initIntent(): Boolean {
        return true
    }

    /**
     * init view binding
     */
    private fun initViewBinding(): View {
        //1.Get Generic Information
        val vbClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        // The binding class is the first type argument of the direct superclass, so the activity
        // must extend BaseVBActivity<SomeBinding> directly; the static inflate(LayoutInflater) is
        // then called with a null receiver.
        try {
            //2.Create the ViewBinding instance by reflection
            val method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
            //3.Binding
            binding = method.invoke(null, layoutInflater) as VB
        } catch (e: Throwable) {
            "initViewBinding: " + e
        }

        return binding.root
    }


    /**
     * full window
     */
    private fun setFullscreenWindow() {
        try {
            // The window changes below apply only above KITKAT, and on KITKAT or lower the method
            // returns without touching the window.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                return
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
            } else {
                // Lets the content extend behind the status bar while keeping the layout insets
                // stable.
                this@BaseVBActivity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // From M on the window draws the status bar background itself as transparent, and
                // the visibility flags set above are replaced depending on dark mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // Outside dark mode the light-status-bar flag is set, which makes the status bar
                    // icons dark.
                    if (!DarkModeChecker.isDarkMode(this@BaseVBActivity)) {
                        this@BaseVBActivity.window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        this@BaseVBActivity.window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    }
                    window.statusBarColor = Color.TRANSPARENT
                } else {
                    // Between L and M only the transparent background is applied, with no
                    // light-icon flag.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = Color.parseColor("#00000000")
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Empty hooks for subclasses, each called once from onCreate after setContentView.
     */
    open fun initListener() {}

    open fun initData() {}

    open fun initView() {}

    open fun isDarkMode(): Boolean {
        return true
    }
}
