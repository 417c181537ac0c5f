package com.velrotor.reader.base.utils

import android.content.res.Configuration
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R

/**
 * The screen the app runs on, read from the app's current resources.
 */
object Screen {

    private val configuration: Configuration
        get() = ContextHolder.instance.vlResources.resources.configuration

    /** Tablets: the is_tablet resource, true from sw600dp. */
    @JvmStatic
    fun isBigScreen(): Boolean = ContextHolder.instance.vlResources.getBoolean(R.bool.is_tablet)

    @JvmStatic
    fun isInLandscape(): Boolean = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Large tablets (sw720dp), wide enough for two panels side by side. */
    @JvmStatic
    fun hasTwoPanels(): Boolean = configuration.smallestScreenWidthDp >= 720
}
