package com.velrotor.reader.base.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The audio player's own preferences file, apart from the reader's.
 */
class AudioPreferences(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("audio_preferences", Context.MODE_PRIVATE)
}
