/*
 * Recolors a preference row's title and summary text from app color resources and can also tint
 * its checkbox. The views are taken from the PreferenceViewHolder passed to a constructor, and all
 * styling happens inside the constructor, so a new instance is needed for each bind. Each view
 * lookup is in its own try block, so one missing or mismatched view only prints a stack trace
 * while the other views are still styled.
 */
package dk.velrotor.news_modules.ui.settings.stylePreference

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import androidx.preference.PreferenceViewHolder
import com.velrotor.reader.base.ContextHolder
import dk.velrotor.news_modules.R

class CustomThemeSettings {

    /**
     * Styles only the title and summary and never touches the checkbox.
     */
    constructor(holder: PreferenceViewHolder) {
        setUpTitle(holder)
        setUpSummery(holder)
    }

    /**
     * When checkBox is true the checkbox is tinted first. When it is false this does the same as
     * the one-argument constructor.
     */
    constructor(holder: PreferenceViewHolder, checkBox: Boolean){
        if (checkBox){
            setUpCheckBox(holder)
        }
        setUpTitle(holder)
        setUpSummery(holder)

    }

    @SuppressLint("RestrictedApi")
    private fun setUpTitle(holder: PreferenceViewHolder) {
        // If the row has no title view, the cast throws; the exception is printed and the
        // constructor goes on to the summary.
        try {
            val title = holder.findViewById(android.R.id.title) as TextView
            title.setTextColor(ContextHolder.instance.appResources.getColor(R.color.vl_text_color))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpSummery(holder: PreferenceViewHolder) {
        try {
            val title = holder.findViewById(android.R.id.summary) as TextView
            title.setTextColor(ContextHolder.instance.appResources.getColor(R.color.vl_detail_text_color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Checkbox
    @SuppressLint("RestrictedApi")
    private fun setUpCheckBox(holder: PreferenceViewHolder) {
        try {
            val checkBox = holder.findViewById(android.R.id.checkbox) as CheckBox

            // Android picks the first state row that matches. Checked views match the first row,
            // and the empty array matches every other state. Both rows get the key color, so the
            // tint is the same whether the box is checked or not.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
            val colors = intArrayOf(
                ContextHolder.instance.appResources.getColor(R.color.vl_key_color), ContextHolder.instance.appResources.getColor(R.color.vl_key_color)
            )
            val myList = ColorStateList(states, colors)
            CompoundButtonCompat.setButtonTintList(checkBox, myList)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
