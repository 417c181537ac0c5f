/*
 * Gives callers without a Context access to resources. Most lookups go through VolatileResources.
 * The package name, the window manager and resource entry names come from the Application itself.
 */
package com.velrotor.reader.base

import android.app.Application
import android.content.Context
import android.view.WindowManager
import com.velrotor.reader.base.utils.VolatileResources

/**
 * The app's resources, as the screens, modules and helpers read them: in the app's current
 * language, through VolatileResources.
 */
class AppResources(private val application: Application, private val resources: VolatileResources) {

    val packageName: String
        get() = application.packageName

    val windowManager: WindowManager
        get() = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Read from a boolean resource, so the value depends on which resource variant applies to the
     * device.
     */
    val isTablet: Boolean
        get() = resources.getBoolean(R.bool.is_tablet)

    fun getString(id: Int): String = resources.getString(id)

    /**
     * The spread operator passes the arguments on as separate format arguments, not as a single
     * array.
     */
    fun getString(id: Int, vararg args: Any?): String = resources.getString(id, *args)

    fun getQuantityString(id: Int, quantity: Int): String = resources.getQuantityString(id, quantity)

    fun getBoolean(id: Int): Boolean = resources.getBoolean(id)

    fun getInteger(id: Int): Int = resources.getInteger(id)

    fun getColor(id: Int): Int = resources.getColor(id)

    fun getIdentifier(name: String, type: String, pkg: String): Int = resources.getIdentifier(name, type, pkg)

    fun getStringArray(id: Int): Array<String> = resources.getStringArray(id)

    /**
     * Uses the Application's own resources rather than VolatileResources, unlike the other
     * lookups.
     */
    fun getResourceEntryName(id: Int): String = application.resources.getResourceEntryName(id)

    fun isMobileEdition(): Boolean = resources.getBoolean(R.bool.use_mobile_edition)
}
