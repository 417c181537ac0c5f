/*
 * Shows publications as tappable cover images, each with a date line. Lists go through submitList
 * into an AsyncListDiffer that matches items by guid. Each holder sets its image height in dp
 * once, from a tablet flag, when it is created, and the fullscreen option can then override that
 * size. bind loads the smallest front page with Glide and turns publicationDate into "weekday day
 * month" text. It passes that text and the date TextView to Interaction.onDateReady, which decides
 * how to show it. Tapping the image reports the bound item.
 */
package dk.velrotor.publication

import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.ProvisionalItem

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Adapter for the publication items.
 */
class PublicationAdapter(
    private val interaction: Interaction? = null,
    private val fullscreen: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items match by guid. The contents check also compares frontpageMap, so new front page images
     * for the same guid make the row rebind.
     */
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProvisionalItem>() {

        override fun areItemsTheSame(
            oldItem: ProvisionalItem,
            newItem: ProvisionalItem
        ): Boolean {
            return oldItem.guid == newItem.guid

        }

        override fun areContentsTheSame(
            oldItem: ProvisionalItem,
            newItem: ProvisionalItem
        ): Boolean {
            return oldItem.guid == newItem.guid && oldItem.frontpageMap == newItem.frontpageMap
        }
    }

    /**
     * Must come after DIFF_CALLBACK, because properties are set up in order.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.publication_module_item, parent, false)
        val viewHolder = PublicationItem(view, interaction)

        // This runs after the holder's init, so in fullscreen mode the dp image height set there
        // is replaced by WRAP_CONTENT, and both the item and the image fill the width.
        if (fullscreen) {
            viewHolder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            viewHolder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            viewHolder.itemImageView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            viewHolder.itemImageView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PublicationItem -> {
                holder.bind(differ.currentList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<ProvisionalItem>) {
        differ.submitList(list)
    }

    /**
     * This is the view holder for the publication item.
     */
    class PublicationItem constructor(
        itemView: View,
        private val interaction: Interaction?
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Holds the item from the latest bind, so the click listener that init sets once reports
         * whichever row the holder shows now.
         */
        var boundItem: ProvisionalItem? = null
        var itemImageView: ImageView = itemView.findViewById(R.id.publication_iv)
        var itemDateTv: TextView = itemView.findViewById(R.id.tv_publication_date)


        init {
            // Image height in dp depends on whether the device is a tablet
            val res = ContextHolder.getInstance().context.getResources();
            val dm = res.getDisplayMetrics();
            val isTablet = ContextHolder.getInstance().context.getResources().getBoolean(
                com.velrotor.reader.base.R.bool.is_tablet
            )
            val value = if (isTablet) TABLET_SCREEN_VALUE else PHONE_SCREEN_VALUE
            // Turns dp into pixels using the display density, and toInt drops the fraction. For
            // example, 150 dp at density 2.0 gives 300 px, and 230 dp at density 1.5 gives 345 px.
            val height =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value, dm).toInt()
            itemImageView.layoutParams.height = height
            itemImageView.setOnClickListener {
                interaction?.onItemSelected(boundItem!!)
            }
        }

        /**
         * Function to bind the view.
         */
        fun bind(item: ProvisionalItem): Unit? {
            boundItem = item
            val frontpage = item.smallestFrontPage
            // When a front page exists, the image is decoded at that page's width and height. Both
            // caches are turned off, so every bind loads the image again, and a failed load shows
            // missing_image.
            Glide.with(itemView.context)
                .load(frontpage?.url)
                .apply(RequestOptions().error(R.drawable.missing_image))
                .apply(if (frontpage != null) RequestOptions().override(frontpage.width, frontpage.height) else RequestOptions())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transition(DrawableTransitionOptions().crossFade(CROSS_FADE_DURATION))
                .into(itemImageView)

            // The pattern reads the date as digits in year-month-day order. Text that does not
            // start that way throws ParseException, which the catch below handles.
            val inFormat =SimpleDateFormat (DATE_PATTERN)
            // The try expression is the return value. It is Unit, or null when there is no
            // interaction, because onDateReady is called through a safe call.
            return try {

                var weekDayArray = ContextHolder.getInstance().vlResources.getStringArray(R.array.weekdays)
                var monthNameArray = ContextHolder.getInstance().vlResources.getStringArray(R.array.month_short_names)
                val newDate = inFormat.parse(item.publicationDate)

                // These names follow the device's default locale. The English comparisons below
                // only match under English locales, and under other locales the locale's own names
                // are kept.
                var weekDayName = DateFormat.format("EEEE", newDate);
                // "dd" pads the day with a zero, so the 5th becomes "05".
                val weekDayNumbers = DateFormat.format("dd", newDate).toString() ;
                var monthName = DateFormat.format("MMMM", newDate);

                // Replace English names with the localized ones from resources
                if (weekDayName == "Monday")  {
                    // The weekdays array is read in order from Monday at index 0 to Sunday at
                    // index 6, so it needs at least seven entries.
                    weekDayName = weekDayArray[0]

                } else if (weekDayName == "Tuesday"){
                    weekDayName = weekDayArray[1]

                }else if (weekDayName == "Wednesday"){
                    weekDayName = weekDayArray[2]

                }
                else if (weekDayName == "Thursday"){
                    weekDayName = weekDayArray[3]

                }
                else if (weekDayName == "Friday"){
                    weekDayName = weekDayArray[4]

                }
                else if (weekDayName == "Saturday"){
                    weekDayName = weekDayArray[5]
                }
                else if (weekDayName == "Sunday"){
                    weekDayName = weekDayArray[6]

                }


                // The month_short_names array is read in order from January at index 0 to December
                // at index 11, so it needs at least twelve entries.
                if (monthName == "January"){
                    monthName = monthNameArray[0]
                }
                else if (monthName == "February"){
                    monthName = monthNameArray[1]
                }
                else if (monthName == "March"){
                    monthName = monthNameArray[2]
                }
                else if (monthName == "April"){
                    monthName = monthNameArray[3]
                }
                else if (monthName == "May"){
                    monthName = monthNameArray[4]
                }
                else if (monthName == "June"){
                    monthName = monthNameArray[5]
                }
                else if (monthName == "July"){
                    monthName = monthNameArray[6]
                }
                else if (monthName == "August"){
                    monthName = monthNameArray[7]
                }
                else if (monthName == "September"){
                    monthName = monthNameArray[8]
                }
                else if (monthName == "October"){
                    monthName = monthNameArray[9]
                }
                else if (monthName == "November"){
                    monthName = monthNameArray[10]
                }
                else if (monthName == "December"){
                    monthName = monthNameArray[11]
                }

                // Only the first character is upper-cased, so "tuesday" becomes "Tuesday". The
                // month name is not changed.
                weekDayName =  weekDayName.toString().capitalize(Locale.ROOT)

                // Weekday, two-digit day and month name, separated by single spaces.
                val date = "$weekDayName $weekDayNumbers $monthName"

                // The TextView is not set here; the callback decides what to show.
                interaction?.onDateReady(date, itemDateTv)
            } catch (e: ParseException) {
                // When parsing fails, onDateReady is not called and the date view is left
                // unchanged.
                e.printStackTrace()
            }
        }
    }

    /**
     * This is the interface for how the adapter interact with the item clicks.
     */
    interface Interaction {
        /**
         * Called from the image click with the holder's boundItem.
         */
        fun onItemSelected(item: ProvisionalItem)
        /**
         * Receives the built date text and the row's date view.
         */
        fun onDateReady(date: String, itemDateTv: TextView)

    }

    companion object {

        /**
         * Cross-fade length in milliseconds for each image load.
         */
        const val CROSS_FADE_DURATION = 400
        const val DATE_PATTERN = "yyyy-MM-dd"

        /**
         * Image heights in dp, for tablets and for phones.
         */
        const val TABLET_SCREEN_VALUE = 230f
        const val PHONE_SCREEN_VALUE =150f
    }
}
