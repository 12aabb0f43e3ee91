/*
 * Glide bitmap transformation that redraws a decoded bitmap with rounded corners at its original
 * size. The radius is given in dp and converted to pixels with the system display density. It is
 * kept in a static field, so every instance uses the radius of the most recently constructed one.
 * The disk cache key written by updateDiskCacheKey is a constant string and does not include the
 * radius.
 */
package com.obtezo.gamecenter.module.main.classification;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class CenterCropRoundCornerTransform extends BitmapTransformation {

    private static float radius = 0f;
    private static final String ID = "com.obtezo.gamecenter.utils.image.GlideRoundTransform";


    public CenterCropRoundCornerTransform(int dp) {
        //xml dp  与像素 px 的转换
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // For example, 8 dp at density 3.0 gives a 24 px radius.
        radius = (float) (dp * scale);
    }
    /**
     * Takes a same-size ARGB_8888 bitmap from the pool, or allocates one, and paints the source
     * through a clamped shader as a rounded rectangle covering the whole bitmap. The area outside
     * the corners is not drawn.
     */
    private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }

    @Override
    public int hashCode() {
        return 1437851221;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        try {
            messageDigest.update(ID.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * The class name followed by the pixel radius rounded to an integer.
     */
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
