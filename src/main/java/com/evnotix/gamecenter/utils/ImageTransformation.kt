/*
 * A Glide transformation whose caching identity is its radius alone.
 */
package com.evnotix.gamecenter.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the picture's corners by [radius] px; 0 leaves it as it is. */
class ImageTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        if (radius > 0) TransformationUtils.roundedCorners(pool, toTransform, radius) else toTransform

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The radius is part of the key, so pictures rounded by 8 and by 16 are cached apart.
        messageDigest.update("ImageTransformation$radius".toByteArray())
    }

    /**
     * equals and hashCode depend only on radius, matching the disk key, so Glide treats two
     * instances with equal radius as one transformation.
     */
    override fun equals(other: Any?): Boolean = other is ImageTransformation && other.radius == radius

    override fun hashCode(): Int = radius + 31
}
