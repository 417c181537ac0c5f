/*
 * Two lists are kept in step: submitList replaces the covers and their year labels together and
 * redraws every row. Each bind styles the item from the module configuration, picks the largest
 * image alternative and loads it with Glide. Taps go to Interaction with the holder's current
 * position and the item that was bound.
 */
package dk.velrotor.archive_teaser

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velrotor.reader.base.model.ArchiveTeaserJson
import com.velrotor.reader.base.model.json.modules.ArchiveTeaserModuleConfiguration
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.view.AspectImageView

/**
 * A horizontal row of covers, each labelled with its year; years[i] belongs to items[i].
 */
class ArchiveTeaserAdapter(
    private val interaction: Interaction,
    private val moduleConfiguration: ArchiveTeaserModuleConfiguration
) : RecyclerView.Adapter<ArchiveTeaserAdapter.ArchiveTeaserItem>() {

    /**
     * Implemented by the row's host to react to a tapped cover.
     */
    interface Interaction {
        fun onItemSelected(position: Int, item: ArchiveTeaserJson.TeaserArchive)
    }

    /**
     * Index-aligned with years; the two are only ever replaced together in submitList.
     */
    private var items: List<ArchiveTeaserJson.TeaserArchive> = emptyList()
    private var years: List<String> = emptyList()

    /**
     * There is no diffing: notifyDataSetChanged rebinds every row. If years is shorter than items,
     * the extra covers get an empty label.
     */
    fun submitList(items: List<ArchiveTeaserJson.TeaserArchive>, years: List<String>) {
        this.items = items
        this.years = years
        notifyDataSetChanged()
    }

    /**
     * Only items decide the count; years is read with getOrNull, so a shorter list cannot throw.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ArchiveTeaserItem(
        LayoutInflater.from(parent.context).inflate(R.layout.archive_teaser_item, parent, false)
    )

    override fun onBindViewHolder(holder: ArchiveTeaserItem, position: Int) {
        val item = items[position]
        holder.year.text = years.getOrNull(position)
        // Color.parseColor throws IllegalArgumentException on an unknown colour string. Because
        // both colours share one try, a bad headline colour also skips the background colour.
        try {
            moduleConfiguration.moduleItemHeadlineColor?.let { holder.year.setTextColor(Color.parseColor(it)) }
            moduleConfiguration.moduleItemBackgroundColor?.let { holder.itemView.setBackgroundColor(Color.parseColor(it)) }
        } catch (e: IllegalArgumentException) {
            Logging.debug(this, "Parsing color error archive teaser item")
        }
        // The textSize setter uses scaled pixels, so a configured 14 becomes 14sp.
        moduleConfiguration.moduleItemHeadlineSize?.let { holder.year.textSize = it.toFloat() }
        // The largest of the alternatives; their sizes come as strings.
        val image = item.imageAlternatives.maxByOrNull { (it.width.toIntOrNull() ?: 0) * (it.height.toIntOrNull() ?: 0) }
        // Example: alternatives of 300x200 and 600x400 give areas 60000 and 240000, so the 600x400
        // one is chosen and sets the ratio. A missing or unparsable size counts as 0.
        holder.cover.setAspectRatio(image?.width?.toIntOrNull() ?: 0, image?.height?.toIntOrNull() ?: 0)
        // Loads the chosen image with a 400 ms cross-fade; if the load fails, the front-page
        // placeholder is shown.
        Glide.with(holder.cover)
            .load(image?.url)
            .apply(RequestOptions().error(R.drawable.card_front_page_placeholder))
            .transition(DrawableTransitionOptions.withCrossFade(400))
            .into(holder.cover)
        // bindingAdapterPosition is read at click time, so it reflects moves since binding. It is
        // NO_POSITION (-1) once the holder is detached from the adapter, while item stays the one
        // bound here.
        holder.itemView.setOnClickListener { interaction.onItemSelected(holder.bindingAdapterPosition, item) }
    }

    /**
     * Both views have non-null types, so a layout missing either id fails when the holder is
     * created.
     */
    class ArchiveTeaserItem(view: View) : RecyclerView.ViewHolder(view) {
        val cover: AspectImageView = view.findViewById(R.id.archive_teaser_item_iv)
        val year: TextView = view.findViewById(R.id.archive_teaser_item_year)
    }
}
