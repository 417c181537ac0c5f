/*
 * Shows the newest issue of the configured titles as a module: a cover image, a date title, an
 * optional subtitle, a "new" badge and, on big screens, a row of either section front pages or
 * related issues. initialize picks the mode and the title list, then calls updateContent, which
 * fetches provisionals from KioskRepository, keeps the first item and signals contentChanged so
 * that bindViewHolder fills the held view. createViewHolder inflates once and applies every
 * configured style, and the cached holder is dropped again in onDeAttach. The cover click, section
 * clicks and related clicks share one job field, so only one catalog opening runs at a time.
 */
package dk.velrotor.newest_issue

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.ProvisionalKt
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.model.ProvisionalSectionFrontPage
import com.velrotor.reader.base.model.json.modules.NewestIssueModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.utils.DateHelper
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Screen
import com.velrotor.reader.base.view.AspectImageView
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewestIssueModule @Inject constructor(
    val kioskRepository: KioskRepository,
    private val openCatalogHelper: OpenCatalogHelper,
    private val databaseHelper: DatabaseHelper
) : VLModule<NewestIssueViewHolder, NewestIssueModuleConfiguration>(),
    SectionAdapter.Interaction, RelatedAdapter.Interaction {

    companion object {
        /**
         * Crossfade length in milliseconds, used for both the background image and the cover
         * image.
         */
        const val GLIDE_CROSSFADE_DURATION = 400
        /**
         * Matched as a substring, so "https" sources also count as remote and go to Glide, while
         * any other value is looked up as a drawable name.
         */
        const val HT_PROTOCOL_TAG = "http"
        const val DIVIDER_LINE_ANIMATION_PERIOD = 500L
        const val ALPHA_FILL_COLOR = 1f
        const val ALPHA_EMPTY_COLOR = 0f
        /**
         * Lower bound for title auto-sizing, and the size the configured title size must exceed
         * before auto-sizing is switched on.
         */
        const val AUTO_SIZE_MIN_TEXT_SIZE = 12
        /**
         * Passed as both the step and the unit argument; 2 as a unit is
         * TypedValue.COMPLEX_UNIT_SP, so the auto-size bounds are in sp.
         */
        const val AUTO_SIZE_STEP_GRANULARITY = 2
    }

    /**
     * Both adapters get this module as their Interaction, so their item taps come back to
     * onSectionSelected and onRelatedSelected.
     */
    private val sectionAdapter by lazy { SectionAdapter(this) }
    private val relatedAdapter by lazy { RelatedAdapter(this) }

    override var viewType = 1

    /**
     * Holds the issue shown on screen; reading it before updateContent's first success throws,
     * which is why bindViewHolder checks provisionalLoaded first.
     */
    lateinit var provisionalItem: ProvisionalItem
    lateinit var provisional: ProvisionalKt
    /**
     * Filled only by the tablet related fetch in updateContent, and kept as it was when that fetch
     * fails.
     */
    private var related: ProvisionalKt? = null
    private var provisionalLoaded = false
    private var useRelated = false
    /**
     * Shared by the three open handlers, so while any opening is active, a tap on the cover, a
     * section or a related item is ignored.
     */
    private var openingCatalogJob: Job? = null
    private val transformation = TransformationUnitDisplay()
    private val TAG = NewestIssueModule::class.java.simpleName
    /**
     * Cached so createViewHolder hands back the same view on later calls; onAnyFrontpageLoaded
     * also reaches the divider through it.
     */
    private var viewHolder: NewestIssueViewHolder? = null
    // In case of tablet and related enabled this is needed to update the layout
    private var needsTabletLayout = false
    /**
     * Titles sent to the repository; null means initialize stopped early and no content is ever
     * fetched.
     */
    private var arrayOfTitles: Array<String>? = null

    /**
     * Refresh is skipped while the module is not visible; otherwise the fetch runs on the IO
     * dispatcher and updateContent ends the refreshing state on every path.
     */
    override fun onSwipeToRefresh() {
        if (!isVisible()) return
        showRefreshing()
        fragmentLifecycleScope.launch (Dispatchers.IO) { updateContent() }
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): NewestIssueViewHolder {
        // Returns the cached holder, so the styling below runs only on the first inflation after
        // creation or after onDeAttach.
        if (viewHolder != null) return viewHolder!!

        val view = layoutInflater.inflate(R.layout.newest_issue_module, parent, false)
        viewHolder = NewestIssueViewHolder(view)

        setBackgroundImage(viewHolder!!)
        setBackgroundColor(viewHolder!!)
        // Order matters: setTitleLayout sets size, color and font, and the two calls after it then
        // apply size, margins, font and color again to the same title view.
        setTitleLayout(viewHolder!!)
        // The subtitle font and size are applied only if the inflated subtitle already has text at
        // this point; the configured subtitle text itself is set inside the call regardless.
        setCustomSubTitle(view.context, viewHolder!!, viewHolder!!.newestIssueSubTitleTextView)
        imposeCustomTitle(view.context, viewHolder!!.newestIssueTitleTextView)
        imposeCustomTitleColor(viewHolder!!.newestIssueTitleTextView)

        return viewHolder!!
    }

    private fun imposeCustomTitle(context: Context, titleTextView: TextView?) {
        try {
            // Nothing is changed when the title view is missing or its text is empty when the view
            // is inflated.
            if (titleTextView != null && titleTextView.text != null && titleTextView.text.isNotEmpty()) {
                titleTextView.textSize = moduleConfiguration.moduleTitleSize
                if (!moduleConfiguration.moduleTitleFont.isNullOrEmpty()) {
                    LocalFonts().obtain(context, moduleConfiguration.moduleTitleFont!!, titleTextView)
                }
                // The top and right margins are kept from the current layout params, while the
                // left margin is replaced by the configured leftMargin and the bottom margin by
                // marginBelowTitle, both converted from dp to pixels.
                val topMargin =  (titleTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val bottomMargin =  (titleTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                titleTextView.layoutParams.let {
                    // A plain cast: if the params are not MarginLayoutParams, the resulting
                    // exception ends in the catch below, which only logs.
                    val mlp = titleTextView.layoutParams as ViewGroup.MarginLayoutParams
                    moduleConfiguration.marginBelowTitle
                    mlp.setMargins(
                        leftModuleMargin(titleTextView),
                        topMargin,
                        (titleTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                        transformation.dpToPx(moduleConfiguration.marginBelowTitle)
                    )
                    titleTextView.layoutParams = mlp
                }
            }
        } catch (e: Exception) {
            Logging.debug(this, "Parsing error custom title font and margin module called $TAG")
        }
    }

    /**
     * The result depends only on the configured leftMargin, converted from dp to pixels.
     */
    private fun leftModuleMargin(view: View): Int {
        val viewParent = view.layoutParams as (ViewGroup.MarginLayoutParams)

        return transformation.dpToPx(moduleConfiguration.leftMargin)
    }

    /**
     * An invalid or missing color string makes parseColor throw, and the title keeps whatever
     * color it already had.
     */
    private fun imposeCustomTitleColor(titleTextView: android.widget.TextView?) {
        try {
            titleTextView?.let {
                it.setTextColor(Color.parseColor(moduleConfiguration.moduleTitleColor))
            }
            return
        } catch (e: Exception) {
            Logging.debug(this, "Parsing error custom title color module called $TAG")
        }
    }

    /**
     * Called on every bind; until the first fetch succeeds only contentUpdated runs and the view
     * stays as inflated.
     */
    override fun bindViewHolder(holder: NewestIssueViewHolder, position: Int) {
        contentUpdated()

        if (!provisionalLoaded) return

        holder.newestIssueImageView?.run {
            loadFrontPageImage(this)
        }

        val title = provisionalItem.formattedPublicationDate

        holder.newestIssueTitleTextView?.apply {
            // The formatted date becomes the title with its first character made upper case in the
            // default locale.
            text = title.capitalize(Locale.getDefault())
        }

        holder.newestIssueImageView?.run {
            // The listener is set only after an issue has loaded, so a tap always has a
            // provisionalItem to open.
            setOnClickListener {
                onNewestIssueClick()
            }
        }

        if (moduleConfiguration.enableNewBanner == true) {
            checkForNewBadge(holder)
        }

        if (holder.frontpageRecyclerView != null) {

            holder.frontpageRecyclerView.setHasFixedSize(true)

            // With one front page or none the section list is emptied. For example, four front
            // pages with showFirstSection false submit pages 1 to 3, leaving out the first.
            if (!useRelated) {
                holder.frontpageRecyclerView.adapter = sectionAdapter
                if (provisionalItem.frontPages.size > 1) {
                    if (moduleConfiguration.showFirstSection)
                        sectionAdapter.submitList(provisionalItem.frontPages)
                    else
                        sectionAdapter.submitList(provisionalItem.frontPages.subList(1,provisionalItem.frontPages.size))
                } else {
                    sectionAdapter.submitList(emptyList())
                }
            }

            // In related mode the row is filled only after the related fetch has stored a result;
            // before that the adapter is not attached here.
            if (useRelated && related != null) {
                holder.frontpageRecyclerView.adapter = relatedAdapter
                relatedAdapter.submitList(related!!.provisionalItems)
            }

        }
        // The divider, subtitle and row appear only on big screens and only when one of the
        // adapters has items; on phones they are always hidden, including a subtitle made visible
        // by setCustomSubTitle.
        if (needsTabletLayout && (relatedAdapter.itemCount > 0 || sectionAdapter.itemCount >= 1)) {
            holder.whiteBar?.invalidate()
            // The divider starts fully transparent and fades in over DIVIDER_LINE_ANIMATION_PERIOD
            // milliseconds.
            holder.whiteBar?.alpha = ALPHA_EMPTY_COLOR
            holder.whiteBar?.visibility = View.VISIBLE
            holder.newestIssueSubTitleTextView?.visibility = View.VISIBLE
            holder.frontpageRecyclerView?.visibility = View.VISIBLE
            holder.whiteBar?.animate()
                ?.alpha(ALPHA_FILL_COLOR)
                ?.setDuration(DIVIDER_LINE_ANIMATION_PERIOD)
        } else {
            holder.whiteBar?.visibility = View.GONE
            holder.newestIssueSubTitleTextView?.visibility = View.GONE
            holder.frontpageRecyclerView?.visibility = View.GONE
        }
    }

    private fun setCustomSubTitle(context: Context, holder: NewestIssueViewHolder, subTitleTextColor: TextView?) {
        try {
            when {
                // The subtitle gets the title font, not a font of its own, and a size only when
                // moduleSubTitleSize is set.
                subTitleTextColor != null && subTitleTextColor.text != null && subTitleTextColor.text.isNotEmpty() -> {
                    if (moduleConfiguration.moduleSubTitleSize != null) {
                        subTitleTextColor.textSize = moduleConfiguration.moduleSubTitleSize!!.toFloat()
                    }
                    if (!moduleConfiguration.moduleTitleFont.isNullOrEmpty()) {
                        LocalFonts().obtain(
                            context,
                            moduleConfiguration.moduleTitleFont!!,
                            subTitleTextColor
                        )
                    }
                }
            }
            when {
                // A configured subtitle replaces the layout text and is made visible; an empty or
                // null one leaves the layout text as it is.
                !moduleConfiguration.moduleSubTitle.isNullOrEmpty() -> {
                    holder.newestIssueSubTitleTextView?.text = moduleConfiguration.moduleSubTitle
                    holder.newestIssueSubTitleTextView?.visibility = View.VISIBLE
                }
            }
            when {
                // A bad color string throws here after the text is set, so the text stays and only
                // the color is skipped.
                !moduleConfiguration.moduleSubTitleColor.isNullOrEmpty() -> {
                    holder.newestIssueSubTitleTextView?.setTextColor(
                        Color.parseColor(
                            moduleConfiguration.moduleSubTitleColor
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Logging.debug(this, "Parsing custom subtitle error in Newest Issue module")
        }
    }

    private fun setBackgroundImage(holder: NewestIssueViewHolder) {
        // With background images disabled, the layout's own background image is left untouched.
        if (moduleConfiguration.enableBackgroundImage) {
            try {
                val bgImageResource = checkForBackgroundImage()
                // Sources without "http" are treated as drawable names in the app resources; any
                // exception on the way is only logged and no image is set.
                if (!bgImageResource?.contains(HT_PROTOCOL_TAG)!!) {
                    val backgroundImageResourceLocal =
                        ContextHolder.getInstance().appResources.getIdentifier(
                            bgImageResource,
                            "drawable",
                            holder.view.context.packageName
                        )
                    holder.newestIssueBackgroundImageView?.setImageResource(
                        backgroundImageResourceLocal
                    )
                } else {
                    if (!bgImageResource.isNullOrEmpty()) {
                        Glide.with(holder.view.context)
                            .load(bgImageResource)
                            .transition(DrawableTransitionOptions().crossFade(GLIDE_CROSSFADE_DURATION))
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    holder.newestIssueBackgroundImageView?.setImageDrawable(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    holder.newestIssueBackgroundImageView?.setImageDrawable(placeholder)
                                }
                            })
                    }
                }
            } catch (e: Exception) {
                Logging.debug(
                    TAG,
                    "Error on setting the background image into NewestIssueModule"
                )
            }
        }
    }

    /**
     * The screen picks one source; only when that one is null does the generic
     * backgroundImageSource apply. For example, a tablet in landscape with no landscape source
     * uses backgroundImageSource, even when a portrait source is set.
     */
    private fun checkForBackgroundImage(): String? {
        // consider landscape format on a big screen,
        // falling back to the generic background image
        return when {
            Screen.isBigScreen() -> {
                when {
                    Screen.isInLandscape() -> {
                        moduleConfiguration.backgroundImageSourceTabletLandscape
                    }
                    else -> {
                        moduleConfiguration.backgroundImageSourceTabletPortrait
                    }
                }
            }
            else -> {
                moduleConfiguration.backgroundImageSourcePhone
            }
        } ?: run {
            moduleConfiguration.backgroundImageSource
        }
    }

    private fun setBackgroundColor(holder: NewestIssueViewHolder) {
        if (!moduleConfiguration.moduleBackgroundColor.isNullOrEmpty()) {
            try {
                // Only an IllegalArgumentException from a bad color string is caught here; the
                // background is then left as in the layout.
                holder.constSectionsModule.setBackgroundColor(
                    Color.parseColor(moduleConfiguration.moduleBackgroundColor)
                )
            } catch (e: IllegalArgumentException) {
                Logging.debug(this, "Parsing color error publication module")
            }
        }
    }

    private fun setTitleLayout(holder: NewestIssueViewHolder) {
        holder.newestIssueTitleTextView?.let { newestIssueTitleTextView ->
            // Set title custom color
            if (!moduleConfiguration.moduleTitleColor.isNullOrEmpty()) {
                try {
                    newestIssueTitleTextView.setTextColor(
                        Color.parseColor(moduleConfiguration.moduleTitleColor)
                    )
                } catch (e: IllegalArgumentException) {
                    Logging.debug(this, "Parsing color title error newestIssueModule module")
                }
            }

            val textSize = moduleConfiguration.moduleTitleSize
            // The size is truncated to whole units for auto-sizing. For example, 24.5 gives a
            // range of 12 to 24 in steps of 2, while 12.0 gives 12, which is not above the
            // minimum, so auto-sizing stays off.
            val maxTextSize = textSize.toInt()
            newestIssueTitleTextView.textSize = textSize
            // Set auto resize
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && maxTextSize > AUTO_SIZE_MIN_TEXT_SIZE) {
                newestIssueTitleTextView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                newestIssueTitleTextView.setAutoSizeTextTypeUniformWithConfiguration(
                    AUTO_SIZE_MIN_TEXT_SIZE,
                    maxTextSize,
                    AUTO_SIZE_STEP_GRANULARITY,
                    AUTO_SIZE_STEP_GRANULARITY
                )
            }

            if (!moduleConfiguration.moduleTitleFont.isNullOrEmpty()) {
                LocalFonts().obtain(
                    holder.view.context,
                    moduleConfiguration.moduleTitleFont!!,
                    newestIssueTitleTextView
                )
            }
        }
    }

    private fun loadFrontPageImage(newestIssueImageView: AspectImageView) {
        // Setting the aspect ratio before loading lets the view size itself from the largest front
        // page's width and height.
        provisionalItem.largestFrontPage?.run {
            newestIssueImageView.setAspectRatio(width, height)
        }

        // Today's and tomorrow's editions are loaded with high priority

        val isTodayEdition = provisionalItem.publicationDate == DateHelper.getTodaysDate()
                || provisionalItem.publicationDate == DateHelper.getTomorrowsDate()

        // The original size is requested and the fetched source data is kept in the disk cache; on
        // failure the front page placeholder is shown.
        Glide.with(newestIssueImageView)
            .load(provisionalItem.coverImageUrl)
            .apply(
                (
                RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.card_front_page_placeholder)
                    .priority(
                        if (isTodayEdition) Priority.HIGH
                        else Priority.NORMAL
                    )
                )
            )
            .transition(DrawableTransitionOptions().crossFade(GLIDE_CROSSFADE_DURATION))
            .into(newestIssueImageView)
    }

    private fun checkForNewBadge(holder: NewestIssueViewHolder) {
        
        val customer = provisionalItem.customer
        // With no stored catalog for this customer and catalog, the badge visibility is left
        // untouched.
        val catalog = databaseHelper.getCatalog(customer, provisionalItem.catalog)

        if (catalog != null) {
            val shouldReload = catalog.run {
                // The badge shows only when a stored version above zero is older than the fetched
                // one. For example, stored 3 and fetched 5 show the badge, while stored 0 or
                // stored 5 hides it.
                if (spreadVersion > 0) spreadVersion < provisionalItem.spreadVersion else false
            }

            if (shouldReload) {
                holder.newBadgeView?.visibility = View.VISIBLE

                holder.newBadgeText?.let {
                    holder.newBadgeText.text = ContextHolder.getInstance().vlResources.getString(R.string.new_badge_text)
                }
                
            } else {
                holder.newBadgeView?.visibility = View.GONE
            }
        }
    }

    private fun onNewestIssueClick() {
        if (openingCatalogJob != null && openingCatalogJob?.isActive!!) return
        // Loading is shown before opening and hidden after the call returns, all inside the job
        // that blocks further taps until it ends.
        openingCatalogJob = fragmentLifecycleScope.launch (Dispatchers.IO) {
            showLoading()
            openCatalogHelper.openProvisionalOrDownload(
                provisionalItem,
                dialogHelper!!
            )
            hideLoading()
        }
    }

    /**
     * Dropping the cached holder makes the next createViewHolder inflate and style a new view.
     */
    override fun onDeAttach(holder: NewestIssueViewHolder) {
        viewHolder = null
    }

    override fun onSectionSelected(position: Int, item: ProvisionalSectionFrontPage) {
        if (openingCatalogJob != null && openingCatalogJob?.isActive!!) return
        openingCatalogJob = fragmentLifecycleScope.launch (Dispatchers.IO) {
            showLoading()
            // Same guard and flow as a cover tap, but the catalog is opened at the tapped
            // section's page number.
            openCatalogHelper.openProvisionalOrDownload(
                provisionalItem,
                dialogHelper!!,
                item.pageNumber
            )
            hideLoading()
        }

    }

    override fun onRelatedSelected(position: Int, item: ProvisionalItem) {
        if (openingCatalogJob != null && openingCatalogJob?.isActive!!) return
        openingCatalogJob = fragmentLifecycleScope.launch (Dispatchers.IO) {
            showLoading()
            // Opens the tapped related issue rather than the newest one shown on the cover.
            openCatalogHelper.openProvisionalOrDownload(item, dialogHelper!!)
            hideLoading()
        }
    }

    override fun onAnyFrontpageLoaded() {

        // Does nothing when no holder is cached, for example after onDeAttach.
        viewHolder?.whiteBar?.animate()
            ?.alpha(ALPHA_FILL_COLOR)
            ?.setDuration(DIVIDER_LINE_ANIMATION_PERIOD)
    }

    override suspend fun initialize() {
    moduleConfiguration.let {
            if (it.mode != null) {
                // Only the exact mode string "related" switches to related issues; any other or
                // missing mode uses sections.
                if (it.mode == "related") {
                    useRelated = true
                }
            }
            needsTabletLayout = Screen.isBigScreen()
            // Module titles win over the region's list of titles; with neither set the module
            // keeps null titles.
            if (moduleConfiguration.titles != null) {
                arrayOfTitles = moduleConfiguration.titles?.toTypedArray()
            } else if (regionConfiguration?.listOfTitles != null) {
                arrayOfTitles = regionConfiguration?.listOfTitles!!.toTypedArray()
            } else {
                arrayOfTitles = null
            }
            // let is inline, so this return leaves initialize itself, skipping swipe-to-refresh,
            // contentReady and the fetch.
            if (arrayOfTitles == null) return

            needsSwipeToRefresh(true)

            contentReady() // For the initial content. We need this in any case
            // The first fetch runs inside initialize, after contentReady.
            updateContent()
        }
    }

    override fun onAttach(holder: NewestIssueViewHolder) { }

    override fun requiredContent() = true

    suspend fun updateContent() {

        // Any exception from the fetch, including the !! on arrayOfTitles, is only logged.
        // stopRefreshing is called whether or not items arrive.
        kotlin.runCatching {
            // Any exception from the fetch, including the !! on arrayOfTitles, ends in onFailure
            // below.
            kioskRepository.getProvisionalsCoroutine(arrayOfTitles!!)
        }.onSuccess { provisional ->
            if (provisional.provisionalItems.isNullOrEmpty()) {
                stopRefreshing()
                return@onSuccess
            }

            // The module always shows the first item of the response.
            provisionalItem = provisional.provisionalItems!!.first()
            provisionalLoaded = true


            contentChanged()
            stopRefreshing()

            // Related issues are fetched only on big screens in related mode, in a separate job,
            // so the newest issue is shown before they arrive.
            if (needsTabletLayout && useRelated) {
                fragmentLifecycleScope.launch (Dispatchers.IO) {
                    val related = kotlin.runCatching {
                        // The newest issue's payload is passed along with the configured tags,
                        // match rules, limit and dates.
                        kioskRepository.getRelatedCoroutine(
                            arrayOfTitles!!,
                            arrayOf(provisionalItem.payload),
                            moduleConfiguration.tags,
                            moduleConfiguration.matchTags,
                            moduleConfiguration.tagsCombinationMode,
                            moduleConfiguration.limit,
                            moduleConfiguration.dates
                        )
                    }.getOrElse {
                        Logging.debug(this, "** NewestIssueModule failed to update related content")
                        // A failed related fetch logs and ends the job without contentChanged or
                        // stopRefreshing, and the stored related result stays as it was.
                        return@launch
                    }
                    // The qualified name is needed because the local val of the same name shadows
                    // the field.
                    this@NewestIssueModule.related = related
                    contentChanged()
                    stopRefreshing()
                }

            }
        }.onFailure {
            // The refresh indicator is stopped on failure too, so a failed swipe does not leave it
            // spinning.
            Logging.debug(this, "** NewestIssueModule failed to updateContent")
            stopRefreshing()
        }

    }
}
