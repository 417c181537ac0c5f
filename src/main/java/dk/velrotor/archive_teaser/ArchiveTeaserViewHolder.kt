/*
 * Holds the archive teaser module's list, container and optional title. The list and container are
 * declared non-null, so a layout lacking them fails at construction; the title may be absent and
 * must be null-checked.
 */
package dk.velrotor.archive_teaser

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.modules.ModuleViewHolder

class ArchiveTeaserViewHolder(private val view: View) : ModuleViewHolder(view) {
    val recyclerView: RecyclerView = view.findViewById(R.id.rv_archive_teaser)
    val constraintLayout: View = view.findViewById(R.id.const_archive_teaser_module)
    val tvModuleTitle: TextView? = view.findViewById(R.id.tv_archive_teaser_title)

    override fun getView(): View = view
}
