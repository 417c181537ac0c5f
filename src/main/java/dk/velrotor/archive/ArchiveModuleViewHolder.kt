/*
 * Holds the archive module's date-picker container, date-picker button and issue list, each looked
 * up once from the module view. All three are nullable because findViewById returns null when the
 * layout lacks that id, so callers must check them.
 */
package dk.velrotor.archive

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.modules.ModuleViewHolder

class ArchiveModuleViewHolder(private val view: View) : ModuleViewHolder(view) {
    val archiveDatePickerContainer: View? = view.findViewById(R.id.archive_date_picker_container)
    val archiveRecyclerView: RecyclerView? = view.findViewById(R.id.archive_recycler_view)
    val archiveDatePickerButton: TextView? = view.findViewById(R.id.archive_date_picker_button)

    override fun getView(): View = view
}
