/*
 * Contract for drawing a bitmap onto a canvas with a paint and for receiving layout bounds.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface BitmapRenderer {

    void drawBitmap(Canvas canvas,Paint paint, Bitmap bitmap);

    void onLayout(Rect bound);
}
