/*
 * Drives a RecyclerView whose rows are described by positionTypeMap. Each entry's sType picks the
 * layout and view holder in onCreateViewHolder, and onBindViewHolder passes that holder to a card
 * helper that fills it from the provisional item, categories or teasers. getItemCount and
 * getItemViewType both read the same map, so its order defines the list. getPositionOfCategoryCard
 * searches the map for the row of a given category card.
 */
package dk.velrotor.mobile_edition

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.model.ProvisionalItem
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.ui.kioskcontent.OnListCollapsedListener
import com.velrotor.reader.ui.kioskcontent.ViewHolder
import dk.velrotor.mobile_edition.cards.ArticleTeaserCardHelper
import dk.velrotor.mobile_edition.cards.CategoryListCardHelper
import dk.velrotor.mobile_edition.cards.CategoryListCardViewHolder
import dk.velrotor.mobile_edition.cards.CoverImageCardHelper
import dk.velrotor.mobile_edition.cards.CoverImageCardViewHolder
import dk.velrotor.mobile_edition.cards.FrontPageCardHelper
import dk.velrotor.mobile_edition.cards.FrontPageCardViewHolder
import dk.velrotor.mobile_edition.cards.TeaserCardViewHolder

class MobileEditionAdapter(
    private val provisionalItem: ProvisionalItem,
    private val positionTypeMap: List<MobileEditionViewType>,
    private val module: MobileEditionModule,
    private val categories: List<String>,
    private val teasers: List<Teaser>,
    private val onListCollapsedListener: OnListCollapsedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var view: View
        // onBindViewHolder reads context for category cards, so binding relies on a holder having
        // been created first.
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            COVER_IMAGE_OVERLAY_TYPE -> {
                view = inflater.inflate(R.layout.cover_image_overlay, parent, false)
                return CoverImageCardViewHolder(view)
            }
            COVER_IMAGE_TOP_BOTTOM_TYPE -> {
                view = inflater.inflate(R.layout.cover_image_top_bottom, parent, false)
                return CoverImageCardViewHolder(view)
            }
            FRONT_PAGE -> {
                view = inflater.inflate(R.layout.kiosk_phone_frontpage_place_holder_item_frontpage_only, parent, false)
                return FrontPageCardViewHolder(view)
            }
            CATEGORY_LIST_CARD_TYPE -> {
                view = inflater.inflate(R.layout.category_list_card, parent, false)
                return CategoryListCardViewHolder(view)
            }
            // Three teaser types share one layout and one holder class.
            TEASER_CARD_LEFT_IMAGE_TYPE, TEASER_CARD_TOP_IMAGE_TYPE, TEASER_CARD_TYPE -> {
                view = inflater.inflate(R.layout.kiosk_teaser_top_image, parent, false)
                return TeaserCardViewHolder(view)
            }
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // get the viewtype of the item
        val type = positionTypeMap[holder.bindingAdapterPosition]
        when (type.sType) {
            COVER_IMAGE_OVERLAY_TYPE, COVER_IMAGE_TOP_BOTTOM_TYPE -> {
                // The cover helper is not called when topStory is null.
                if (provisionalItem.topStory != null) {
                    CoverImageCardHelper(module, provisionalItem).setupCoverImageCardView(
                        provisionalItem.topStory!!,
                        holder as CoverImageCardViewHolder
                    )
                }
            }

            FRONT_PAGE -> {
                // hasArticles tells the front-page helper whether any teasers exist.
                FrontPageCardHelper(module, provisionalItem).setupCardView(
                    holder as FrontPageCardViewHolder, hasArticles()
                )
            }

            CATEGORY_LIST_CARD_TYPE -> {
                // The helper receives position - 1, so a category card at row 3 is passed 2. The
                // map entry's mExpanded carries the card's expanded state.
                CategoryListCardHelper(context, module, categories, teasers).setupCardView(
                    position - 1, holder as CategoryListCardViewHolder, type.mExpanded,
                    onListCollapsedListener
                )
            }

            TEASER_CARD_LEFT_IMAGE_TYPE, TEASER_CARD_TOP_IMAGE_TYPE, TEASER_CARD_TYPE -> {
                //index out of bound check for itemCount increment for loading indicator on list bottom
                val teaser = if (position < teasers.size) {
                    // The teaser index is the adapter position itself. With 10 teasers, rows 0 to
                    // 9 get a teaser and row 10 binds null.
                    teasers[position]
                } else {
                    null
                }
                ArticleTeaserCardHelper(module).setupArticleCardView(
                    teaser, holder as TeaserCardViewHolder
                )
            }
        }
    }

    protected fun hasArticles() = teasers.size > 0
    override fun getItemCount() = positionTypeMap.size
    /**
     * Positions past the end of the map report TEASER_CARD_TYPE instead of indexing out of range.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < positionTypeMap.size) {
            return positionTypeMap[position].sType
        }else{
            return TEASER_CARD_TYPE
        }
    }

    /**
     * Returns the first row whose category card has sIndex equal to the category's index in
     * categories, or -1 if there is none. An unknown category gives indexOf -1, which matches only
     * an entry whose sIndex is -1.
     */
    fun getPositionOfCategoryCard(category: String): Int {
        for (i in 0 until positionTypeMap.size) {
            val type = positionTypeMap[i]
            // sType is tested first, so sIndex, which throws if it was never set, is read only for
            // category entries.
            if (type.sType == CATEGORY_LIST_CARD_TYPE && categories.indexOf(category) == type.sIndex) {
                return i
            }
        }
        return -1
    }

    /**
     * These ints are the shared keys between MobileEditionViewType.sType, getItemViewType and the
     * layout choice in onCreateViewHolder.
     */
    companion object {
        val COVER_IMAGE_OVERLAY_TYPE = 1
        val COVER_IMAGE_TOP_BOTTOM_TYPE = 2
        val FRONT_PAGE = 3
        val CATEGORY_LIST_CARD_TYPE = 4
        val TEASER_CARD_TYPE = 5
        val TEASER_CARD_TOP_IMAGE_TYPE = 6
        val TEASER_CARD_LEFT_IMAGE_TYPE = 7
    }
}
