package com.velrotor.reader.base.model.config

import org.json.JSONArray
import org.json.JSONObject

/**
 * The objects of a JSON array, in order.
 */
operator fun JSONArray.iterator(): Iterator<JSONObject> =
    (0 until length()).asSequence().map { getJSONObject(it) }.iterator()
