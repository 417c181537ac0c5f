/*
 * Shows archive entries as a grid of front-page cover images with publication dates, and adds a
 * helper that asks for more entries as the grid nears its end. The adapter takes items from a list
 * that ListAdapter diffs, sizes each cover from its largest front page, loads it with Glide and
 * passes taps to the callback. The scroll helper keeps its own loading flag and item count, so
 * each growth in the list re-arms one more request.
 */
package dk.velrotor.archive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.utils.DateHelper
import com.velrotor.reader.base.view.AspectImageView

class ArchiveModuleAdapter(private val callback: ArchiveItemClickCallback) :
    ListAdapter<ProvisionalItem, ArchiveModuleAdapter.ArchiveItemHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchiveItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.archive_module_item, parent, false)
        return ArchiveItemHolder(view)
    }

    override fun onBindViewHolder(holder: ArchiveItemHolder, position: Int) {
        val archiveItem = getItem(position)
        // Sets the aspect ratio before the Glide load starts, so the view has its final
        // proportions before the image arrives; items without a largestFrontPage keep the ratio
        // the holder was last given.
        archiveItem.largestFrontPage?.apply {
            holder.archiveItemImageView?.setAspectRatio(width, height)
        }
        // Covers dated today or tomorrow load at high priority; all other dates load at normal
        // priority.
        val isRecent: Boolean = ((archiveItem.publicationDate == DateHelper.getTodaysDate()) || (archiveItem.publicationDate == DateHelper.getTomorrowsDate()))
        // Loads at the image's original size, shows the placeholder drawable if loading fails, and
        // cross-fades over 400 ms.
        holder.archiveItemImageView?.let { archiveItemImageView ->
            Glide.with(archiveItemImageView)
                    .load(archiveItem.coverImageUrl)
                    .apply(RequestOptions()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .error(R.drawable.card_front_page_placeholder)
                            .priority(if (isRecent) Priority.HIGH else Priority.NORMAL))
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(archiveItemImageView)
        }
        val formattedDate: String? = archiveItem.formattedPublicationDateDetailed
        holder.archiveItemDate?.text = formattedDate
        // Only the image takes taps, and each rebind replaces the listener so it reports the item
        // now at this position.
        holder.archiveItemImageView?.setOnClickListener {
            callback.onItemClicked(
                archiveItem
            )
        }
    }

    inner class ArchiveItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The safe casts give null when the id is missing or the view has another type, which is
         * why binding uses ?. on both views.
         */
        val archiveItemImageView: AspectImageView? = view.findViewById<View>(R.id.archive_item_iv) as? AspectImageView
        val archiveItemDate: TextView? = view.findViewById<View>(R.id.archive_item_date_tv) as? TextView
    }
}
