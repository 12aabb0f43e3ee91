/*
 * Forwards each StyledAttributes read and recycle directly to the wrapped TypedArray, so callers'
 * defaults reach it unchanged. The class is open, so it can be subclassed.
 */
package ui.styles

import android.content.res.TypedArray

open class TypedArrayAttributes(
        val typedArray: TypedArray
) : StyledAttributes {
    override fun getInt(index: Int, defaultValue: Int) = typedArray.getInt(index, defaultValue)
    override fun getDimension(index: Int, defaultValue: Float) = typedArray.getDimension(index, defaultValue)
    override fun getColor(index: Int, defaultValue: Int) = typedArray.getColor(index, defaultValue)
    override fun getBoolean(index: Int, defaultValue: Boolean) = typedArray.getBoolean(index, defaultValue)
    override fun recycle() = typedArray.recycle()
}
