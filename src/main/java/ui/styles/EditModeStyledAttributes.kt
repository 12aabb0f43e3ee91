package ui.styles

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

/**
 * The attributes a view reads in layout preview (isInEditMode). The preview resolves the same
 * TypedArray, so the values are read from it; the raw attribute set is kept for the preview's
 * own lookups.
 */
class EditModeStyledAttributes(
        val context: Context,
        typedArray: TypedArray,
        val attrs: IntArray,
        val attributeSet: AttributeSet
) : TypedArrayAttributes(typedArray)
