/*
 * A FrameLayout that inflates view_download_progress_bar_layout into itself during construction,
 * through initViews.
 */
package com.obtezo.gamecenter.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.obtezo.gamecenter.utils.AppOperatorUtils
import com.obtezo.gamecenter.utils.AppUtils
import com.evnotix.gamecenter.R

class DownloadProgressBarLayout : FrameLayout {

    /**
     * Set by initViews before inflation; reading it earlier throws because it is lateinit.
     */
    lateinit var mContext: Context

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        AppUtils.StoragePaths.getAppFilesDirPath()
        ArrayList<String>()
        // The other two constructors delegate here, so every construction path inflates the
        // layout.
        initViews(context)
    }

    fun setIgnoreSomeStateUIChange(isIgnore: Boolean) {
    }

    fun initViews(context: Context) {
        this.mContext = context
        // Passing this as the root attaches the layout's children directly to this FrameLayout.
        inflate(mContext, R.layout.view_download_progress_bar_layout, this)
        findViewById<TextView>(R.id.tv_appName)
        findViewById<FrameLayout>(R.id.fl_progressBar)
        findViewById<ProgressBar>(R.id.pb_download)
        findViewById<AppCompatImageView>(R.id.iv_pause)
    }

    fun setOnDownloadChange(listener: AppOperatorUtils.CommonAppClick.ActionCallback) {
    }
}
