package com.velrotor.reader.base.view.helpers

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.velrotor.reader.base.view.fonts.LocalFonts

/**
 * Use this as a helper to tweak a view with textual settings coming from a module json settings
 */
open class ImposeModuleSettingsHelper  {
    open fun imposeTextSettings(
        context: Context,
        text: TextView,
        textSize: Int?,
        textFont: String?,
        textColor: String?) {
        // Fonts
        if (!textFont.isNullOrEmpty()) {
            LocalFonts().obtain(context, textFont, text)
        }
        // TextSize
        if (textSize != null) {
            // The TextView textSize setter takes scaled pixels, so 14 means 14sp.
            text.textSize = textSize.toFloat()
        }
        // Color
        if (!textColor.isNullOrEmpty()) {
            // An unparseable value such as "red" makes parseColor throw IllegalArgumentException
            // out of this method.
            text.setTextColor(Color.parseColor(textColor))
        }
    }
}
