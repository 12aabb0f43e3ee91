/*
 * Button that reads a typeface choice from the first attribute of the TypefaceTextView styleable.
 * The value 1 or 2 selects TypefaceManager's primary or secondary face, and any other value,
 * including null, gives Typeface.DEFAULT.
 */
package com.obtezo.gamecenter.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.obtezo.gamecenter.R
import com.obtezo.gamecenter.utils.TypefaceManager

class TypefaceButton @SuppressLint("CustomViewStyleable") @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        if (attrs != null) {
            // Only XML inflation supplies attrs, so buttons built in code keep the inherited
            // typeface. A missing attribute reads as 0 and yields DEFAULT.
            val a = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView, 0, 0)
            val typefaceId = a.getInt(0, 0)
            typeface = typefaceForStyle(typefaceId)
            a.recycle()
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
