/*
 * Text view with the same XML typeface lookup as TypefaceButton: attribute value 1 or 2 selects a
 * TypefaceManager face, and any other value selects the platform default.
 */
package com.obtezo.gamecenter.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.obtezo.gamecenter.R
import com.obtezo.gamecenter.utils.TypefaceManager

open class TypefaceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        if (attrs != null) {
            // An OutOfMemoryError while reading attributes or loading the face is swallowed after
            // asking for garbage collection. The view then keeps its inherited typeface instead of
            // failing to inflate.
            try {
                val a = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView, 0, 0)
                val typefaceId = a.getInt(0, 0)
                typeface = typefaceForStyle(typefaceId)
                a.recycle()
            } catch (ignored: OutOfMemoryError) {
                System.gc()
            }
        }

    }

    companion object {
        fun typefaceForStyle(styleId: Int?): Typeface {
            return when (styleId) {
                1 -> TypefaceManager.getPrimaryTypeface()
                2 -> TypefaceManager.getSecondaryTypeface()
                else -> Typeface.DEFAULT
            }
        }
    }
}
