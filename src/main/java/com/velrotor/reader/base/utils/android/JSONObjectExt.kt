package com.velrotor.reader.base.utils.android

import org.json.JSONObject

/** The object's "type" entry, or "" without one. */
fun JSONObject.getType(): String = optString("type")
