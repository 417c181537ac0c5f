/*
 * A plain row that reapplies CustomThemeSettings each time it is bound, including when the row is
 * rebound.
 */
package dk.velrotor.news_modules.ui.settings.stylePreference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

/**
 * A Preference in the app's colours (CustomThemeSettings), for R.xml.root_preferences.
 */
open class CustomPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // super runs first, so the styling is applied to views the library has already filled.
        super.onBindViewHolder(holder)
        CustomThemeSettings(holder)
    }
}
