/*
 * Builds the rows of a teaser list for a RecyclerView: getItemViewType picks a layout for each
 * teaser from the images it has, onCreateViewHolder inflates that layout, and onBindViewHolder
 * fills it through ArticleTeaserCardHelper. An optional trailing button row flips the expanded
 * flag, which changes getItemCount and forces a full rebind, and reports the list's category to
 * the listener on collapse.
 */
package dk.velrotor.mobile_edition.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.ui.kioskcontent.OnListCollapsedListener
import com.velrotor.reader.ui.kioskcontent.ViewHolder

import dk.velrotor.mobile_edition.MobileEditionModule
import dk.velrotor.mobile_edition.R

import javax.inject.Inject

/**
 * Shows a list of teasers that is either collapsed to the first teaser or expanded to all of them,
 * with an expand/collapse button at the end when the list is long enough.
 */
class TeaserListAdapter @Inject constructor(
    private val module: MobileEditionModule,
    private val teasers: List<Teaser>,
    private var expanded: Boolean,
    private val collapsedListener: OnListCollapsedListener

) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * View type codes; the button code is returned only for the last row, and only when the button
     * is enabled.
     */
    protected val TEASER_TOP_IMAGE_TYPE = 1
    protected val TEASER_TYPE_LEFT_IMAGE = 2
    protected val TEASER_TYPE_TEXT_ONLY = 3
    protected val EXPAND_COLLAPSE_BUTTON = 4

    private var articleTeaserCardHelper: ArticleTeaserCardHelper = ArticleTeaserCardHelper(module)
    /**
     * Decided once at construction: a list that starts expanded, or has two or fewer teasers,
     * never gets the button, and later toggling does not change this.
     */
    private var showExpandCollapseButton: Boolean = teasers.size > 2 && !expanded

    private val vlResources: VolatileResources = ContextHolder.getInstance().vlResources

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        lateinit var view: View
        if (viewType == TEASER_TOP_IMAGE_TYPE) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.teaser_item_top_image, parent, false)
            return TeaserCardViewHolder(view)
        }
        if (viewType == TEASER_TYPE_LEFT_IMAGE) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.teaser_item_left_image, parent, false)
            return TeaserCardViewHolder(view)
        }
        if (viewType == TEASER_TYPE_TEXT_ONLY) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.teaser_item_text_only, parent, false)
            return TeaserCardViewHolder(view)
        }
        if (viewType == EXPAND_COLLAPSE_BUTTON) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.category_list_expand_collapse_button, parent, false)
            val viewHolder = ListButtonViewHolder(view)
            // The state is flipped first, so the check below sees the new state and reports only a
            // change to collapsed.
            viewHolder.button.setOnClickListener {
                toggleExpand()
                // Notify the listener with the category of this list when it collapses
                if (!expanded && collapsedListener != null && teasers.size > 0) {
                    collapsedListener.listCollapsed(teasers[0].category)
                }
            }
            return viewHolder
        }
        return TeaserCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Teaser rows come before the button, so the adapter position is also the index into
        // teasers.
        if (holder is TeaserCardViewHolder) {
            // Article item card view
            articleTeaserCardHelper.setupArticleCardView(teasers[position], holder)
        }
        if (holder is ListButtonViewHolder) {
            //ExpandCollapse Button
            val button: TextView = holder.button
            // Expanded lists offer to collapse; collapsed ones show the total teaser count, not
            // the number of rows shown.
            button.setText(if (expanded) vlResources.getString(R.string.collapse) else vlResources.getString(R.string.showAllArticles, teasers.size))
        }
    }

    /**
     * Collapsed lists with the button show only the first teaser; without it, every teaser shows.
     * With five teasers and the button, that is 1 + 1 = 2 items collapsed and 5 + 1 = 6 expanded.
     */
    override fun getItemCount(): Int {
        return (if (expanded || !showExpandCollapseButton) teasers.size else 1) + (if (showExpandCollapseButton) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // With three teasers collapsed, itemCount is 2, so position 1 is the button and position 0
        // is the first teaser.
        if (showExpandCollapseButton && (position == itemCount - 1)) {
            return EXPAND_COLLAPSE_BUTTON
        }
        val teaser = teasers[position]
        // A landscape or square image gives a top-image card, a portrait image alone gives a
        // left-image card, and no image gives a text-only card.
        return if (teaser.landscapeImage == null && teaser.squareImages == null) {
            if (teaser.portraitImage != null) TEASER_TYPE_LEFT_IMAGE else TEASER_TYPE_TEXT_ONLY
        } else {
            TEASER_TOP_IMAGE_TYPE
        }
    }

    fun toggleExpand() {
        expanded = !expanded
        // A full refresh is used because the row count changes between collapsed and expanded.
        notifyDataSetChanged()
    }
}
