/*
 * Sets up one category card: a header label coloured from the "category_colors" config map, and a
 * nested vertical RecyclerView that lists the category's teasers through a TeaserListAdapter.
 * setupCardView picks the category by index from the constructor's list and filters the shared
 * teaser list with getTeasersByCategory. On each bind it reads the colour map again and attaches a
 * new layout manager and adapter. The divider decoration is added only once per RecyclerView. The
 * header toggles expansion only when the category has more than two teasers.
 */
package dk.velrotor.mobile_edition.cards

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.network.repository.getTeasersByCategory
import com.velrotor.reader.base.utils.AppConfig
import com.velrotor.reader.base.utils.L
import com.velrotor.reader.base.utils.UIHelper
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.ui.kioskcontent.OnListCollapsedListener
import com.velrotor.reader.view.DividerItemDecoration

import dk.velrotor.mobile_edition.MobileEditionModule
import dk.velrotor.mobile_edition.R

import javax.inject.Inject

import org.json.JSONObject

class CategoryListCardHelper @Inject constructor(
    private val context: Context,
    private val module: MobileEditionModule,
    private val categories: List<String>,
    private val teasers: List<Teaser>

) {
    private val TAG = CategoryListCardHelper::class.java.simpleName
    private var mLayoutManager: LinearLayoutManager? = null
    private val vlResources: VolatileResources = ContextHolder.instance.vlResources
    private var mSectionColorsJson: JSONObject? = null

    fun setupCardView(categoryIndex: Int, holder: CategoryListCardViewHolder, initiallyExpanded: Boolean, collapsedListener: OnListCollapsedListener) {
        // A missing "category_colors" key gives an empty object, so every category then falls back
        // to the default colours.
        mSectionColorsJson = AppConfig.getConfig().settings.optJSONObject("category_colors") ?: JSONObject()

        // categoryIndex must lie within categories, or the lookup throws
        // IndexOutOfBoundsException.
        val category = categories[categoryIndex]
        if (!TextUtils.isEmpty(category)) {
            holder.mCategory.visibility = View.VISIBLE
            holder.mCategory.text = category
            val categoryColorString = mSectionColorsJson?.optString(category)
            if (!TextUtils.isEmpty(categoryColorString)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as "#12". A dark background gets white text, and a light one gets the brand
                // colour.
                val categoryColor = Color.parseColor(categoryColorString)
                val isDarkColor = UIHelper.isColorDark(categoryColor)
                holder.mCategory.setTextColor(if (isDarkColor) Color.WHITE else vlResources.getColor(R.color.vl_brand_color))
                holder.mCategory.setBackgroundColor(categoryColor)
            } else {
                holder.mCategory.setTextColor(vlResources.getColor(R.color.vl_brand_color))
                holder.mCategory.setBackgroundResource(R.color.vl_surface_color)
            }
            L.v(TAG, "Section color for category " + category + " is " + categoryColorString)
        } else {
            holder.mCategory.visibility = View.GONE
        }
        val teasersInCategory = getTeasersByCategory(teasers, category)
        // Three or more teasers make the header clickable. With two or fewer, the listener is
        // cleared so that a recycled card drops its old one.
        if (teasersInCategory.size > 2) {
            holder.mCategory.setOnClickListener {
                // The adapter is read when the click happens, so the click acts on whichever
                // adapter was attached by the latest bind. An initially expanded card ignores the
                // click.
                val adapter = holder.mRecyclerView.adapter as TeaserListAdapter?
                if (adapter != null && !initiallyExpanded) {
                    adapter.toggleExpand()
                }
            }
        } else {
            holder.mCategory.setOnClickListener(null)
        }
        // The field keeps only the layout manager from the latest bind.
        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        holder.mRecyclerView.layoutManager = mLayoutManager

        holder.mRecyclerView.setHasFixedSize(true)

        // One divider per list: a recycled card keeps the one added on its first bind.
        if (holder.mRecyclerView.itemDecorationCount == 0) holder.mRecyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))

        // The adapter receives initiallyExpanded and collapsedListener, and uses them to decide
        // how the list opens and to report when it collapses.
        holder.mRecyclerView.adapter = TeaserListAdapter(module, teasersInCategory, initiallyExpanded, collapsedListener)
    }

}
