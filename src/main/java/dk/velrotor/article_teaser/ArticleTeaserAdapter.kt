/*
 * Feeds a RecyclerView with article teaser cards and picks one of two card layouts per row,
 * depending on whether the row's title matches a registered narrated article. Callers push teasers
 * through submitList; an AsyncListDiffer diffs them on a background thread and posts the changes
 * back to this adapter. Callers push narrated articles through registerListOfNarratedArticles,
 * which only replaces a field. onCreateViewHolder sizes each card from the screen width, and the
 * two view holder classes fill in text, page label, audio duration and images, loading pictures
 * with Glide. Taps leave through the optional Interaction callback.
 */
package dk.velrotor.article_teaser

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.NarratedArticle
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.model.json.modules.ArticleTeaserModuleConfiguration
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Screen
import com.velrotor.reader.base.view.helpers.ImposeModuleSettingsHelper

/**
 * When interaction is null, the cards still render, but taps on a card or on its play button do
 * nothing. moduleConfiguration is handed to every view holder for its background colour and text
 * styling.
 */
class ArticleTeaserAdapter(private val interaction: Interaction? = null, val moduleConfiguration: ArticleTeaserModuleConfiguration) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are matched by externalID, which is the teaser's refID. A row counts as unchanged when
     * both title and imageURL are equal, so a change only to blurb or page gets no rebind and
     * keeps the old text on screen.
     */
    val DIFF_CALLBACK: DiffUtil.ItemCallback<FormattedTeaser> = object : DiffUtil.ItemCallback<FormattedTeaser>() {
        override fun areItemsTheSame(oldItem: FormattedTeaser, newItem: FormattedTeaser): Boolean =
            oldItem.externalID == newItem.externalID

        override fun areContentsTheSame(oldItem: FormattedTeaser, newItem: FormattedTeaser): Boolean =
            oldItem.title == newItem.title && oldItem.imageURL == newItem.imageURL
    }
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder treats any value other than
     * TYPE_NARRATED as the plain layout.
     */
    private val TYPE_NARRATED = 1
    private val TYPE_NO_NARRATED= 2

    /**
     * The differ owns the list of rows, and every read of items goes through differ.currentList,
     * never through a local copy.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)
    /**
     * Replaced wholesale by registerListOfNarratedArticles and read by getItemViewType and by
     * ArticleTeaser.bind. It starts empty, so every row is plain until a list is registered.
     */
    private var narratedArticlesList = listOf<NarratedArticle>()

    /**
     * Implemented by the host to react to taps. onItemSelected gets the holder's adapter position
     * and the bound Teaser.
     */
    interface Interaction {
        fun onItemSelected(position: Int, item: Teaser)
        fun launchAudioPlayback(narratedArticle: NarratedArticle)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Cards are sized in pixels from the smallest screen width. For example, 360 dp at density
        // 3.0 in one column gives floor(360 * 3.0 / 1 * 0.9) = 972 px, and the same screen with
        // two columns gives 486 px.
        val numberOfCols = if (Screen.isBigScreen()) 2 else 1
        val dpWidth = parent.resources.configuration.smallestScreenWidthDp
        val displayMetrics = parent.resources.displayMetrics

        val dpTo0_9OfWidth = Math.floor(dpWidth * displayMetrics.density / numberOfCols * 0.9)

        // The width is applied to the inflated root's layout params. Both branches do this, so
        // both card types get the same width.
        if (TYPE_NARRATED == viewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.article_teaser_normal_top_image_layout,
                parent,
                false
            )
            val articleTeaser = ArticleTeaser(view, moduleConfiguration, interaction)

            articleTeaser.itemView.layoutParams.width = dpTo0_9OfWidth.toInt()
            return articleTeaser
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.article_teaser_normal_top_image_layout_no_narr,
                parent,
                false
            )
            val articleTeaserWithoutNarrated = ArticleTeaserWithoutNarrated(view, moduleConfiguration, interaction)

            articleTeaserWithoutNarrated.itemView.layoutParams.width = dpTo0_9OfWidth.toInt()
            return articleTeaserWithoutNarrated
        }
    }

    /**
        Checks if list of narrated articles contains the title of one of the articles
            in the list of all articles and only the intersections will be narrated articles
     */
    override fun getItemViewType(position: Int): Int {
        // The lookup runs once per narrated article for every call, and it returns on the first
        // title match. For example, with narrated titles {"A"} and teasers "A" then "B", position
        // 0 gets TYPE_NARRATED and position 1 gets TYPE_NO_NARRATED. With an empty narrated list,
        // every row is plain.
        for (narratedArticle in narratedArticlesList) {
            val copyFormattedTeasersList= differ.currentList
            if (copyFormattedTeasersList[position].title== narratedArticle.title){
                return TYPE_NARRATED
            }
        }
        return TYPE_NO_NARRATED
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // The holder type, set by getItemViewType, picks which bind is used. Only ArticleTeaser
        // receives the narrated list, for its duration label and play button.
        if (holder is ArticleTeaser){
            val copyFormattedTeasersList= differ.currentList
            val item = copyFormattedTeasersList[position]
            (holder).bind(item, narratedArticlesList, moduleConfiguration)
        }
        else if (holder is ArticleTeaserWithoutNarrated){
            val copyFormattedTeasersList= differ.currentList
            val item = copyFormattedTeasersList[position]
            (holder).bind(item, moduleConfiguration)
        }


    }

    /**
     * Pending Glide loads and images are cleared only for ArticleTeaser holders, covering both its
     * blurred background and its main image. ArticleTeaserWithoutNarrated drops its previous
     * background request inside applyProcessedImage instead.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ArticleTeaser -> {
                Glide.with(holder.articleTeaserBackgroundImage.context).clear(holder.articleTeaserBackgroundImage)
                Glide.with(holder.articleTeaserImage.context).clear(holder.articleTeaserImage)
            }
        }
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * The differ compares the new list against the current one with DIFF_CALLBACK and dispatches
     * insert, remove, move and change events to this adapter.
     */
    fun submitList(list: List<FormattedTeaser>){
        differ.submitList(list)
    }

    /**
     * Only the field is swapped, with no notify call. Rows already laid out keep their view type
     * and duration until they are rebound, so register before submitList for the first layout to
     * pick the right card types.
     */
    fun registerListOfNarratedArticles(list: List<NarratedArticle>){
        narratedArticlesList= list
    }

    /**
     * The card for teasers whose title matches a narrated article. Besides the text and images, it
     * shows the audio duration and a play button.
     */
    class ArticleTeaser
    constructor(itemView: View, moduleConfiguration: ArticleTeaserModuleConfiguration,
        private val interaction: Interaction?
    ): RecyclerView.ViewHolder(itemView) {

        val articleTeaserLinearLayout: ConstraintLayout = itemView.findViewById(R.id.ll_article_teaser_module)
        val articleTeaserHeadline = itemView.findViewById<TextView>(R.id.article_teaser_headline)
        val articleSubtitle = itemView.findViewById<TextView>(R.id.article_teaser_subtitle_text)
        val articlePageNumber = itemView.findViewById<TextView>(R.id.article_teaser_page_number)
        val llContent: LinearLayout = itemView.findViewById(R.id.ll_content)
        val articleTeaserBackgroundImage = itemView.findViewById<ImageView>(R.id.article_teaser_blured_image)
        val articleTeaserImage = itemView.findViewById<ImageView>(R.id.article_teaser_image)
        val narratedTeaserContainer = itemView.findViewById<ConstraintLayout>(R.id.narrated_teaser_layout_container)
        val playNarratedTeaserBtn= itemView.findViewById<ImageButton>(R.id.play_narrated_article_teaser)
        var narratedTeaserDuration: TextView = itemView.findViewById(R.id.article_audio_duration_tv)
        // Set by bind. The click listener from init reads it, so a tap before the first bind would
        // hit the non-null assertion.
        var boundItem: FormattedTeaser? = null

        init {

            // Color.parseColor throws IllegalArgumentException on an unknown colour string. A bad
            // configured value is therefore logged and the layout's own background is kept.
            try {
                val backgroundColor = moduleConfiguration.moduleItemBackgroundColor
                if (!backgroundColor.isNullOrEmpty()) {
                    articleTeaserLinearLayout.setBackgroundColor(Color.parseColor(backgroundColor))
                }
            } catch(e: IllegalArgumentException){
                Logging.debug(this, "error parsing color in article teaser adapter")
            }

            // Registered once per holder, not per bind. It reports the current adapterPosition and
            // whatever item was bound last.
            articleTeaserLinearLayout.setOnClickListener{
                interaction?.onItemSelected(
                    adapterPosition,
                    boundItem!!.teaser)
            } }

        fun bind(item: FormattedTeaser, narratedArticles: List<NarratedArticle>, moduleConfiguration: ArticleTeaserModuleConfiguration) {

            this.boundItem = item

            // Without an image URL, both the image and the narrated container are hidden, so the
            // duration label and play button vanish along with the picture.
            if (item.imageURL.isNullOrEmpty()) {
                articleTeaserImage.visibility = View.GONE
                narratedTeaserContainer.visibility= View.GONE
            } else {
                articleTeaserImage.visibility = View.VISIBLE
                narratedTeaserContainer.visibility= View.VISIBLE
            }

            articleTeaserHeadline.text = item.title
            ImposeModuleSettingsHelper().imposeTextSettings(ContextHolder.getInstance().context, articleTeaserHeadline,
                    moduleConfiguration.moduleItemHeadlineSize, moduleConfiguration.moduleItemHeadlineFont,
                    moduleConfiguration.moduleItemHeadlineColor)
            articleSubtitle.text = item.formattedBlurb
            ImposeModuleSettingsHelper().imposeTextSettings(ContextHolder.getInstance().context, articleSubtitle,
                    moduleConfiguration.moduleItemSubheadlineSize, moduleConfiguration.moduleItemSubheadlineFont,
                    moduleConfiguration.moduleItemSubheadlineColor)

            // Runs once, just before the next draw, when llContent has been measured. It trims the
            // subtitle to the number of whole lines that fit. For example, a measured height of
            // 200 px with padding 10 + 10 and a line height of 45 gives 180 / 45 = 4 lines. The
            // remainder is dropped by integer division.
            OneShotPreDrawListener.add(llContent){
                val availableHeight = articleSubtitle.measuredHeight -
                        articleSubtitle.paddingTop -
                        articleSubtitle.paddingBottom
                val lineHeight = articleSubtitle.lineHeight
                val maxLines = availableHeight / lineHeight

                // maxLines and the invalidate are set only when the count differs, which avoids
                // extra redraws when a recycled holder already has the right value.
                if(articleSubtitle.maxLines != maxLines) {
                    articleSubtitle.maxLines = maxLines
                    articleSubtitle.postInvalidate()
                }
            }

            // This is where the info about the duration (minutes) of the narrated article is being added
            //      as well as the clickListener for playing the audio file
            for (narratedArticle: NarratedArticle in narratedArticles){
                if (item.teaser.title == narratedArticle.title){
                    // The minute string from convertSeconds is reduced to its digit characters and
                    // parsed back to an Int. That Int selects the plural form and is formatted
                    // into the label.
                    val minutes = convertSeconds(narratedArticle.duration).filter { it.isDigit() }.toInt()
                    val minutesText = ContextHolder.getInstance().appResources.getQuantityString(R.plurals.minutes, minutes).format(minutes)
                    var timeValue = minutesText

                    // Durations under 60 seconds give 0 minutes, so the label switches to the
                    // seconds plural. For example, 45 s gives 45 / 60 = 0 minutes and shows the
                    // seconds form built with 45.
                    if (minutes == 0) {
                        timeValue = ContextHolder.getInstance().appResources.getQuantityString(R.plurals.seconds, narratedArticle.duration.toInt()).format(narratedArticle.duration)
                    }
                    narratedTeaserDuration.text=timeValue
                }
            }

            // The listener is replaced on every bind, so it always uses the current item. It
            // starts playback for each narrated article whose title equals the item's title.
            playNarratedTeaserBtn.setOnClickListener{
                for (narratedArticle: NarratedArticle in narratedArticles){
                    if (item.title==narratedArticle.title) {
                        interaction?.launchAudioPlayback(narratedArticle)
                    }
                }
            }

            // Only the digits of formattedPage are kept and then put after the localized page
            // prefix. For example, a formatted page containing 12 becomes prefix + " 12".
            val text = item.formattedPage.filter { it.isDigit() }
            val pagePrefix = ContextHolder.getInstance().vlResources.getString(R.string.article_teaser_page)
            articlePageNumber.text = "$pagePrefix $text"

            // Wide image: center it without a background
            if(item.imageHeight* 1.1f < item.imageWidth) {
                articleTeaserImage.scaleType = ImageView.ScaleType.CENTER

                // Set background to none for wide images
                articleTeaserBackgroundImage.visibility = View.GONE

                Glide.with(articleTeaserImage.context)
                    .load(item.imageURL)
                    .apply(RequestOptions()
                        .error(R.drawable.missing_image_landscape))
                    .transition(DrawableTransitionOptions().crossFade(400))
                    .into(articleTeaserImage)
            }
            // Portrait image: fit it and put a blurred copy of the image behind it
            else if (item.imageHeight > item.imageWidth) {
                articleTeaserImage.scaleType = ImageView.ScaleType.FIT_CENTER
                articleTeaserBackgroundImage.scaleType = ImageView.ScaleType.CENTER_CROP

                articleTeaserBackgroundImage.visibility = View.VISIBLE

                // The same URL is loaded twice, once blurred by
                // ArticleGlideSimpleBlurTransformation into the background and once unchanged into
                // the front image.
                Glide.with(articleTeaserBackgroundImage.context)
                    .load(item.imageURL)
                    .transition(DrawableTransitionOptions().crossFade(400))
                    .transform(ArticleGlideSimpleBlurTransformation())
                    .into(articleTeaserBackgroundImage)

                Glide.with(articleTeaserImage.context)
                    .load(item.imageURL)
                    .apply(RequestOptions()
                        .error(R.drawable.missing_image_landscape))
                    .transition(DrawableTransitionOptions().crossFade(400))
                    .into(articleTeaserImage)
            }
            // Square image
            else {
                articleTeaserImage.scaleType = ImageView.ScaleType.FIT_CENTER

                articleTeaserBackgroundImage.visibility = View.VISIBLE

                // This branch catches square images and also images up to 1.1 times wider than
                // tall. Unlike the portrait branch, it leaves the background view's scaleType as
                // it was.
                Glide.with(articleTeaserBackgroundImage.context)
                    .load(item.imageURL)
                    .transition(DrawableTransitionOptions().crossFade(400))
                    .transform(ArticleGlideSimpleBlurTransformation())
                    .into(articleTeaserBackgroundImage)

                Glide.with(articleTeaserImage.context)
                    .load(item.imageURL)
                    .apply(RequestOptions()
                        .error(R.drawable.missing_image_landscape))
                    .transition(DrawableTransitionOptions().crossFade(400))
                    .into(articleTeaserImage)
            }
        }

        // The integer division drops leftover seconds. The minute count is then formatted into the
        // na_play_time resource string.
        private fun convertSeconds(seconds: Long): String {
            // Whole hours are counted as minutes. For example, 3725 s gives 3725 / 60 = 62.
            val minutes = seconds.toInt() / 60

            return ContextHolder.getInstance().vlResources.getString(R.string.na_play_time, minutes)
        }
    }

    // View holder for teasers that have no narrated article
    class ArticleTeaserWithoutNarrated
    /**
     * Same card as ArticleTeaser, but without the duration and play controls. Instead of a blurred
     * copy, its background is tinted with a colour taken from the image itself.
     */
    constructor(itemView: View, moduleConfiguration: ArticleTeaserModuleConfiguration,
                private val interaction: Interaction?
    ): RecyclerView.ViewHolder(itemView) {

        val articleTeaserLinearLayout: ConstraintLayout = itemView.findViewById(R.id.ll_article_teaser_module)
        val articleTeaserHeadline = itemView.findViewById<TextView>(R.id.article_teaser_headline)
        val articleSubtitle = itemView.findViewById<TextView>(R.id.article_teaser_subtitle_text)
        val articlePageNumber = itemView.findViewById<TextView>(R.id.article_teaser_page_number)
        val llContent: LinearLayout = itemView.findViewById(R.id.ll_content)
        val articleTeaserBackgroundImage = itemView.findViewById<ImageView>(R.id.article_teaser_blured_image)
        val articleTeaserImage = itemView.findViewById<ImageView>(R.id.article_teaser_image)
        var boundItem: FormattedTeaser? = null
        // Holds the bitmap request that feeds the palette. It is kept so the next
        // applyProcessedImage can cancel it before this holder shows another teaser.
        private var backgroundTarget: CustomTarget<Bitmap>? = null


        init {

            try {
                val backgroundColor = moduleConfiguration.moduleItemBackgroundColor
                if (!backgroundColor.isNullOrEmpty()) {
                    articleTeaserLinearLayout.setBackgroundColor(Color.parseColor(backgroundColor))
                }
            } catch(e: IllegalArgumentException){
                Logging.debug(this, "error parsing color in article teaser adapter")
            }

            articleTeaserLinearLayout.setOnClickListener{
                interaction?.onItemSelected(
                    adapterPosition,
                    boundItem!!.teaser)
            } }

        fun bind(item: FormattedTeaser, moduleConfiguration: ArticleTeaserModuleConfiguration) {

            this.boundItem = item

            // Only the image view is toggled here. The background view's visibility is set later
            // by handleImageProcessing.
            if (item.imageURL.isNullOrEmpty()) {
                articleTeaserImage.visibility = View.GONE
            } else {
                articleTeaserImage.visibility = View.VISIBLE
            }

            articleTeaserHeadline.text = item.title
            ImposeModuleSettingsHelper().imposeTextSettings(ContextHolder.getInstance().context, articleTeaserHeadline,
                    moduleConfiguration.moduleItemHeadlineSize, moduleConfiguration.moduleItemHeadlineFont,
                    moduleConfiguration.moduleItemHeadlineColor)
            articleSubtitle.text = item.formattedBlurb
            ImposeModuleSettingsHelper().imposeTextSettings(ContextHolder.getInstance().context, articleSubtitle,
                    moduleConfiguration.moduleItemSubheadlineSize, moduleConfiguration.moduleItemSubheadlineFont,
                    moduleConfiguration.moduleItemSubheadlineColor)

            OneShotPreDrawListener.add(llContent){
                val availableHeight = articleSubtitle.measuredHeight -
                        articleSubtitle.paddingTop -
                        articleSubtitle.paddingBottom
                val lineHeight = articleSubtitle.lineHeight
                val maxLines = availableHeight / lineHeight

                if(articleSubtitle.maxLines != maxLines) {
                    articleSubtitle.maxLines = maxLines
                    articleSubtitle.postInvalidate()
                }
            }

            val text = item.formattedPage.filter { it.isDigit() }
            val pagePrefix = ContextHolder.getInstance().vlResources.getString(R.string.article_teaser_page)
            articlePageNumber.text = "$pagePrefix $text"

            // Decides scale type and background visibility from the image's aspect ratio, using
            // the same 1.1 wide threshold and the same portrait test as ArticleTeaser.bind.
            handleImageProcessing(item, articleTeaserImage, articleTeaserBackgroundImage)
        }


        private fun handleImageProcessing(
            formattedTeaser: FormattedTeaser,
            articleImageView: ImageView,
            articleBackgroundImageView: ImageView
        ) {
            // If the image is considerably wider than it is high, center it and remove the background
            if (formattedTeaser.imageHeight * 1.1f < formattedTeaser.imageWidth) {
                articleImageView.scaleType = ImageView.ScaleType.CENTER
                articleBackgroundImageView.visibility = View.GONE
                // A null background view tells applyProcessedImage to skip the palette request, so
                // wide images get no tint.
                applyProcessedImage(formattedTeaser, articleImageView, null)

            // if the image is taller than it is wide, fit it and colour the background from the image
            } else if (formattedTeaser.imageHeight > formattedTeaser.imageWidth) {
                articleImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                articleBackgroundImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                articleBackgroundImageView.visibility = View.VISIBLE
                applyProcessedImage(formattedTeaser, articleImageView, articleBackgroundImageView)

            // Should be a square image that also gets a background coloured from the image
            } else {
                articleImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                articleBackgroundImageView.visibility = View.VISIBLE
                applyProcessedImage(formattedTeaser, articleImageView, articleBackgroundImageView)
            }
        }

        private fun applyProcessedImage(
            formattedTeaser: FormattedTeaser,
            articleImageView: ImageView,
            articleBackgroundImageView: ImageView?
        ) {
            Glide.with(articleImageView.context)
                .load(formattedTeaser.imageURL)
                .apply(RequestOptions()
                    .error(R.drawable.missing_image_landscape))
                .transition(DrawableTransitionOptions().crossFade(400))
                .into(articleImageView)

            // Cancelling the previous bitmap load keeps an earlier teaser's result from reaching
            // this holder. It runs for every bind, wide images included.
            backgroundTarget?.let { Glide.with(articleImageView.context).clear(it) }
            backgroundTarget = null

            articleBackgroundImageView?.let {
                backgroundTarget = Glide.with(it.context)
                    .asBitmap()
                    .load(formattedTeaser.imageURL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Palette.generate works asynchronously. By the time onGenerated runs,
                            // the holder may have been rebound, hence the identity check against
                            // boundItem.
                            Palette.from(resource)
                                .generate(object : Palette.PaletteAsyncListener {
                                    override fun onGenerated(palette: Palette?) {
                                        // The comparison is by reference. Only the exact
                                        // FormattedTeaser instance passed to this call may set the
                                        // colour, and results for any other instance are dropped.
                                        if (boundItem !== formattedTeaser) return
                                        // Falls back to the vl_key_color resource when the palette
                                        // is null or has no dominant swatch.
                                        val bgColor = palette?.dominantSwatch?.rgb
                                            ?: ContextCompat.getColor(it.context, R.color.vl_key_color)
                                        it.setBackgroundColor(bgColor)
                                    }
                                })
                        }

                        // Nothing is released here because the bitmap is used only to build the
                        // palette. When a load is cleared, the colour already set stays on the
                        // background view.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        }

    }



    /**
     * Copies the fields the adapter needs out of a Teaser once, at construction. It also prepares
     * the styled blurb and the page string that bind displays.
     */
    class FormattedTeaser(val teaser: Teaser) {
        val title = teaser.title
        val imageURL = teaser.imageURL
        val imageWidth = teaser.imageWidth
        val imageHeight = teaser.imageHeight
        val externalID = teaser.refID
        /**
         * The blurb is parsed as HTML into a Spanned. API 24 and newer use legacy mode, older
         * devices use the single-argument form, and a null blurb gives an empty Spanned.
         */
        val formattedBlurb = if (teaser.blurb != null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(teaser.blurb, Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(teaser.blurb)
        else
            Html.fromHtml("")
        /**
         * The page string is resolved from resources when the object is built, so ContextHolder
         * must already hold its resources before any FormattedTeaser is created.
         */
        val formattedPage = ContextHolder.getInstance().vlResources.getString(R.string.module_article_teaser_page_number, teaser.page)
    }
}
