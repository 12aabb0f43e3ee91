/*
 * Adds to a TextView a typeface chosen by an integer style attribute read from XML. The
 * companion's typefaceForStyle maps style 1 to the primary font, style 2 to the secondary font and
 * anything else to the system default. Code can also call it directly.
 */
package com.obtezo.gamecenter.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.obtezo.gamecenter.R

import com.obtezo.gamecenter.utils.TypefaceManager as FontManager

open class TypefaceTextView : AppCompatTextView  {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (attrs != null) {
            try {
                // The attribute is read by raw index 0 with a default of 0, so a missing attribute
                // resolves to Typeface.DEFAULT.
                val arr = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView, 0, 0)
                // 索引 0: 字体样式属性
                val typefaceValue = arr.getInt(0, 0)

                val typeface = typefaceForStyle(typefaceValue)
                setTypeface(typeface)

                arr.recycle()
            } catch (e: OutOfMemoryError) {
                // On OutOfMemoryError the text keeps whatever typeface the superclass set up.
                System.gc()
            }
        }
    }

    companion object{

        /**
         * Examples: style 2 gives the secondary typeface, while null, 0 or 3 give
         * Typeface.DEFAULT.
         */
        fun typefaceForStyle(style: Int?): Typeface {
            var defaultTypeface = Typeface.DEFAULT
            if (style != null && style == 1) {
                defaultTypeface = FontManager.getPrimaryTypeface()
            } else if (style != null && style == 2) {
                defaultTypeface = FontManager.getSecondaryTypeface()
            }
            return defaultTypeface
        }
    }
}
