/*
 * Plain view whose background is a GradientDrawable built from XML attributes or setter calls,
 * with optional colours for each state. Shape, corner radii and stroke are kept in fields. Each
 * geometry setter writes its field and then calls updateBackground, which reapplies all of them to
 * the one shared drawable and sets the fill only when asked. When useSelector is on, the pressed,
 * selected and enabled overrides swap the fill, and currentColor holds the colour to return to
 * after a press.
 */
package com.obtezo.gamecenter.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.obtezo.gamecenter.R
import ui.styles.StyledAttributes

class ShapeView : View {
    /**
     * These match GradientDrawable's RECTANGLE, OVAL, LINE and RING values, since shapeType is
     * passed straight to drawable.shape.
     */
    companion object {
        const val SHAPE_RECTANGLE= 0
        const val SHAPE_OVAL= 1
        const val SHAPE_LINE= 2
        const val SHAPE_RING= 3
    }
    /**
     * Defaults to 0, the rectangle shape.
     */
    private var shapeType = 0
    /**
     * A positive uniform radius overrides the four corner radii in updateBackground.
     */
    private var radius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f
    /**
     * In pixels; the stroke is only applied while this is above zero.
     */
    private var strokeWidth = 0
    private var strokeColor = 0
    /**
     * Gates the pressed, selected and enabled overrides; while it is off, those state changes
     * leave the background alone.
     */
    private var useSelector = false
    private var normalColor = 0
    private var pressedColor = 0
    private var selectedColor = 0
    private var enabledColor = 0
    /**
     * Fill to restore when a press ends. setSelected and setEnabled update it, and attribute
     * loading sets it to normalColor.
     */
    private var currentColor = 0
    /**
     * Only one drawable is ever used; updateBackground changes it in place and assigns it as the
     * background again.
     */
    private var shapeDrawable: GradientDrawable? = null


    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context?, attrs: AttributeSet?) {
        // Without an AttributeSet nothing is read and shapeDrawable stays null until a setter
        // creates it. The state overrides below return early until then.
        if (context == null || attrs == null) return

        // 获取自定义属性，下标为 R.styleable.ShapeView 中各属性的位置
        val attributes = StyledAttributes.obtain(this, attrs, R.styleable.ShapeView)

        shapeType = attributes.getInt(8, 0)
        radius = attributes.getDimension(6, 0f)
        topLeftRadius = attributes.getDimension(11, 0f)
        topRightRadius = attributes.getDimension(12, 0f)
        bottomRightRadius = attributes.getDimension(1, 0f)
        bottomLeftRadius = attributes.getDimension(0, 0f)
        // Truncated to whole pixels because setStroke takes an int width.
        strokeWidth = attributes.getDimension(10, 0f).toInt()
        strokeColor = attributes.getColor(9, 0)
        useSelector = attributes.getBoolean(3, false)
        normalColor = attributes.getColor(4, 0)
        pressedColor = attributes.getColor(5, 0)
        selectedColor = attributes.getColor(7, 0)
        enabledColor = attributes.getColor(2, 0)
        attributes.recycle() // 回收属性
        shapeDrawable = GradientDrawable()

        // 更新背景设置组件属性
        updateBackground(normalColor, true)
        // Set here so that a press released before any selection returns to the normal fill.
        currentColor = normalColor
    }

    /**
     * When isSetColor is false the drawable keeps its current fill, which lets geometry setters
     * pass a placeholder 0 without recolouring. Shape, corners and stroke are reapplied on every
     * call.
     */
    private fun updateBackground(color: Int, isSetColor: Boolean) {
        // Creates the drawable on first use for views built without attributes.
        val drawable = shapeDrawable ?: GradientDrawable().also { shapeDrawable = it }
        if (isSetColor) {
            drawable.setColor(color)
        }
        drawable.shape = shapeType

        // A positive radius wins. Corner radii apply only when radius is 0 or less and at least
        // one corner is positive.
        if (radius > 0) {
            drawable.cornerRadius = radius
        } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 ||
            bottomLeftRadius > 0) {
            // GradientDrawable takes eight values, an x and a y radius for each corner in the
            // order top-left, top-right, bottom-right, bottom-left, so each corner's radius
            // appears twice.
            drawable.cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius,
                bottomRightRadius, bottomLeftRadius, bottomLeftRadius
            )
        }
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor)
        background = shapeDrawable
    }

    fun setShape(shape: Int) {
        // Values other than the four constants are ignored, and nothing is redrawn.
        if (shape == SHAPE_RECTANGLE || shape == SHAPE_OVAL
            || shape == SHAPE_LINE || shape == SHAPE_RING
        ) {
            shapeType = if (context == null) 0 else shape
            updateBackground(0, false)
        }
    }



    /**
     * Takes raw pixels; the ByRes variants read a dimension resource instead.
     */
    fun setRadius(px: Int) {
        radius = if (context == null) 0f else px.toFloat()
        updateBackground(0, false)
    }

    fun setRadiusByRes(@DimenRes resId: Int) {
        radius = if (context == null) 0f else context.resources.getDimension(resId)
        updateBackground(0, false)
    }

    fun setTopLeftRadius(px: Int) {
        topLeftRadius = if (context == null) 0f else px.toFloat()
        updateBackground(0, false)
    }

    fun setTopLeftRadiusByRes(@DimenRes resId: Int) {
        topLeftRadius = if (context == null) 0f else context.resources.getDimension(resId)
        updateBackground(0, false)
    }

    fun setTopRightRadius(px: Int) {
        topRightRadius = if (context == null) 0f else px.toFloat()
        updateBackground(0, false)
    }

    fun setTopRightRadiusByRes(@DimenRes resId: Int) {
        topRightRadius = if (context == null) 0f else context.resources.getDimension(resId)
        updateBackground(0, false)
    }

    fun setBottomRightRadius(px: Int) {
        bottomRightRadius = if (context == null) 0f else px.toFloat()
        updateBackground(0, false)
    }

    fun setBottomRightRadiusByRes(@DimenRes resId: Int) {
        bottomRightRadius = if (context == null) 0f else context.resources.getDimension(resId)
        updateBackground(0, false)
    }

    fun setBottomLeftRadius(px: Int) {
        bottomLeftRadius = if (context == null) 0f else px.toFloat()
        updateBackground(0, false)
    }

    fun setBottomLeftRadiusByRes(@DimenRes resId: Int) {
        bottomLeftRadius = if (context == null) 0f else context.resources.getDimension(resId)
        updateBackground(0, false)
    }

    fun setStrokeWidth(px: Int) {
        strokeWidth = if (context == null) 0 else px
        updateBackground(0, false)
    }

    fun setStrokeWidthByRes(@DimenRes resId: Int) {
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        strokeWidth = if (context == null) 0 else context.resources.getDimensionPixelOffset(resId)
        updateBackground(0, false)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
     * "#12". The catch leaves strokeColor and the drawable unchanged.
     */
    fun setStrokeColor(color: String) {
        try {
            strokeColor = if (context == null) 0 else Color.parseColor(color)
            updateBackground(0, false)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    fun setStrokeColorByRes(@ColorRes resId: Int) {
        strokeColor = if (context == null) 0 else ContextCompat.getColor(context, resId)
        updateBackground(0, false)
    }

    /**
     * Only stores the flag; the background changes at the next pressed, selected or enabled call.
     */
    fun setIsUseSelector(useSelector: Boolean) {
        this.useSelector = if (context == null) false else useSelector
    }

    /**
     * Repaints the fill at once, unlike the pressed, selected and enabled colour setters.
     */
    fun setNormalColor(color: String) {
        try {
            normalColor = if (context == null) 0 else Color.parseColor(color)
            updateBackground(normalColor, true)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    fun setNormalColorByRes(@ColorRes resId: Int) {
        normalColor = if (context == null) 0 else ContextCompat.getColor(context, resId)
        updateBackground(normalColor, true)
    }

    /**
     * Only stored; it is used at the next setPressed(true) while useSelector is on.
     */
    fun setPressedColor(color: String) {
        try {
            pressedColor = if (context == null) 0 else Color.parseColor(color)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    fun setPressedColorByRes(@ColorRes resId: Int) {
        pressedColor = if (context == null) 0 else ContextCompat.getColor(context, resId)
    }

    /**
     * Only stored; it is shown at the next setSelected(true).
     */
    fun setSelectedColor(color: String) {
        try {
            selectedColor = if (context == null) 0 else Color.parseColor(color)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    fun setSelectedColorByRes(@ColorRes resId: Int) {
        selectedColor = if (context == null) 0 else ContextCompat.getColor(context, resId)
    }

    /**
     * Only stored; it is shown at the next setEnabled(true).
     */
    fun setEnabledColor(color: String) {
        try {
            enabledColor = if (context == null) 0 else Color.parseColor(color)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    fun setEnabledColorByRes(@ColorRes resId: Int) {
        enabledColor = if (context == null) 0 else ContextCompat.getColor(context, resId)
    }

    /**
     * A press shows pressedColor. Release returns to currentColor, which is the last selected,
     * enabled or normal fill, not always normalColor.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (!useSelector || shapeDrawable == null) return

        if (pressed) updateBackground(pressedColor, true)
        else updateBackground(currentColor, true)
    }

    /**
     * Deselecting falls back to normalColor, not the enabled colour. For example, enabled, then
     * selected, then deselected ends on normalColor. The PIN boxes in SecurePasswordInputView
     * change through this method.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (!useSelector || shapeDrawable == null) return

        if (selected) {
            updateBackground(selectedColor, true)
            currentColor = selectedColor
        } else {
            updateBackground(normalColor, true)
            currentColor = normalColor
        }
    }

    /**
     * Same pattern as setSelected; whichever of the two ran last decides currentColor.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!useSelector || shapeDrawable == null) return

        if (enabled) {
            updateBackground(enabledColor, true)
            currentColor = enabledColor
        } else {
            updateBackground(normalColor, true)
            currentColor = normalColor
        }
    }
}
