package com.velrotor.reader.base.utils

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R

object UIHelper {

    /** True when the colour's perceived brightness is below half, so light text reads best on it. */
    @JvmStatic
    fun isColorDark(color: Int): Boolean =
        (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 < 0.5

    @JvmStatic
    fun getPixels(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), ContextHolder.instance.vlResources.resources.displayMetrics
    ).toInt()

    /** Tints the drawable in place with the app's key colour. */
    @JvmStatic
    fun paintDrawableWithAccentColor(drawable: Drawable) {
        val color = ContextHolder.instance.vlResources.getColor(R.color.vl_key_color)
        drawable.mutate().colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
