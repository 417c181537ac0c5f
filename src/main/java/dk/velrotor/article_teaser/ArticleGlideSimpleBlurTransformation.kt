/*
 * Shrinks the bitmap, averages each pixel with its neighbours, and returns a small bitmap taken
 * from Glide's pool. equals, hashCode and updateDiskCacheKey all rest on the single ID, so Glide
 * treats every instance as the same transformation and can reuse cached results across them.
 */
package dk.velrotor.article_teaser

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image for the background behind a fitted teaser image: it is shrunk to a tenth and
 * box-blurred, and the view scales it back up.
 */
class ArticleGlideSimpleBlurTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division with a floor of 1: a 1000x15 image becomes 100x1, and an image under 10
        // pixels wide still keeps one column.
        val width = maxOf(1, toTransform.width / SCALE)
        val height = maxOf(1, toTransform.height / SCALE)
        val small = Bitmap.createScaledBitmap(toTransform, width, height, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        val blurred = IntArray(pixels.size)
        for (y in 0 until height) for (x in 0 until width) {
            var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
            // A 5x5 window, since RADIUS is 2. Near edges only in-bounds neighbours count, so n
            // drops to 9 at a corner and the border is not darkened.
            for (dy in -RADIUS..RADIUS) for (dx in -RADIUS..RADIUS) {
                val px = x + dx
                val py = y + dy
                if (px in 0 until width && py in 0 until height) {
                    val c = pixels[py * width + px]
                    // ushr keeps alpha positive when its top bit is set; shr there would
                    // sign-extend into a negative sum.
                    a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                }
            }
            // Each channel is averaged separately and packed back into ARGB.
            blurred[y * width + x] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
        }
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(blurred, 0, width, 0, 0, width, height)
        // createScaledBitmap returns the source itself when the size is unchanged, and the source
        // still belongs to Glide, so only a new copy is recycled.
        if (small !== toTransform) small.recycle()
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Changing ID changes this key, so bumping its suffix makes blurred images already on disk
        // unreachable.
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is ArticleGlideSimpleBlurTransformation

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "dk.velrotor.article_teaser.ArticleGlideSimpleBlurTransformation.1"
        const val SCALE = 10
        const val RADIUS = 2
    }
}
