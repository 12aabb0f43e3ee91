/*
 * Wraps an activity's content with a title bar in one of three styles, chosen by getTopBarStyle.
 * initView first runs the parent setup, then does one of three things: it leaves the content
 * alone, lays the bar over the content in a FrameLayout, or places the content below the bar in a
 * RelativeLayout. The inflated bar's binding is kept in topBarBinding, which every title, button
 * and menu setter reads. With no bar it stays null and those setters do nothing. Clicks on the
 * bar's icons and right text are routed to the overridable navigation and menu hooks.
 */
package com.obtezo.gamecenter.base.activity

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.databinding.ZyBaseActivityTitleLayoutBinding
import com.evnotix.gamecenter.R

import statusbar.StatusBarHelper

/**
 *
 * @Description:   各样式标题栏初始化实现
 *
 */
abstract class BaseTitleVBActivity<VB : ViewBinding> : BaseStatesVBActivity<VB>() {
    //标题栏布局
    private var topBarBinding: ZyBaseActivityTitleLayoutBinding? = null

    enum class TitleStyle {
        /**
         * 不显示标题栏
         */
        TITLE_STYLE_NONE,

        /**
         * 标题栏和内容采用FrameLayout悬浮保持一致
         */
        TITLE_STYLE_FLOAT,

        /**
         * 标题栏和内容不保持一致
         */
        TITLE_STYLE_ABOVE
    }

    /**
     * Defaults to the bar above the content when getTopBarStyle is not overridden.
     */
    private var titleStyle: TitleStyle =
        TitleStyle.TITLE_STYLE_ABOVE


    /**
     * 获取标题栏样式，可自定义重写配置不同的TopBar样式
     */
    open fun getTopBarStyle(): TitleStyle {
        return titleStyle
    }


    override fun getStatusBarStyle(): StatusBarStyle {
        val topBarStyle = getTopBarStyle()
        // A floating bar is stretched by the status bar height, so this style asks for the
        // floating status bar style. The other styles keep the parent's choice.
        return if (topBarStyle == TitleStyle.TITLE_STYLE_FLOAT) StatusBarStyle.STATUS_BAR_FLOAT else super.getStatusBarStyle()
    }

    /**
     * 初始化View
     */
    override fun initView() {
        super.initView()
        when (getTopBarStyle()) {
            TitleStyle.TITLE_STYLE_NONE -> {
                initViewWhenTitleNone()
            }
            TitleStyle.TITLE_STYLE_FLOAT -> {
                initViewWhenTitleFloat()
            }
            TitleStyle.TITLE_STYLE_ABOVE -> {
                initViewWhenTitleAbove()
            }
        }
    }

    /**
     * Turned off here, so title activities get no placeholder manager. Their showContentView-style
     * calls do nothing unless a subclass turns it back on.
     */
    override fun supportLoadAndRetry() = false


    /**
     * 无Title的时候，初始化View
     */
    private fun initViewWhenTitleNone() {

    }

    /**
     * 导航栏悬浮保持一致的时候，初始化View
     */
    private fun initViewWhenTitleFloat() {
        // -1 is MATCH_PARENT: the wrapper and the moved content both fill the window, and the bar
        // added afterwards is drawn on top of the content.
        val topParentLayout = FrameLayout(this)
        topParentLayout.layoutParams =
            FrameLayout.LayoutParams(
                -1,
                -1
            )
        val contentParent = findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
        // Expects the window's content frame to already hold the activity layout as its first
        // child. That child is detached and re-parented before setContentView installs the
        // wrapper.
        val topContentView = contentParent.getChildAt(0)
        contentParent.removeView(topContentView)
        topParentLayout.addView(
            topContentView,
            FrameLayout.LayoutParams(
                -1,
                -1
            )
        )

        val topBarView = getTitleBarView(topParentLayout)
        topParentLayout.addView(topBarView)

        topBarBinding?.let {
            it.titleContainer?.let { titleView ->
                val layoutParams = titleView.layoutParams
                // The title container grows by the status bar height so the bar reaches under the
                // status bar. For example, a 48px container with a 24px status bar becomes 72px.
                layoutParams.height += StatusBarHelper.getStatusBarHeight(this)
                titleView.layoutParams = layoutParams
                titleView.requestLayout()
            }
        }

        setContentView(topParentLayout)
    }


    /**
     * 导航栏和内容高度不保持一致的时候，初始化View
     */
    private fun initViewWhenTitleAbove() {
        val topParentLayout = RelativeLayout(this)
        topParentLayout.layoutParams =
            ViewGroup.LayoutParams(
                -1,
                -1
            )

        val topBarView = getTitleBarView(topParentLayout)
        topParentLayout.addView(topBarView)
        //将内容区域的view放到标题栏下方
        val relativeLayoutParams =
            RelativeLayout.LayoutParams(-1, -1)
        // Places the content below the bar by the bar root's id. The bar is added to the wrapper
        // before the content.
        relativeLayoutParams.addRule(RelativeLayout.BELOW, topBarView.id)

        val contentParent = findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
        val contentView= contentParent.getChildAt(0)
        contentParent.removeView(contentView)
        topParentLayout.addView(contentView, relativeLayoutParams)
        setContentView(topParentLayout)
    }


    /**
     * 共用获取标题栏布局方法，各样式标题栏的初始化实现
     * @param parent view的parent
     * @return 处理过的标题栏view
     */
    private fun getTitleBarView(parent: ViewGroup): View {
        // Inflated without attaching, because the caller adds the root to the wrapper itself.
        val topLayoutBinding = ZyBaseActivityTitleLayoutBinding.inflate(mInflater, parent, false)

        topLayoutBinding.titleText?.let {
            it.text = getActivityTitle()
        }

        topLayoutBinding.leftIcon?.let { icon ->
            icon.debounceClick {
                onBackNavBtnClick()
            }
        }

        topLayoutBinding.closeIcon?.let { icon ->
            icon.debounceClick {
                onCloseNavBtnClick()
            }
        }

        topLayoutBinding.rightIcon?.let { icon ->
            icon.debounceClick {
                onIconMenuClick(it)
            }
        }

        topLayoutBinding.rightText?.let { rightTextView ->
            rightTextView.debounceClick {
                onTextMenuClick()
            }
        }

        // Stored only after all click handlers are wired, so the setters always see a fully set-up
        // bar.
        topBarBinding = topLayoutBinding
        return topLayoutBinding.root
    }


    /**
     * 获取标题名称
     * @return 标题
     */
    open fun getActivityTitle(): String {
        return ""
    }

    open fun setActivityTitle(@StringRes stringResId: Int) {
        topBarBinding?.let {
            it.titleText?.let { titleText ->
                titleText.setText(stringResId)
            }
        }
    }


    open fun setActivityTitle(title: String) {
        topBarBinding?.let {
            it.titleText?.let { titleText ->
                titleText.text = title
            }
        }
    }


    /**
     * 显示关闭按钮
     *
     * @param resId 设置的资源图片
     */
    open fun showCloseNavBtn(
        show: Boolean,
        resId: Int = R.drawable.ic_toolbar_close
    ) {
        topBarBinding?.let {
            // A resId of 0 or below keeps the current image and changes only the visibility. The
            // default argument passes the close drawable.
            it.closeIcon?.let { closeIcon ->
                if (resId > 0) {
                    closeIcon.setImageResource(resId)
                }
                closeIcon.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }

    open fun showBackNavBtn(
        show: Boolean,
        resId: Int = R.drawable.ic_toolbar_back
    ) {
        topBarBinding?.let {
            it.leftIcon?.let { leftIcon ->
                if (resId > 0) {
                    leftIcon.setImageResource(resId)
                }
                leftIcon.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }

    open fun showIconMenu(show: Boolean, resId: Int) {
        topBarBinding?.let {
            // Unlike the back and close buttons, there is no resId check here: the image is always
            // replaced, and the overlay label is chosen from the same id.
            it.rightIcon?.let{ rightIcon ->
                rightIcon.setImageResource(resId)
                rightIcon.visibility = if (show) View.VISIBLE else View.GONE
            }
            setIconMenuWord(it, resId)
        }
    }

    open fun showIconMenu(resId: Int) {
        topBarBinding?.let {
            it.rightIcon?.let{ rightIcon ->
                rightIcon.setImageResource(resId)
                rightIcon.visibility = View.VISIBLE
            }
            setIconMenuWord(it, resId)
        }

    }

    /**
     * 图标缺图，盖在右侧图标上的字说明它的作用：更多图标写“更多”，页面设的其余图标都是搜索
     */
    private fun setIconMenuWord(bar: ZyBaseActivityTitleLayoutBinding, resId: Int) {
        // The ?. call skips the label when the bar layout has no view with that id.
        bar.root.findViewById<TextView>(R.id.tvRightIconWord)?.setText(
            if (resId == R.drawable.icon_comment_more) R.string.icon_word_more else R.string.icon_word_search
        )
    }


    open fun hideIconMenu() {
        topBarBinding?.let {
            it.rightIcon?.let{ rightIcon ->
                rightIcon.visibility = View.GONE
            }
        }
    }

    open fun setIconMenuEnabled(enabled: Boolean) {
        topBarBinding?.let {
            it.rightIcon?.let{ rightIcon ->
                rightIcon.isEnabled = enabled
            }
        }
    }


    open fun showTextMenu(resId: Int) {
        topBarBinding?.let {
            // A resId of 0 or below keeps the current text but still shows the menu.
            it.rightText?.let{ rightText ->
                if (resId > 0) {
                    rightText.setText(resId)
                }
                rightText.visibility = View.VISIBLE
            }
        }
    }

    open fun setTextMenuEnable(enable: Boolean) {
        topBarBinding?.let {
            it.rightText?.let{ rightText ->
                rightText.isEnabled = enable
            }
        }
    }


    open fun onIconMenuClick(view: View) {
    }

    open fun onTextMenuClick() {
    }


    open fun onBackNavBtnClick() {
        // Back goes through onBackPressed, while onCloseNavBtnClick finishes the activity
        // directly.
        onBackPressed()
    }

    open fun onCloseNavBtnClick() {
        finish()
    }


    fun setTitleMaskAlpha(alpha: Float) {
        // Fades the title text and the mask view together: for example, 0 hides both and 1 shows
        // them fully. Before the bar exists, nothing happens.
        topBarBinding?.titleText?.alpha = alpha
        topBarBinding?.maskView?.alpha = alpha
    }

}
