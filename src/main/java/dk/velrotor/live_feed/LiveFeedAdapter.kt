/*
 * Shows a list of FullRSS items as fixed-width cards in a RecyclerView. Lists go in through
 * submitList, and an AsyncListDiffer diffs them off the main thread and posts the changes to this
 * adapter. onBindViewHolder and getItemCount both read the differ's currentList. Each
 * LiveFeedViewHolder takes its background colour and image setting from the module configuration
 * once, when it is created. bind then fills in the title, the time and an image, loading the image
 * from local storage when a cached file exists and otherwise from the network; onViewRecycled
 * cancels the Glide load.
 */
package dk.velrotor.live_feed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.FullRSS
import com.velrotor.reader.base.model.json.modules.LiveFeedModuleConfiguration
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.storage.Storage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A RecyclerView Adapter for displaying a list of live feed RSS items.

 * @param interaction: Pass in a LiveFeedAdapter.Interaction object for callbacks on item selected
 * @param moduleConfiguration: Configuration of the live feed module, used to style the adapter items
 */
class LiveFeedAdapter(
	private val interaction: Interaction? = null,
	private val moduleConfiguration: LiveFeedModuleConfiguration
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Both checks use equals, so an item whose content changed is treated as a removal plus an
	 * insertion rather than an in-place change.
	 */
	val DIFF_CALLBACK: DiffUtil.ItemCallback<FullRSS> = object : DiffUtil.ItemCallback<FullRSS>() {
		override fun areItemsTheSame(oldItem: FullRSS, newItem: FullRSS): Boolean {
			return oldItem == newItem
		}

		override fun areContentsTheSame(oldItem: FullRSS, newItem: FullRSS): Boolean {
			return oldItem == newItem
		}
	}
	private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val itemView = LayoutInflater.from(parent.context)
			.inflate(R.layout.live_feed_left_image, parent, false)

		val liveFeedView = LiveFeedViewHolder(itemView, moduleConfiguration, interaction)

		// smallestScreenWidthDp times density gives pixels; this is halved when the smallest width
		// is 600dp or more, then scaled by 0.9. For example, 400dp at density 2.5 gives 900px, and
		// 720dp at density 2 gives 648px.
		val widthDp = parent.resources.configuration.smallestScreenWidthDp *
                parent.resources.displayMetrics.density / (if (parent.resources.configuration.smallestScreenWidthDp >= 600) 2 else 1) * 0.9

		val width = Math.floor(widthDp)
		// Relies on inflate having created layoutParams from the parent, since attachToRoot is
		// false.
		liveFeedView.itemView.layoutParams.width = width.toInt()

		return liveFeedView
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is LiveFeedViewHolder-> {
				// Indexes the same list that getItemCount sizes, so the position is always in
				// range for the current list.
				val blogItem = differ.currentList[position]
				holder.bind(blogItem, position)
			}
		}
	}

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		super.onViewRecycled(holder)
		when (holder) {
			is LiveFeedViewHolder-> {
				// Cancels any pending Glide load so that a late image for the old item cannot land
				// in the reused view.
				Glide.with(holder.liveFeedImage.context).clear(holder.liveFeedImage)
			}
		}
	}

	override fun getItemCount(): Int {
		return differ.currentList.size
	}

	fun submitList(list: List<FullRSS>) {
		differ.submitList(list)
	}

	fun clearList() {
		// Submitting null makes currentList empty, so every row is removed.
		differ.submitList(null)
	}

	class LiveFeedViewHolder(itemView: View, moduleConfiguration: LiveFeedModuleConfiguration, private val interaction: Interaction?): RecyclerView.ViewHolder(itemView) {

		val liveFeedTitle = itemView.findViewById<TextView>(R.id.rss_headline)
		val liveFeedTime = itemView.findViewById<TextView>(R.id.rss_time)
		val liveFeedImage = itemView.findViewById<ImageView>(R.id.rss_image)
		/**
		 * Read by the click listener; bind sets it before the row can be clicked.
		 */
		var boundItem: FullRSS? = null
		var disableImages = false
        val cardView = itemView.findViewById<ConstraintLayout>(R.id.rss_root_layout)

        init {
            try {
                // An empty string keeps the layout's own background. A string Color.parseColor
                // rejects throws IllegalArgumentException, which is caught below and only logged.
                moduleConfiguration.moduleItemBackgroundColor?.let { bgcolorString ->
                    if (bgcolorString.isNotEmpty()) {
                        cardView.setBackgroundColor(Color.parseColor(bgcolorString))
                    }
                }
            } catch (e: IllegalArgumentException) {
                Logging.debug(this, "error parsing color in Live Feed teaser adapter")
            }

            // A null setting counts as false, so images are shown.
            disableImages = moduleConfiguration.disableImages == true
        }

        private fun fetchImageToImageView(imageUrl: String?, imageView: ImageView?) {
            if (imageView == null || imageUrl == null || imageUrl.isEmpty()) {
                return
            }
            Glide.with(imageView.context)
                .load(imageUrl)
                .centerCrop()
                .transition(DrawableTransitionOptions().crossFade(400))
                .into(imageView)
        }

		fun bind(item: FullRSS, position: Int) {
			itemView.setOnClickListener {
				// The listener is replaced on every bind, and the position is the one captured at
				// bind time.
				interaction?.onItemSelected(boundItem!!, position)
			}

			this.boundItem = item

			val text = item.title
			if (text.isNullOrEmpty()) {
				liveFeedTitle.text = ""
			} else {
				liveFeedTitle.text = text
			}

			val time = item.publishedTime
			if (!time.isNullOrEmpty()) {
                // Parses published, not publishedTime, with the fixed pattern yyyy-MM-dd HH:mm;
                // text that does not match makes parse throw ParseException out of bind.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                val parsed = format.parse(item.published)

                val sdf = SimpleDateFormat(DATE_PATTERN)
                val currentDate = sdf.format(Date()).toString()
				// When publishedDate equals today's date written as yyyy-MM-dd, only the time
				// format resource is used; any other day uses the date format resource.
				val dateFormatter = if (item.publishedDate == currentDate){
					SimpleDateFormat(ContextHolder.instance.vlResources.getString(R.string.rssTimeFormat), Locale.getDefault())
				} else {
                    SimpleDateFormat(ContextHolder.instance.vlResources.getString(R.string.rssDateFormat), Locale.getDefault())
				}
				liveFeedTime.text = dateFormatter.format(parsed)
			} else {
				liveFeedTime.text = ""
			}

            val imageUrl = item.image
			if (!disableImages && !imageUrl.isNullOrEmpty()) {
                val imagePath = item.getLocalImageName(imageUrl)
                // if imagePath exists use it directly instead of fetching it over the network
                if (Storage.getInstance().doesFileExists(imagePath)) {
                    val imgFile: File = Storage.getInstance().getFile(imagePath)
                    fetchImageToImageView("file://" + imgFile.absolutePath, liveFeedImage)
                } else {
                    fetchImageToImageView(item.image, liveFeedImage)
                }

				liveFeedImage.visibility = View.VISIBLE
			} else {
				// Clearing the drawable stops a recycled row from still showing an earlier item's
				// image while hidden.
				liveFeedImage.setImageDrawable(null)
				liveFeedImage.visibility = View.GONE
			}
		}

	}


	interface Interaction {
		fun onItemSelected(item: FullRSS, position: Int)
	}

	companion object {
		/**
		 * Must match the format of publishedDate, or the "today" check in bind never succeeds.
		 */
		const val DATE_PATTERN = "yyyy-MM-dd"
	}


}
