package com.velrotor.reader.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max

/**
 * An ImageView that, with scale type MATRIX, fills the view like CENTER_CROP but keeps the top of
 * the image and crops only its bottom (or right) edge. Other scale types behave as in ImageView.
 */
open class TopCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val image = drawable
        // Drawables without an intrinsic size (e.g. plain colours) have nothing to crop.
        if (scaleType == ScaleType.MATRIX && image != null && image.intrinsicWidth > 0 && image.intrinsicHeight > 0) {
            val scale = max((r - l).toFloat() / image.intrinsicWidth, (b - t).toFloat() / image.intrinsicHeight)
            imageMatrix = Matrix().apply { setScale(scale, scale) }
        }
        return super.setFrame(l, t, r, b)
    }
}
