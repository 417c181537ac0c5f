/*
 * A checkbox row that restyles itself with CustomThemeSettings every time it is bound.
 */
package dk.velrotor.news_modules.ui.settings.stylePreference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder

/**
 * A CheckBoxPreference in the app's colours (CustomThemeSettings), for R.xml.root_preferences.
 */
open class CustomCheckBoxPreference(context: Context, attrs: AttributeSet?) : CheckBoxPreference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Only this class passes true as the second argument; the list, plain and category rows
        // pass the holder alone.
        CustomThemeSettings(holder, true)
    }
}
