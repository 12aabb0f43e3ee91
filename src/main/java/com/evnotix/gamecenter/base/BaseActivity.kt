/*
 * Base activity that sets up the theme, the status bar and a loading dialog before subclasses
 * build their screens. onCreate runs in this order: it applies the app theme, clears a locked
 * orientation for translucent or floating windows on API 26, and styles the status bar for the API
 * level. It then calls initOperate, super.onCreate, creates the dialog, and finally calls initView
 * and initData. setRequestedOrientation uses the same API 26 check. showLoading pairs an endless
 * rotation animator with the dialog, and dismissLoading and onDestroy cancel it.
 */
package com.evnotix.gamecenter.base

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.databinding.DialogLoadingBinding

import lib.app.core.dialog.LoadingDialog
import lib.kit.base.common.view.ext.lazyInit
import lib.kit.base.common.view.ext.withAlpha

abstract class BaseActivity : AppCompatActivity() {
    /**
     * onCreate replaces this with the concrete subclass's simple name, so log lines name the real
     * screen; anything read earlier sees the default.
     */
    var TAG: String = "BaseActivity"
    private var loadingDialog: LoadingDialog? = null

    /**
     * A subclass returns false to keep the theme from its manifest instead of appTheme.
     */
    open fun resetTheme() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        TAG = this.javaClass.simpleName
        // setTheme has to run before super.onCreate and before inflation; views that already exist
        // keep the old theme.
        if (resetTheme()) {
            setTheme(R.style.appTheme)
        }
        try {
            // On API 26 the platform rejects a locked orientation for a translucent or floating
            // activity, so the orientation recorded from the manifest is cleared first. Any
            // reflection failure is logged and startup continues.
            if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
                val result: Boolean = fixOrientation()
                Log.i(TAG, "onCreate fixOrientation when Oreo, result = $result")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        /*
         * 修改状态栏为全透明
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Plain assignment replaces every earlier system UI flag on the decor view with only
            // the light-status-bar flag, which gives dark status icons.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Both branches paint the bar with this color after withAlpha(0).
        val color = ContextCompat.getColor(this, R.color.colorPrimary)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the window draws the status bar background itself, so the
            // translucent flag is cleared and statusBarColor is used instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = color.withAlpha(0)
        } else {
            // Below Lollipop there is no statusBarColor, so a view with id statusBarView on the
            // decor view stands in for the bar background.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val contentView: ViewGroup = window.decorView as ViewGroup
            var statusBarHeaderView: View? = contentView.findViewById(R.id.statusBarView)
            // An existing statusBarView is reused and made visible rather than added again, so
            // repeated creation does not stack a second one.
            if (null != statusBarHeaderView) {
                if (statusBarHeaderView.visibility == View.GONE) {
                    statusBarHeaderView.visibility = View.VISIBLE
                }
                statusBarHeaderView.setBackgroundColor(color.withAlpha(0))
            } else {
                statusBarHeaderView = View(this)
                // The height is taken from the platform dimen status_bar_height, so the view
                // matches the system bar.
                val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                val height = resources.getDimensionPixelSize(identifier)
                statusBarHeaderView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height
                )
                statusBarHeaderView.setBackgroundColor(color.withAlpha(0))
                statusBarHeaderView.id = R.id.statusBarView
                contentView.addView(statusBarHeaderView)
            }
            // 需要设置这个flag contentView才能设置checkinsPadding
            val rootView: ViewGroup = findViewById(android.R.id.content)
            // This loop only reaches the direct children of the content frame that exist at this
            // point; views attached later by setContentView are not changed.
            for (i in rootView) {
                if (i is ViewGroup) {
                    i.fitsSystemWindows = true
                    i.clipToPadding = true
                }
            }
        }
        // initOperate runs before super.onCreate, so an override can still change window settings,
        // but loadingDialog is still null at this point.
        initOperate()
        super.onCreate(savedInstanceState)
        // The dialog is created after super.onCreate and before initView, so showLoading works
        // from initView or initData; earlier calls do nothing.
        loadingDialog = LoadingDialog(this)
        initView()
        initData()
    }

    open fun initOperate() {

    }

    abstract fun initView()
    abstract fun initData()

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        dismissLoading()
        super.onDestroy()

    }

    /**
     * Under the same API 26 translucent or floating condition, the request is dropped with a log
     * line; if the check itself throws, the request still goes through.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        try {
            if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
                Log.i(TAG, "avoid calling setRequestedOrientation when Oreo.")
                return
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * 通过反射，把 mActivityInfo 的 screenOrientation 重置为未指定
     *
     * @return 是否成功修复
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun fixOrientation(): Boolean {
        // The start time is only used by the failure log below.
        val start = System.currentTimeMillis()
        try {
            // Activity keeps its manifest ActivityInfo in the private field mActivityInfo, and
            // resetting screenOrientation there unlocks the orientation. The method returns true
            // only when this write succeeds; any Exception or Error returns false after logging.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        Log.e(TAG, "base activity fixOrientation time: " + (System.currentTimeMillis() - start))
        return false
    }

    /**
     * 通过主题中的属性
     *
     *     android:windowIsTranslucent
     *     android:windowIsFloating
     *
     * 间接判断窗口是否处于 translucent 或者 floating 状态。
     */
    @SuppressLint("PrivateApi")
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Reads the internal Window styleable array from the theme and passes it to the hidden
            // static ActivityInfo.isTranslucentOrFloating, which is why invoke gets a null
            // receiver. Any failure leaves the result false.
            var styleableRes =
                Class.forName("com.android.internal.R\$styleable").getField("Window")[null] as IntArray
            val ta: TypedArray = obtainStyledAttributes(styleableRes)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    /**
     * Used as a property delegate: the content view is set and the binding created when the
     * property is first read, usually in initView, not when the activity is constructed.
     */
    fun <T : ViewDataBinding> binding(@LayoutRes resId: Int): Lazy<T> {
        return lazyInit {
            DataBindingUtil.setContentView<T>(this, resId)
        }
    }

    fun showLoading() {
        // Nothing happens while the dialog is null or already showing, so repeated calls do not
        // start a second animator.
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            // Each show builds a new animator that turns ivLoading from 0 to 359 degrees every
            // 1500 ms; repeatCount -1 repeats it forever and the linear interpolator keeps the
            // speed even. The cast requires the dialog's binding to be a DialogLoadingBinding.
            val rotateAnim = ObjectAnimator.ofFloat(
                (loadingDialog!!.viewDataBinding as DialogLoadingBinding).ivLoading,
                "rotation", 0.0f, 359.0f
            )
                .setDuration(1500)
            // The animator is stored on the dialog so that dismissLoading can cancel the endless
            // rotation.
            loadingDialog!!.animator = rotateAnim
            rotateAnim?.repeatCount = -1
            rotateAnim?.interpolator = LinearInterpolator()
            rotateAnim?.start()
            loadingDialog!!.show()
        }
    }

    fun dismissLoading() {
        // Only a showing dialog is touched, so calling this twice, or before showLoading, has no
        // effect.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.animator?.cancel()
            loadingDialog!!.dismiss()
        }

    }
}
