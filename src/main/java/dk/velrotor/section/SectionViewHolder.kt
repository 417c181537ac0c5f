/*
 * Holds a section module's views. recyclerView is non-null, so construction fails if the layout
 * lacks rv_section_module. The container and title may be missing and then stay null.
 */
package dk.velrotor.section

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.modules.ModuleViewHolder

class SectionViewHolder(private val view: View) : ModuleViewHolder(view) {
    val recyclerView: RecyclerView = view.findViewById(R.id.rv_section_module)
    val constSectionsModule: View? = view.findViewById(R.id.const_section_module)
    val tvModuleTitle: TextView? = view.findViewById(R.id.tv_section_module_title)

    override fun getView(): View = view
}
