package dk.velrotor.mobile_edition.cards

import android.view.View
import android.widget.TextView
import com.velrotor.reader.ui.kioskcontent.ViewHolder
import dk.velrotor.mobile_edition.R

/**
 * The expand/collapse button at the end of a category's teaser list.
 */
class ListButtonViewHolder(itemView: View) : ViewHolder(itemView) {
    val button: TextView = itemView.findViewById(R.id.category_list_expand_collapse_button)
}
