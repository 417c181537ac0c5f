/*
 * Displays ProvisionalSectionFrontPage items as a RecyclerView of images, each in a frontpage_item
 * row. submitList hands lists to an AsyncListDiffer, which computes the changes on a background
 * thread and then updates this adapter, while getItemCount and onBindViewHolder use its
 * currentList. Each SectionItem uses Glide to load the item's highest-resolution image, and
 * reports taps and successful loads through the optional Interaction.
 */
package dk.velrotor.newest_issue

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.velrotor.reader.base.model.ProvisionalSectionFrontPage

class SectionAdapter(private val interaction: Interaction? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional listener for the host; with none supplied, taps and image loads go unreported.
     */
    interface Interaction {
        fun onSectionSelected(position: Int, item: ProvisionalSectionFrontPage)
        /**
         * Called after each successful load in any row, so one list can trigger it repeatedly.
         */
        fun onAnyFrontpageLoaded()
    }

    /**
     * Items are matched and compared only by equals, so any change in an item's data is shown as
     * removing the old entry and inserting the new one. It must stay above differ, which receives
     * it during construction; properties are initialized top to bottom.
     */
    val DIFF_CALLBACK: DiffUtil.ItemCallback<ProvisionalSectionFrontPage> = object : DiffUtil.ItemCallback<ProvisionalSectionFrontPage>() {
        override fun areItemsTheSame(oldItem: ProvisionalSectionFrontPage, newItem: ProvisionalSectionFrontPage): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ProvisionalSectionFrontPage, newItem: ProvisionalSectionFrontPage): Boolean {
            return oldItem == newItem
        }
    }
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only one row type exists; viewType plays no part.
        return SectionItem(LayoutInflater.from(parent.context).inflate(R.layout.frontpage_item,parent,false), interaction)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when(holder) {
            is SectionItem -> {
                // Holders of any other type would be left unbound here.
                holder.bind(differ.currentList.get(position))
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<ProvisionalSectionFrontPage>) {
        // Diffing is asynchronous: the row count and contents shown change only after the result
        // is dispatched, and a later call replaces one still being diffed.
        differ.submitList(list)
    }

    class SectionItem
    constructor(
        itemView: View,
        private val interaction: Interaction?
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ProvisionalSectionFrontPage): ViewTarget<ImageView, Drawable> {
            itemView.setOnClickListener {
                // The position is taken at tap time, not bind time, so it follows later moves and
                // may be NO_POSITION during a removal.
                interaction?.onSectionSelected(adapterPosition, item)
            }

            val iv = itemView.findViewById<ImageView>(R.id.frontpage_iv)

            val biggest = item.findImageWithHighestResolution()
            // The image chosen by findImageWithHighestResolution supplies the URL and, via
            // override, the decode size; because its width and height use !!, the item must have
            // such an image for the request to be built.
            return Glide.with(itemView.context)
                .load(biggest?.url)                    // URL to load
                .apply(                             // options
                    RequestOptions()
                        .error(R.drawable.missing_image)
                )
                .apply(
                    RequestOptions()
                        .override(biggest!!.width, biggest!!.height)
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: kotlin.Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {

                        // false lets Glide continue and put the missing_image drawable in place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        interaction?.onAnyFrontpageLoaded()
                        // false lets Glide apply the image to the view with the 400 ms cross-fade.
                        return false
                    }
                })
                .transition(
                    DrawableTransitionOptions()
                        .crossFade(400)
                )
                .into(iv)
        }
    }
}
