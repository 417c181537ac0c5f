/*
 * Shows a list of ProvisionalItem values as images in a RecyclerView, one frontpage_item row each.
 * New lists go through submitList into an AsyncListDiffer, which diffs them against the current
 * list off the main thread and then notifies this adapter; getItemCount and onBindViewHolder both
 * read the differ's currentList. Each RelatedItem loads its image with Glide and reports clicks
 * and finished loads to the optional Interaction.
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
import com.velrotor.reader.base.model.ProvisionalItem

class RelatedAdapter(private val interaction: Interaction? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Host callbacks; when no Interaction is passed, clicks and loads are simply not reported.
     */
    interface Interaction {
        fun onRelatedSelected(position: Int, item: ProvisionalItem)
        /**
         * Fired from every successful image load, once per bound row, so the host can receive it
         * many times for one list.
         */
        fun onAnyFrontpageLoaded()
    }

    /**
     * Both checks use equals, so an item whose data changed counts as a removal plus an insertion,
     * not an in-place change. It is declared before differ because properties initialize in order
     * and the differ takes this value at construction.
     */
    val DIFF_CALLBACK: DiffUtil.ItemCallback<ProvisionalItem> = object : DiffUtil.ItemCallback<ProvisionalItem>() {
        override fun areItemsTheSame(oldItem: ProvisionalItem, newItem: ProvisionalItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ProvisionalItem, newItem: ProvisionalItem): Boolean {
            return oldItem == newItem
        }
    }
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every row is a RelatedItem.
        return RelatedItem(LayoutInflater.from(parent.context).inflate(R.layout.frontpage_item,parent,false), interaction)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when(holder) {
            is RelatedItem -> {
                // Any holder that is not a RelatedItem is left unbound.
                holder.bind(differ.currentList.get(position))
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<ProvisionalItem>) {
        // The diff runs in the background, so currentList and the item count change only once it
        // is dispatched; a newer submit supersedes one still pending.
        differ.submitList(list)
    }

    class RelatedItem
    constructor(
        itemView: View,
        private val interaction: Interaction?
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ProvisionalItem): ViewTarget<ImageView, Drawable> {
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, so it reflects moves since
                // binding and can be NO_POSITION while the row is being removed.
                interaction?.onRelatedSelected(adapterPosition, item)
            }

            val iv = itemView.findViewById<ImageView>(R.id.frontpage_iv)

            val biggest = item.smallestFrontPage
            // The image from smallestFrontPage gives both the URL and the size Glide decodes to
            // through override; its width and height are read with !!, so smallestFrontPage must
            // be non-null for the request to be built.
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

                        // Returning false leaves Glide to show the missing_image error drawable.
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
                        // Returning false lets Glide set the drawable itself, with the 400 ms
                        // cross-fade.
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
