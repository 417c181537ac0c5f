/*
 * A list row that is restyled on every bind, after the library has filled the row's views.
 */
package dk.velrotor.news_modules.ui.settings.stylePreference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import androidx.preference.PreferenceViewHolder

/**
 * A ListPreference in the app's colours (CustomThemeSettings), for R.xml.root_preferences.
 */
open class CustomListPreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Unlike the checkbox row, no second argument is passed here.
        CustomThemeSettings(holder)
    }
}
