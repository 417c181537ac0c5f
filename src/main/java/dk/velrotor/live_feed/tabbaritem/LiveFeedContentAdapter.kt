/*
 * Shows FullRSS items as tappable rows. submitList replaces the whole list, and onBindViewHolder
 * fills each row from its item. A tap reports the row's position and item to the Interaction
 * passed to the constructor.
 */
package dk.velrotor.live_feed.tabbaritem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrotor.reader.base.model.FullRSS
import dk.velrotor.live_feed.R

/** The live-feed tab's list: one card per item with its headline, time and image. */
class LiveFeedContentAdapter(private val interaction: Interaction) : RecyclerView.Adapter<LiveFeedContentAdapter.ItemHolder>() {

    interface Interaction {
        fun onItemSelected(position: Int, item: FullRSS)
    }

    private var items: List<FullRSS> = emptyList()

    fun submitList(list: List<FullRSS>) {
        // Stores the given list itself. Nothing is diffed, so notifyDataSetChanged rebinds every
        // visible row.
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.live_feed_content_item, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        // A null title shows as empty text.
        holder.headline.text = item.title.orEmpty()
        holder.time.text = item.published
        // Hidden when the image url is null or empty; Glide loads it, center-cropped, only when it
        // is present.
        holder.image.visibility = if (item.image.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!item.image.isNullOrEmpty()) Glide.with(holder.image).load(item.image).centerCrop().into(holder.image)
        // adapterPosition is read when the tap happens, not at bind time, so it reflects moves
        // since binding. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { interaction.onItemSelected(holder.adapterPosition, item) }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headline: TextView = view.findViewById(R.id.rss_content_headline)
        val time: TextView = view.findViewById(R.id.rss_content_time)
        val image: ImageView = view.findViewById(R.id.rss_content_image)
    }
}
