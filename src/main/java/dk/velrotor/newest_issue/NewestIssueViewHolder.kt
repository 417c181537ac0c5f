/*
 * Looks up the newest-issue module's views once, when the holder is made. Binding code can then
 * reach the titles, the cover and background images, the front-page list, the divider, the new
 * badge and the module container without repeated lookups.
 */
package dk.velrotor.newest_issue

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.modules.ModuleViewHolder
import com.velrotor.reader.base.view.AspectImageView

class NewestIssueViewHolder(private val view: View) : ModuleViewHolder(view) {
    /**
     * These lookups are nullable, so a layout without the id yields null and callers must check.
     * The container below is declared non-null and throws when the holder is built if its id is
     * missing.
     */
    val newestIssueTitleTextView: TextView? = view.findViewById(R.id.newest_issue_title)
    val newestIssueSubTitleTextView: TextView? = view.findViewById(R.id.newest_issue_subtitle)
    val newestIssueImageView: AspectImageView? = view.findViewById(R.id.newest_issue_iv)
    val newestIssueBackgroundImageView: ImageView? = view.findViewById(R.id.newest_issue_background_iv)
    val frontpageRecyclerView: RecyclerView? = view.findViewById(R.id.newest_issue_frontpages)
    val whiteBar: View? = view.findViewById(R.id.newest_issue_divider)
    val newBadgeView: View? = view.findViewById(R.id.newest_issue_new_badge)
    val newBadgeText: TextView? = view.findViewById(R.id.newest_issue_new_badge_text)
    val constSectionsModule: View = view.findViewById(R.id.const_newest_issue_module)

    override fun getView(): View = view
}
