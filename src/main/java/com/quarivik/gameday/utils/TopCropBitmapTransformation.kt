/*
 * Glide bitmap transformation that scales an image to fill the requested size and crops it
 * anchored at the top-left corner. transform takes a bitmap of the output size from the pool and
 * hands it to crop as the drawing target. If crop returns the source instead, the pooled bitmap
 * goes back to the pool. Equality, hash code and the disk cache key depend only on the class, so
 * Glide treats every instance as the same transformation.
 */
package com.quarivik.gameday.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util

import java.nio.charset.Charset
import java.security.MessageDigest

import kotlin.math.floor

class TopCropBitmapTransformation: BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        val bitmap = pool[
            outWidth,
            outHeight,
            toTransform.config ?: Bitmap.Config.ARGB_8888
            ]
        val transform = crop(
            bitmap,
            toTransform,
            outWidth,
            outHeight,
            0f,
            0f
        )
        // crop returns toCrop unchanged when it already has the output size, leaving the pooled
        // bitmap unused, so it is handed back rather than leaked from the pool.
        if (bitmap != transform) {
            pool.put(bitmap)
        }
        return transform
    }

    override fun equals(other: Any?): Boolean {
        return other is TopCropBitmapTransformation
    }

    override fun hashCode(): Int {
        // This is a constant because equals treats all instances as equal, and equal objects must
        // share a hash code.
        return Util.hashCode(85938457)
    }

    companion object {

        private const val id =
            "com.quarivik.gameday.utils.TopCropBitmapTransformation"

        private val idBytes = id.toByteArray(Charset.forName("UTF-8"))

        fun crop(
            recycled: Bitmap?,
            toCrop: Bitmap?,
            width: Int,
            height: Int,
            xPercentage: Float,
            yPercentage: Float,
        ): Bitmap? {
            val result: Bitmap?
            if (toCrop == null) {
                return null
            }
            if (toCrop.width == width && toCrop.height == height) {
                return toCrop
            }
            var scale: Float
            var dx = 0f
            var dy = 0f
            val m = Matrix()
            // Compares aspect ratios by cross-multiplying rather than dividing: a source wider
            // than the target is scaled to the target height and overflows sideways. For 200x100
            // into 100x100, 20000 > 10000, so scale = 1 and dx = (100 - 200) * 0 = 0, which keeps
            // the left edge.
            if (toCrop.width * height > width * toCrop.height) {
                scale = height.toFloat() / toCrop.height.toFloat()
                dx = (width - toCrop.width * scale) * xPercentage
            } else {
                scale = width.toFloat() / toCrop.width.toFloat()
                dy = (height - toCrop.height * scale) * yPercentage
            }
            m.setScale(scale, scale)
            // floor(v + 0.5) rounds the offset to the nearest whole pixel, so drawing is not
            // shifted by a fractional amount.
            m.postTranslate(floor(dx + 0.5f), floor(dy + 0.5f))
            val safeConfig = getSafeConfig(toCrop)
            // Draws into the recycled bitmap when one is given; otherwise it allocates a bitmap of
            // the target size in the source's config, or ARGB_8888 if the source has none.
            result = recycled ?: Bitmap.createBitmap(width, height, safeConfig)
            // Carries the source's alpha setting over to the result before drawing.
            TransformationUtils.setAlpha(toCrop, result)
            val canvas = Canvas(result)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
            canvas.drawBitmap(toCrop, m, paint)
            return result
        }

        fun getSafeConfig(bitmap: Bitmap?): Bitmap.Config {
            return bitmap?.config ?: Bitmap.Config.ARGB_8888
        }
    }
}
