package com.velrotor.reader.base.view

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts the dp values of the module configurations to pixels of this display.
 */
class TransformationUnitDisplay {

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
