/*
 * Draws its bitmap drawable clipped to a circle, in a view that is forced to a square. onMeasure()
 * stores the smaller measured side as the diameter, and onDraw() scales the bitmap to cover the
 * view, draws a circle into an offscreen layer and composites the bitmap over it with SRC_IN. Only
 * pixels inside the circle stay visible.
 */
package com.evnotix.gamecenter.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Xfermode
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class CircleImageView : AppCompatImageView {
    private var diameter: Int = 0
    private var paint = Paint()
    /**
     * SRC_IN keeps the bitmap only where the layer already holds the circle's pixels.
     */
    private var xfermode: Xfermode?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        paint.isDither = true
        paint.isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    /**
     * super.onDraw is not called, so with no drawable, or no bitmap in it, nothing is drawn at
     * all.
     */
    override fun onDraw(canvas: Canvas) {
        drawable?.let {
            // The drawable must be a BitmapDrawable; any other kind makes this cast throw.
            val sourceBitmap: Bitmap? = (it as BitmapDrawable).bitmap
            sourceBitmap?.let { src ->
                val imageWidth = src.width
                val imageHeight = src.height
                // Cover scaling anchored at the top-left: a 200x50 bitmap in a 100x100 view gets
                // max(0.5, 2) = 2, becomes 400x100, and the circle shows its left 100 pixels.
                val scale = Math.max(width / imageWidth.toFloat(), height / imageHeight.toFloat())
                val matrix = Matrix()
                matrix.postScale(scale, scale)
                val finalBitmap = Bitmap.createBitmap(src, 0, 0, imageWidth, imageHeight, matrix, true)
                val saveFlags = Canvas.ALL_SAVE_FLAG
                // The offscreen layer makes SRC_IN combine with the circle alone rather than with
                // whatever the view's parent drew below.
                val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, saveFlags)
                // The circle must be drawn with no transfer mode so it lands as the destination
                // shape.
                paint.xfermode = null
                canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint)
                paint.xfermode = xfermode
                canvas.drawBitmap(finalBitmap, 0f, 0f, paint)
                canvas.restoreToCount(saveCount)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, 120x80 measured becomes 80x80 with a diameter of 80, which onDraw uses as
        // the circle's size.
        diameter = measuredWidth.coerceAtMost(measuredHeight)
        setMeasuredDimension(diameter, diameter)
    }
}
