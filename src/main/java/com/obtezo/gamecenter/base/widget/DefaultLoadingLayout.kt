/*
 * Builds a centred vertical loading panel on a white background, with a 72dp animated GIF above a
 * hint text. The GIF drawable is decoded once, at construction. Its playback then follows the
 * view's lifecycle: it starts on attach, pauses or resumes with window visibility, starts or stops
 * with this view's own visibility, and is recycled on detach.
 */
package com.obtezo.gamecenter.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.evnotix.gamecenter.R

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

import com.obtezo.gamecenter.utils.DensityUtils as DimenUtils

/**
 * 自定义加载布局(页面初始化的 loading动画)
 */
class DefaultLoadingLayout : LinearLayout {

    /**
     * Stays null if decoding the GIF resource throws, and every lifecycle hook below null-checks
     * it.
     */
    private var gifDrawable: GifDrawable? = null
    private val gifImageView: GifImageView
    private val loadingText: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gifImageView = GifImageView(context)
        loadingText = TextView(context)
        initViews()
    }

    private fun initViews() {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // The wrap_content values are overwritten at once, giving the image a fixed 72dp square.
        val imageLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            width = DimenUtils.dp2px(72f)
            height = DimenUtils.dp2px(72f)
        }
        gifImageView.layoutParams = imageLayoutParams
        addView(gifImageView)

        loadingText.apply {
            textSize = 14f
            setTextColor(resources.getColor(R.color.zy_common_color_61000000))
            text = resources.getText(R.string.zy_default_loading_tip)
            gravity = Gravity.CENTER
        }
        val textLayoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        loadingText.layoutParams = textLayoutParams
        addView(loadingText)

        loadGifDrawable()

        setBackgroundResource(R.color.zy_common_color_white)
    }

    /**
     * On failure the exception is swallowed: the image area stays empty while the hint text still
     * shows.
     */
    private fun loadGifDrawable() {
        try {
            gifDrawable = GifDrawable(resources, R.drawable.ic_default_loading)
            gifImageView.setImageDrawable(gifDrawable)
        } catch (e: Exception) {
            // 加载失败时忽略
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        gifDrawable?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The isRecycled check keeps recycle from being called a second time on a drawable that is
        // already recycled.
        gifDrawable?.takeIf { !it.isRecycled }?.recycle()
    }

    /**
     * Follows the window's visibility, such as the hosting window being hidden, so the animation
     * does not keep running off-screen.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            VISIBLE -> gifDrawable?.start()
            INVISIBLE, GONE -> gifDrawable?.pause()
        }
    }

    /**
     * The isRunning checks make repeated calls with the same visibility do nothing, instead of
     * restarting or stopping the animation again.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        gifDrawable?.let { drawable ->
            when (visibility) {
                VISIBLE -> if (!drawable.isRunning) drawable.start()
                INVISIBLE, GONE -> if (drawable.isRunning) drawable.stop()
            }
        }
    }
}
