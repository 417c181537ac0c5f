package com.velrotor.reader.base.utils

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.util.TypedValue

/**
 * The app's resources in the app's current language. The Application swaps them when it sets the
 * locale, so readers always get the strings of that language.
 */
class VolatileResources(context: Context) {

    @Volatile
    var resources: Resources = context.resources

    fun getString(id: Int): String = resources.getString(id)

    fun getString(id: Int, vararg args: Any?): String = resources.getString(id, *args)

    fun getQuantityString(id: Int, quantity: Int): String = resources.getQuantityString(id, quantity)

    fun getText(id: Int): CharSequence = resources.getText(id)

    fun getStringArray(id: Int): Array<String> = resources.getStringArray(id)

    fun getBoolean(id: Int): Boolean = resources.getBoolean(id)

    fun getInteger(id: Int): Int = resources.getInteger(id)

    fun getColor(id: Int): Int = resources.getColor(id, null)

    fun getDimensionPixelSize(id: Int): Int = resources.getDimensionPixelSize(id)

    fun getValue(id: Int, outValue: TypedValue, resolveRefs: Boolean) = resources.getValue(id, outValue, resolveRefs)

    fun getIdentifier(name: String, type: String, pkg: String): Int = resources.getIdentifier(name, type, pkg)

    fun getAssets(): AssetManager = resources.assets
}
