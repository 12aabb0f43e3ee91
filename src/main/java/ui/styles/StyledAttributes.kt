/*
 * Defines a read interface over styled view attributes, looked up by styleable index with a
 * caller-supplied default. Its factory returns EditModeStyledAttributes when the view is in edit
 * mode, or a TypedArray wrapper otherwise. Callers must call recycle when they are done.
 */
package ui.styles

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StyleableRes

interface StyledAttributes {

    fun getInt(@StyleableRes index: Int, defaultValue: Int): Int
    fun getDimension(@StyleableRes index: Int, defaultValue: Float): Float
    fun getColor(@StyleableRes index: Int, @ColorInt defaultValue: Int): Int
    fun getBoolean(@StyleableRes index: Int, defaultValue: Boolean): Boolean

    fun recycle()

    companion object FACTORY {

        @SuppressLint("Recycle") // Caller recycles via recycle()
        fun obtain(
                view: View,
                attributeSet: AttributeSet?,
                attrs: IntArray,
                defStyleAttr: Int = 0,
                defStyleRes: Int = 0
        ): StyledAttributes {

            // The TypedArray is obtained before the branch, so both implementations receive it and
            // recycle is needed either way.
            val typedArray = view.context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes)

            return if (view.isInEditMode) {
                // attributeSet is asserted non-null only on this path, so an edit-mode view
                // created without attributes throws here.
                EditModeStyledAttributes(view.context, typedArray, attrs, attributeSet!!)
            } else {
                TypedArrayAttributes(typedArray)
            }
        }
    }
}
