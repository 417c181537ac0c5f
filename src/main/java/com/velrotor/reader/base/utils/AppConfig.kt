package com.velrotor.reader.base.utils

import android.content.Context
import com.velrotor.reader.base.R
import com.velrotor.reader.base.model.config.AppConfiguration
import com.velrotor.reader.base.preferences.ReaderPreferences

/**
 * The app configuration, loaded once at start from the asset "<name>.json", where the name is the
 * "configuration" preference (default R.string.configuration).
 */
object AppConfig {

    @get:JvmName("config")
    lateinit var config: AppConfiguration

    @JvmStatic
    fun getConfig(): AppConfiguration = config

    @JvmStatic
    fun load(context: Context) {
        val name = context.getSharedPreferences(ReaderPreferences.APP_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(ReaderPreferences.CONFIGURATION, context.getString(R.string.configuration))
        config = AppConfiguration(context.assets.open("$name.json").bufferedReader().use { it.readText() })
    }
}
