package com.velrotor.reader.base.utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * The publication titles ("customer/title") the app configuration names under "titles" keys: in
 * the first kiosk tab, or anywhere.
 */
object UserConfig {

    fun getTitlesFromFirstKiosk(): Array<String>? =
        AppConfig.config.navigation.getItems("kiosk").firstOrNull()
            ?.let { titles(it).distinct().toTypedArray() }?.takeIf { it.isNotEmpty() }

    fun getAllTitles(): Array<String> = titles(AppConfig.config).distinct().toTypedArray()

    private fun titles(json: Any?): List<String> = when (json) {
        is JSONObject -> json.keys().asSequence().toList().flatMap { key ->
            val value = json.get(key)
            if (key == "titles" && value is JSONArray) List(value.length()) { value.getString(it) } else titles(value)
        }
        is JSONArray -> List(json.length()) { json.get(it) }.flatMap { titles(it) }
        else -> emptyList()
    }
}
