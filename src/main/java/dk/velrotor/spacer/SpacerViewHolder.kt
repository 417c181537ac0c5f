/*
 * Wraps the inflated spacer layout and finds its inner spacer view once, for SpacerModule to
 * resize.
 */
package dk.velrotor.spacer

import android.view.View
import com.velrotor.reader.base.modules.ModuleViewHolder

class SpacerViewHolder(private val view: View) : ModuleViewHolder(view) {
    val spacerView: View = view.findViewById(R.id.view_spacer)

    override fun getView(): View = view
}
