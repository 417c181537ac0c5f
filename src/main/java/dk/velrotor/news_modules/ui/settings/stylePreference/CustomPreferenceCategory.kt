/*
 * A category header restyled through CustomThemeSettings each time it is bound, after the
 * library's own binding.
 */
package dk.velrotor.news_modules.ui.settings.stylePreference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder

/**
 * A PreferenceCategory in the app's colours (CustomThemeSettings), for R.xml.root_preferences.
 */
open class CustomPreferenceCategory(context: Context, attrs: AttributeSet?) : PreferenceCategory(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Called with the holder only, as for the list and plain rows.
        CustomThemeSettings(holder)
    }
}
