/*
 * A custom View that draws a rounded download/install button. An integer downloadState picks the
 * background color, text color, and whether an outline and a partial progress fill are drawn.
 * Callers drive it through the show*, updateLabel and applyInstallState methods. Each of these
 * sets the state, enabled flag, progress and label, then invalidates. onDraw paints the
 * background, then the label. Both read viewWidth and viewHeight, which only onMeasure writes.
 * onMeasure sizes itself from minimums that initPaints derives from the label present at
 * construction. Touch events toggle a translucent pressed overlay.
 */
package com.obtezo.gamecenter.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import zennorio.ZennoRioManager
import com.obtezo.gamecenter.base.utils.AppInstallState
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.StatusBarUtils
import com.evnotix.gamecenter.R
import kotlin.math.min
import com.obtezo.gamecenter.R as GameCenterR

class DownLoadProgressButton : View {

    /**
     * When true, drawLabel keeps the configured textSize even for labels of four or more
     * characters; set through setDetailPage.
     */
    private var detailPage: Boolean = false

    /**
     * State code shared by all drawing helpers. Codes 1, 2 and 4 are the companion constants and
     * draw the outline with a partial fill. The show methods use 5 installing, 6 install now, 7
     * open, 8 reserve, 9 reserved and 11 reserve failed. updateLabel uses 0 and applyInstallState
     * uses 10.
     */
    private var downloadState = 0
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; drawBackground paints the pressed
     * overlay while it is set.
     */
    private var pressed = false

    /**
     * Written only by onMeasure; the label's centering and the progress fill width are computed
     * against these, so both are 0 before the first measure pass.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Wrap-content minimums computed once by initPaints from the label and text size known at
     * construction.
     */
    private var minWidth = 0
    private var minHeight = 0

    private var waitingText: String = ""
    private var continueText: String = ""
    private var installText: String = ""
    private var installNowText: String = ""
    private var openText: String = ""
    private var reserveText: String = ""
    private var reserveFailText: String = ""
    private var reservedText: String = ""
    /**
     * Text drawn centered on the button; the attribute label_text may set it to null, and every
     * show/update method replaces it.
     */
    var labelText: String? = ""

    /**
     * One paint is reused for the outline, fill, progress and overlay, so drawBackground resets
     * its style, color and xfermode before each use.
     */
    private var fillPaint = Paint()
    private val textPaint = Paint()
    private val textBounds = Rect()

    /**
     * Color fields start from resources in the constructor and are then overridden by any matching
     * XML attributes.
     */
    private var backColorIdle: Int = 0
    private var textColorIdle: Int = 0
    private var backColorActive: Int = 0
    private var progressColor: Int = 0
    private var textColorActive: Int = 0
    private var secondaryTextColor: Int = 0
    private var backColorTheme: Int = 0
    private var textColorDefault: Int = 0
    private var strokeColor: Int = 0

    private var pausedBackColor: Int = 0
    private var pausedTextColor: Int = 0
    private var pendingBackColor: Int = 0
    private var strokeWidth: Int = 0

    /**
     * Label size in pixels, 14sp by default; drawLabel switches to 12sp for longer labels.
     */
    private var textSize: Int = 0
    /**
     * Upper bound for progress; setProgress clamps progress into the range 0 to maxProgress.
     */
    private var maxProgress: Float = 0f
    private var progress: Float = 0f
    /**
     * Stays 0 (square corners) unless launch_corner_radius is set.
     */
    private var cornerRadius: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Strings and colors load first so the attribute loop can fall back to them as defaults.
     * initPaints runs last because it needs the final textSize and labelText.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        waitingText = resources.getString(R.string.zy_download_waiting)
        continueText = resources.getString(R.string.zy_download_continue)
        installText = resources.getString(R.string.zy_app_install)
        installNowText = resources.getString(R.string.zy_app_install_now)
        openText = resources.getString(R.string.zy_app_open)
        reserveText = resources.getString(R.string.zy_reserve)
        reserveFailText = resources.getString(R.string.zy_reserve_fail)
        resources.getString(R.string.zy_demo)
        reservedText = resources.getString(R.string.zy_reserved)
        labelText = ""
        fillPaint = Paint()
        val resources = context.resources

        backColorIdle = resources.getColor(R.color.zy_button_back_color_before_download)
        textColorIdle = resources.getColor(R.color.zy_common_color_theme)
        backColorActive = resources.getColor(R.color.zy_common_color_white)
        progressColor = resources.getColor(R.color.zy_button_back_color_33256FFF)
        textColorActive = resources.getColor(R.color.zy_common_color_e6000000)
        secondaryTextColor = resources.getColor(R.color.zy_common_color_white)
        backColorTheme = resources.getColor(R.color.zy_common_color_theme)
        textColorDefault = resources.getColor(R.color.zy_common_color_white)
        strokeColor = resources.getColor(R.color.zy_button_back_color_66256FFF)
        pausedBackColor = resources.getColor(R.color.zy_common_color_2BB3B3B3)
        pausedTextColor = resources.getColor(R.color.zy_common_color_4D00C2D2)
        pendingBackColor = resources.getColor(R.color.zy_button_back_color_before_download)
        strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.zy_view_stroke_width_1)

        // 14sp is converted to pixels with the display density and truncated to an Int.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, this.resources.displayMetrics)
            .toInt()
        maxProgress = 100f

        // The loop visits only indexCount entries, that is, attributes actually present, so any
        // attribute not given keeps its resource default.
        val attributes = context.obtainStyledAttributes(attrs, GameCenterR.styleable.DownLoadProgressButton)
        val count = attributes.indexCount
        for (index in 0 until count) {
            when (val attr = attributes.getIndex(index)) {
                GameCenterR.styleable.DownLoadProgressButton_launch_background_color ->
                    backColorTheme = attributes.getColor(attr, backColorTheme)

                GameCenterR.styleable.DownLoadProgressButton_launch_text_color ->
                    textColorDefault = attributes.getColor(attr, textColorDefault)

                GameCenterR.styleable.DownLoadProgressButton_launch_stroke_color ->
                    strokeColor = attributes.getColor(attr, strokeColor)

                GameCenterR.styleable.DownLoadProgressButton_launch_stroke_width ->
                    strokeWidth = attributes.getDimensionPixelOffset(attr, strokeWidth)

                GameCenterR.styleable.DownLoadProgressButton_launch_corner_radius ->
                    cornerRadius = attributes.getDimensionPixelOffset(attr, 0)

                GameCenterR.styleable.DownLoadProgressButton_pending_background_color ->
                    backColorActive = attributes.getColor(attr, backColorActive)

                GameCenterR.styleable.DownLoadProgressButton_pending_progress_color ->
                    progressColor = attributes.getColor(attr, progressColor)

                GameCenterR.styleable.DownLoadProgressButton_pending_text_color ->
                    textColorActive = attributes.getColor(attr, textColorActive)

                GameCenterR.styleable.DownLoadProgressButton_pending_secondary_text_color ->
                    secondaryTextColor = attributes.getColor(attr, secondaryTextColor)

                GameCenterR.styleable.DownLoadProgressButton_paused_background_color ->
                    pausedBackColor = attributes.getColor(attr, pausedBackColor)

                GameCenterR.styleable.DownLoadProgressButton_paused_text_color ->
                    pausedTextColor = attributes.getColor(attr, pausedTextColor)

                GameCenterR.styleable.DownLoadProgressButton_max_progress ->
                    maxProgress = attributes.getFloat(attr, 100f)

                GameCenterR.styleable.DownLoadProgressButton_launch_idle_background_color ->
                    backColorIdle = attributes.getColor(attr, backColorIdle)

                GameCenterR.styleable.DownLoadProgressButton_launch_idle_text_color ->
                    textColorIdle = attributes.getColor(attr, textColorIdle)

                GameCenterR.styleable.DownLoadProgressButton_current_progress ->
                    progress = attributes.getFloat(attr, 0f)

                GameCenterR.styleable.DownLoadProgressButton_pending_background_color_white ->
                    pendingBackColor = attributes.getColor(attr, pendingBackColor)

                // getString can return null here, which leaves labelText null until a show method
                // runs.
                GameCenterR.styleable.DownLoadProgressButton_label_text ->
                    labelText = attributes.getString(attr)

                GameCenterR.styleable.DownLoadProgressButton_label_text_size ->
                    textSize = attributes.getDimensionPixelSize(attr, textSize)

                else -> {}
            }
        }
        // The TypedArray is recycled once all values are copied into fields.
        attributes.recycle()

        // Called after attribute parsing so the minimum size reflects the attribute's label and
        // text size.
        initPaints()
    }

    /**
     * Maps the state to a fill color; for example, showPaused (4) gives backColorActive, and any
     * code not listed falls back to backColorTheme.
     */
    private fun getBackgroundDrawColor(): Int {
        return when (downloadState) {
            0, 8, 12 -> backColorIdle
            1, 2, 4 -> backColorActive
            5, 6, 7 -> backColorTheme
            9, 11 -> pendingBackColor
            10 -> pausedBackColor
            else -> backColorTheme
        }
    }

    /**
     * In the waiting, downloading and paused states the width is scaled by the progress fraction.
     * For example, progress 30 of 100 on a 200 px view gives 60 px. Every other state returns the
     * full width.
     */
    private fun getProgressDrawWidth(): Int {
        return if (downloadState == STATE_PAUSED || downloadState == STATE_DOWNLOADING || downloadState == STATE_WAITING) {
            ((progress / maxProgress) * viewWidth).toInt()
        } else {
            viewWidth
        }
    }

    /**
     * States 9 and 11 share the idle text color although their background uses pendingBackColor.
     */
    private fun getTextDrawColor(): Int {
        return when (downloadState) {
            0, 8, 9, 11, 12 -> textColorIdle
            1, 2, 4 -> textColorActive
            5, 6, 7 -> textColorDefault
            10 -> pausedTextColor
            else -> textColorDefault
        }
    }

    /**
     * Draw order matters: outline, fill, SRC_ATOP progress on top of the fill, then the optional
     * pressed overlay.
     */
    fun drawBackground(canvas: Canvas) {
        val strokeState = downloadState == STATE_PAUSED || downloadState == STATE_DOWNLOADING || downloadState == STATE_WAITING
        val rect = RectF()
        // In outline states the rect is inset by the full stroke width, so the stroke, which is
        // centered on the rect edge, stays inside the view.
        rect.left = if (strokeState) strokeWidth.toFloat() else 0f
        rect.top = if (strokeState) strokeWidth.toFloat() else 0f
        rect.right = (measuredWidth - if (strokeState) strokeWidth else 0).toFloat()
        rect.bottom = (measuredHeight - if (strokeState) strokeWidth else 0).toFloat()

        if (strokeState) {
            fillPaint.style = Paint.Style.STROKE
            fillPaint.color = strokeColor
            fillPaint.strokeWidth = strokeWidth.toFloat()
            // The outline is drawn before the fill; the fill uses the same rect and covers the
            // inner half of the stroke.
            canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), fillPaint)
        }

        fillPaint.color = getBackgroundDrawColor()
        fillPaint.style = Paint.Style.FILL
        canvas.save()
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), fillPaint)
        if (strokeState) {
            // SRC_ATOP paints only where pixels already exist. Because the view draws into its own
            // software layer (see initPaints), the progress rectangle is clipped to the rounded
            // shape already drawn.
            val modeSrcATop = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            fillPaint.color = progressColor
            fillPaint.xfermode = modeSrcATop
            // The right edge is the raw progress width measured from the view's left edge; for
            // example, 60 px at 30% on a 200 px view.
            canvas.drawRect(rect.left, rect.top, getProgressDrawWidth().toFloat(), rect.bottom, fillPaint)
            // The xfermode is cleared so the overlay and later frames blend normally.
            fillPaint.xfermode = null
        }
        canvas.restore()

        // The overlay is translucent white in night mode and translucent black otherwise, drawn
        // over the same rounded rect.
        if (pressed) {
            val pressColor = if (StatusBarUtils.isNightMode()) "#1AFFFFFF" else "#0D000000"
            fillPaint.color = Color.parseColor(pressColor)
            canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), fillPaint)
        }
    }

    /**
     * Labels of four or more characters drop to 12sp unless detailPage is set. For example, "45%"
     * keeps textSize, while "100%" shrinks.
     */
    fun drawLabel(canvas: Canvas) {
        textBounds.setEmpty()
        textPaint.color = getTextDrawColor()

        val labelText2 = labelText!!

        val labelLen = labelText2.length
        if (labelLen < 4 || detailPage) {
            textPaint.textSize = textSize.toFloat()
        } else {
            textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        }

        textPaint.getTextBounds(labelText2, 0, labelText2.length, textBounds)
        val fontMetricsInt = textPaint.fontMetricsInt
        val textWidth = textBounds.width()

        // The baseline centers the font's top-to-bottom box vertically. For example, with height
        // 60, top -20 and bottom 5: (60-5-20)/2 = 17, minus -20 gives 37.
        val baseline = ((viewHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top).toFloat()
        // Horizontal centering uses the measured text bounds width, not the advance width.
        canvas.drawText(labelText!!, ((viewWidth - textWidth) / 2).toFloat(), baseline, textPaint)
    }

    /**
     * Switches to state 10 (paused colors, no outline), disables the view and resets progress,
     * then picks a label. The choice depends first on installState, then on the state parameter
     * and AppSize.
     */
    fun applyInstallState(installState: AppInstallState, state: Int, AppSize: String? = null) {
        downloadState = 10
        setProgress(0)
        isEnabled = false

        // Cloud labels require ZennoRioManager to be enabled and SelectModeManager to report full
        // mode.
        val isAppStoreEdition = !SelectModeManager.isFullMode()
        val zennoRioEnabled = ZennoRioManager.isEnabled()

        // These codes are tested against the state argument, not against downloadState.
        val isTryPlay = state == 8
        val isCloudInstalled = state == 10 && zennoRioEnabled && !isAppStoreEdition
        val isCloudUninstalledUpdated = state == 11 && zennoRioEnabled && !isAppStoreEdition
        val isCloudDownloadable = state == 12 && zennoRioEnabled && !isAppStoreEdition

        labelText = when (installState) {
            AppInstallState.APP_INSTALLED_NO_UPDATE -> openText
            AppInstallState.APP_INSTALLED_CAN_UPDATE -> {
                // For an updatable app, an empty size yields the plain update label before the
                // cloud and try-play checks run; the cloud and try-play labels appear only when a
                // size is given.
                if (AppSize.isNullOrEmpty()) {
                    resources.getString(R.string.zy_app_update)
                } else if (isCloudInstalled || isCloudUninstalledUpdated) {
                    resources.getString(R.string.cloud_game_play_now)
                } else if (isCloudDownloadable) {
                    resources.getString(R.string.cloud_game_play_down)
                } else if (isTryPlay) {
                    resources.getString(R.string.zy_app_tryplay)
                } else {
                    resources.getString(R.string.zy_app_update_size, AppSize)
                }
            }

            else -> {
                // For other install states, try-play comes first, then cloud, then state 101, and
                // only then the size-based install label.
                if (isTryPlay) {
                    resources.getString(R.string.zy_app_tryplay)
                } else if (isCloudInstalled || isCloudUninstalledUpdated) {
                    resources.getString(R.string.cloud_game_play_now)
                } else if (isCloudDownloadable) {
                    resources.getString(R.string.cloud_game_play_down)
                } else if (state == 101) {
                    resources.getString(R.string.zy_app_install)
                } else if (AppSize.isNullOrEmpty()) {
                    installText
                } else {
                    resources.getString(R.string.zy_app_install_size, AppSize)
                }
            }
        }
        invalidate()
    }

    /**
     * Measures the current label at textSize to set the minimums: width is 1.5× the text width and
     * height is 2× the text height. For example, 40×14 px text gives 60×28.
     */
    fun initPaints() {
        textBounds.setEmpty()
        textPaint.textSize = textSize.toFloat()
        textPaint.getTextBounds(labelText!!, 0, labelText!!.length, textBounds)
        textPaint.setAntiAlias(true)
        textPaint.style = Paint.Style.FILL
        textPaint.setStrokeJoin(Paint.Join.ROUND)
        val textWidth = textBounds.width()
        val textHeight = textBounds.height()

        minWidth = (textWidth * 1.5f).toInt()
        minHeight = textHeight * 2
        fillPaint.setAntiAlias(true)
        fillPaint.style = Paint.Style.FILL
        fillPaint.setStrokeJoin(Paint.Join.ROUND)
        // The software layer gives the view its own bitmap, which drawBackground's SRC_ATOP
        // compositing draws against.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun getDownLoadState(): Int {
        return downloadState
    }

    /**
     * Delegates with no AppSize, so size-based labels are never chosen on this path.
     */
    fun setInstallState(installState: AppInstallState, state: Int) {
        applyInstallState(installState, state)
    }

    /**
     * Passes a null AppSize to updateLabel, so only the plain label family is used.
     */
    fun setUpdateState(is_update: Boolean, state: Int) {
        updateLabel(is_update, null, state)
    }

    /**
     * State 5 uses theme colors with no outline and a full-width background.
     */
    fun showInstalling() {
        downloadState = 5
        isEnabled = true
        setProgress(0)
        labelText = installText
        invalidate()
    }

    /**
     * State 4 keeps the outline and a partial fill at the given progress, with the continue label.
     */
    fun showPaused(progress: Int) {
        downloadState = STATE_PAUSED
        isEnabled = true
        labelText = continueText
        setProgress(progress)
        invalidate()
    }

    /**
     * Resets to state 0 with progress 0. Precedence: update, then try-play, then cloud labels
     * (only when zennoRioPlay), then install. Cloud labels ignore AppSize.
     */
    fun updateLabel(is_update: Boolean, AppSize: String? = null, state: Int, zennoRioPlay: Boolean = true) {
        // State 0 uses the idle colors. zennoRioPlay defaults to true, so cloud labels stay
        // possible unless a caller turns them off.
        downloadState = 0
        setProgress(0)
        isEnabled = true
        val isAppStoreEdition = !SelectModeManager.isFullMode()
        val zennoRioEnabled = ZennoRioManager.isEnabled()

        val isTryPlay = state == 8
        val isCloudInstalled = state == 10 && zennoRioEnabled && !isAppStoreEdition
        val isCloudUninstalledUpdated = state == 11 && zennoRioEnabled && !isAppStoreEdition
        val isCloudDownloadable = state == 12 && zennoRioEnabled && !isAppStoreEdition

        // TextUtils.isEmpty treats null and "" alike. Unlike applyInstallState, try-play here has
        // its own size variant.
        if (!TextUtils.isEmpty(AppSize)) {
            labelText = if (is_update) {
                resources.getString(R.string.zy_app_update_size, AppSize)
            } else if (isTryPlay) {
                resources.getString(R.string.zy_app_tryplay_size, AppSize)
            } else if ((isCloudInstalled || isCloudUninstalledUpdated) && zennoRioPlay) {
                resources.getString(R.string.cloud_game_play_now)
            } else if (isCloudDownloadable && zennoRioPlay) {
                resources.getString(R.string.cloud_game_play_down)
            } else {
                resources.getString(R.string.zy_app_install_size, AppSize)
            }
        } else {
            labelText = if (is_update) {
                resources.getString(R.string.zy_app_update)
            } else if (isTryPlay) {
                resources.getString(R.string.zy_app_tryplay)
            } else if ((isCloudInstalled || isCloudUninstalledUpdated) && zennoRioPlay) {
                resources.getString(R.string.cloud_game_play_now)
            } else if (isCloudDownloadable && zennoRioPlay) {
                resources.getString(R.string.cloud_game_play_down)
            } else {
                resources.getString(R.string.zy_app_install)
            }
        }
        invalidate()
    }

    /**
     * A negative progress leaves the previous value in place; for example, showWaiting(-1) after
     * showProgress(40) keeps the bar at 40.
     */
    fun showWaiting(progress: Int) {
        downloadState = STATE_WAITING
        isEnabled = true
        labelText = waitingText
        if (progress >= 0) {
            setProgress(progress)
        }
        invalidate()
    }

    /**
     * A negative value shows the waiting text with the bar at 0. Otherwise the raw number is shown
     * with a percent sign: 37 shows "37%", and 150 shows "150%" while the bar clamps to full.
     */
    fun showProgress(progress: Int) {
        this.downloadState = STATE_DOWNLOADING
        this.isEnabled = true
        this.labelText = if (progress < 0) waitingText else progress.toString() + "%"
        this.setProgress(progress)
        this.invalidate()
    }

    fun showOpen() {
        downloadState = 7
        isEnabled = true
        setProgress(0)
        labelText = openText
        invalidate()
    }

    fun showInstallNow() {
        downloadState = 6
        isEnabled = true
        setProgress(0)
        labelText = installNowText
        invalidate()
    }

    /**
     * No invalidate is called, so the change appears on the next draw.
     */
    fun setDetailPage(isDetailPage: Boolean) {
        detailPage = isDetailPage
    }

    /**
     * The label is drawn after the background so it sits above the fill and overlay.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawLabel(canvas)
    }

    /**
     * EXACTLY specs are used as given. Otherwise the size is the smaller of the minimum and the
     * spec size, or the minimum when the spec size is 0. For example, AT_MOST 300 with minWidth 60
     * gives 60.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        var height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode != MeasureSpec.EXACTLY) {
            width = if (width != 0) {
                min(minWidth, width)
            } else {
                minWidth
            }
        }

        viewWidth = width
        if (heightMode != MeasureSpec.EXACTLY) {
            if (height != 0) {
                height = min(minHeight, height)
            } else {
                height = minHeight
            }
        }

        viewHeight = height
        setMeasuredDimension(viewWidth, viewHeight)
    }
    /**
     * Only down, up and cancel change the pressed flag. The super call's result is returned, so
     * View's own click and enabled handling still apply.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            pressed = true
            invalidate()
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            pressed = false
            invalidate()
        }
        return super.onTouchEvent(event)
    }

    /**
     * State 8 uses the idle background and text colors.
     */
    fun showReserve() {
        downloadState = 8
        setProgress(0)
        isEnabled = true
        labelText = reserveText
        invalidate()
    }

    /**
     * State 11 uses pendingBackColor with the idle text color.
     */
    fun showReserveFailed() {
        downloadState = 11
        setProgress(0)
        isEnabled = true
        labelText = reserveFailText
        invalidate()
    }

    /**
     * State 9 draws with the same colors as state 11.
     */
    fun showReserved() {
        downloadState = 9
        setProgress(0)
        isEnabled = true
        labelText = reservedText
        invalidate()
    }

    /**
     * Clamps into range without invalidating; callers redraw themselves. For example, 120 with max
     * 100 becomes 100, and -5 becomes 0.
     */
    fun setProgress(current: Int) {
        val value = current.toFloat()
        progress = when {
            value > maxProgress -> maxProgress
            current <= 0 -> 0f
            else -> value
        }
    }

    /**
     * These three states are the only ones that draw the outline and the partial progress fill.
     */
    companion object {
        const val STATE_DOWNLOADING = 2
        const val STATE_PAUSED = 4
        const val STATE_WAITING = 1
    }
}
