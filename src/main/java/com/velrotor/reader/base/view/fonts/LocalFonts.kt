package com.velrotor.reader.base.view.fonts

import android.content.Context
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.utils.Logging

/**
 * Takes fonts bundled with the app as local resources
 */
open class LocalFonts {
    /**
     * Failures are only logged, and the text view keeps its current typeface.
     */
    open fun obtain(context: Context, localFontName: String, title: TextView) {
        try {
            // Get font id from the name
            val vlResources = ContextHolder.getInstance().appResources
            var packageName = context.packageName
            // An unknown name gives id 0, which getFont rejects with an exception that the catch
            // below absorbs.
            val fontId = vlResources.getIdentifier(localFontName, "font", packageName)

            /// Apply the font to the text view
            title.setTypeface(ResourcesCompat.getFont(context, fontId))

        } catch (ex: Exception) {
            Logging.debug(this, "Parsing local font error in LocalFonts class")
        }
    }
}
