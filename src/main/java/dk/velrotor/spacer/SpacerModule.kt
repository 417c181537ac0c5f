/*
 * Renders an empty spacing view in a module list, with the gap size taken from the module
 * configuration. createViewHolder inflates the spacer layout and wraps it in SpacerViewHolder.
 * Each bind reads the configured size, converts it from dp to pixels and writes it into the spacer
 * view's margins.
 */
package dk.velrotor.spacer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrotor.reader.base.model.json.modules.SpacerModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.view.TransformationUnitDisplay
import javax.inject.Inject

open class SpacerModule @Inject constructor() :
    VLModule<SpacerViewHolder, SpacerModuleConfiguration>() {
    override var viewType = 12
    private val transformation = TransformationUnitDisplay()

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SpacerViewHolder {
        return SpacerViewHolder(layoutInflater.inflate(R.layout.spacer_module_layout, parent, false))
    }

    override fun bindViewHolder(holder: SpacerViewHolder, position: Int) {
        applySize(holder.spacerView)
    }

    // The configured size becomes the top margin; the other margins are kept.
    private fun applySize(view: View) {
        val size = transformation.dpToPx(moduleConfiguration.size)

        // Hard cast: the layout must give the spacer view margin layout params, or binding throws
        // ClassCastException.
        val spacerViewParams = view.layoutParams as ViewGroup.MarginLayoutParams
        spacerViewParams.setMargins((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            size,
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )

        // Assigning the params back makes the view request a new layout, so the changed margin
        // takes effect.
        view.layoutParams = spacerViewParams
    }

    override fun onAttach(holder: SpacerViewHolder) {
    }

    override fun onDeAttach(holder: SpacerViewHolder) {
    }
}
