package com.velrotor.reader.base

import android.content.Context

/**
 * The app's resources, as the screens, modules and helpers read them.
 */
class AppResources(private val context: Context) {

    val packageName: String
        get() = context.packageName

    fun getString(id: Int): String = context.getString(id)

    fun getInteger(id: Int): Int = context.resources.getInteger(id)

    fun getColor(id: Int): Int = context.getColor(id)

    fun getIdentifier(name: String, type: String, pkg: String): Int =
        context.resources.getIdentifier(name, type, pkg)
}
