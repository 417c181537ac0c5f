/*
 * Loads provisional items for the configured titles from the kiosk repository and shows them in a
 * grid inside a host module list. The load can instead run a related query keyed on the first
 * item's payload. `initialize` sets the mode, the adapter and the column count, then runs
 * `updateContent`; swipe-to-refresh reruns the same load. Each successful load sets
 * `needsDisplay`, which `isVisible` reads, and then calls `visibilityChanged`. Binding applies the
 * configured title styling, background colour and margins, and item taps start at most one
 * catalog-opening job at a time.
 */
package dk.velrotor.publication

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import com.velrotor.reader.base.model.ProvisionalKt
import com.velrotor.reader.base.model.json.modules.PublicationModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Screen
import com.velrotor.reader.base.utils.extensions.setSpanCountOnRecyclerView
import com.velrotor.reader.base.view.CheckModuleTitle
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class PublicationModule @Inject constructor(
    private val kioskRepository: KioskRepository,
    private val openCatalogHelper: OpenCatalogHelper
) :
    VLModule<PublicationViewHolder, PublicationModuleConfiguration>(),
    PublicationAdapter.Interaction {

    override var viewType: Int = 11
    /**
     * Assigned only by a successful load in `updateContent`, so reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var related: ProvisionalKt
    /**
     * Kept so `onItemSelected` can ignore taps while a previous open is still running.
     */
    private var openingCatalogJob: Job? = null
    private val TAG = PublicationModule::class.java.simpleName
    private var adapter: PublicationAdapter? = null
    /**
     * Span count passed to the recycler in `createViewHolder`; `initialize` sets it to 4 on big
     * screens and 2 otherwise.
     */
    private var columns = 2
    private var useRelated = false
    private val transformation = TransformationUnitDisplay()
    private val checkTitle = CheckModuleTitle()


    /**
     * Device hiding takes priority, so content alone cannot make the module visible on a hidden
     * device.
     */
    override fun isVisible(): Boolean {
        return when {
            hideForDevice() -> false
            needsDisplay -> true
            else -> false
        }
    }

    /**
     * Stays false until a load returns at least one item; a failed or skipped load leaves the
     * previous value in place.
     */
    private var needsDisplay = false

    override suspend fun initialize() {
        // The plain provisional list is the default (mode "titles"); any other mode, or a null
        // one, switches to related mode.
        useRelated =
            (moduleConfiguration.mode == null || moduleConfiguration.mode != "titles")
        // Created before the first load so that `submitList` reaches it; until then the `?.` calls
        // drop any submission.
        adapter = PublicationAdapter(this, moduleConfiguration.fillContainer)
        columns =
            if (Screen.isBigScreen()) 4 else 2
        needsSwipeToRefresh(true)
        updateContent()
    }

    override fun onSwipeToRefresh() {
        // Hidden modules ignore the gesture, so a module that was not shown has no way to be
        // refreshed.
        if (!isVisible()) return

        showRefreshing()
        // `stopRefreshing` runs after `updateContent` returns, including its early returns, so the
        // indicator is cleared on failure too.
        fragmentLifecycleScope.launch(Dispatchers.Main) {
            updateContent()
            stopRefreshing()
        }
    }

    suspend fun updateContent() {
        // Titles from the module configuration take precedence over the region's list; if both are
        // null the method logs and leaves the current items and visibility unchanged.
        val titles = moduleConfiguration.titles?.toTypedArray() ?: regionConfiguration?.listOfTitles?.toTypedArray()
        if (titles == null) {
            Logging.debug(
                this,
                "$TAG failed to setup with this configuration: $moduleConfiguration"
            )
            return
        }
        // `runCatching` turns any thrown exception into null, and the method then returns with the
        // current list and visibility untouched.
        val provisionalsResult = runCatching {
            kioskRepository.getProvisionalsCoroutine(
                arrayOf(*titles))
        }.getOrNull() ?: return

        if (!useRelated) {
            related = provisionalsResult
            needsDisplay = related.provisionalItems.size > 0

            // Drops the newest item. For example, 3 fetched items give an adapter list of 2, while
            // `needsDisplay` is still computed from the full count of 3.
            if (moduleConfiguration.skipLatestPublication && needsDisplay) {
                // Works on a mutable copy so the list held in `related` keeps its first item.
                val removeList = related.provisionalItems.toMutableList()
                removeList.removeAt(0)
                adapter?.submitList(removeList)
            } else {
                adapter?.submitList(related.provisionalItems)
            }

            // Lets the host re-read `isVisible` after `needsDisplay` may have changed.
            visibilityChanged()

            return
        }

        // The related query is keyed on the payload of the first provisional item; with none
        // there is nothing to relate to.
        val latestProvisional = provisionalsResult.provisionalItems.firstOrNull() ?: return
        // Filters the related query by the configured tags, tag matching, combination node, limit
        // and dates; a failure here also returns silently.
        val relatedResult = runCatching {
            kioskRepository.getRelatedCoroutine(
                arrayOf(*titles),
                arrayOf(latestProvisional.payload),
                moduleConfiguration.tags,
                moduleConfiguration.matchTags,
                moduleConfiguration.tagsCombinationNode,
                moduleConfiguration.limit,
                moduleConfiguration.dates
            )
        }.getOrNull() ?: return

        // From here the related result is handled exactly as the plain list is above.
        related = relatedResult
        needsDisplay = related.provisionalItems.size > 0

        if (moduleConfiguration.skipLatestPublication && needsDisplay) {
            val removeList = related.provisionalItems.toMutableList()
            removeList.removeAt(0)
            adapter?.submitList(removeList)
        } else {
            adapter?.submitList(related.provisionalItems)
        }

        visibilityChanged()
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PublicationViewHolder {

        // Full-container mode uses its own layout and skips the recycler margin applied below.
        val view = if(moduleConfiguration.fillContainer){
             layoutInflater.inflate(
                R.layout.publication_module_fullscreen,
                parent,
                false
            )
        }else{
             layoutInflater.inflate(
                R.layout.publication_module,
                parent,
                false
            )
        }

        return PublicationViewHolder(view).apply {
            recyclerView.setSpanCountOnRecyclerView(columns)
            recyclerView.setHasFixedSize(true)
            // Leaves nested scrolling on so the inner grid can scroll inside its container.
            recyclerView?.isNestedScrollingEnabled = true
            if (!moduleConfiguration.fillContainer) {
                applyRecyclerViewMargin(this.recyclerView)
            }
        }
    }

    override fun bindViewHolder(holder: PublicationViewHolder, position: Int) {
        // The module owns a single adapter, and every bind attaches that same instance.
        holder.recyclerView.adapter = adapter
        // `checkTitle` receives the configured title before the custom styling below, which skips
        // a title view whose text is empty.
        checkTitle.check(moduleConfiguration.moduleTitle,holder.tvModuleTitle)
        if (holder.tvModuleTitle != null) {
            imposeCustomTitle(holder.view.context,holder.tvModuleTitle)
            imposeCustomTitleColor(holder.tvModuleTitle)
        }

        // A null or empty colour keeps the layout's background; an unparsable string is logged and
        // also keeps it.
        val backgroundColor = moduleConfiguration.moduleBackgroundColor
        if (backgroundColor != null && backgroundColor.isNotEmpty()) {
            try {
                val color = Color.parseColor(backgroundColor)
                holder.constPublicationModule.setBackgroundColor(color)
            } catch (e: IllegalArgumentException) {
                Logging.debug(this, "Parsing color error publication module")
            }
        }

        if(holder.constPublicationModule != null) {
            imposeCustomTopMargin(holder.constPublicationModule)
        }
    }

    override fun onItemSelected(item: ProvisionalKt.ProvisionalItem) {
        // A new job starts only when none exists or the last one has finished, so taps during an
        // open are ignored.
        if (openingCatalogJob == null || openingCatalogJob?.isActive == false) {
            // Runs on the IO dispatcher, and `hideLoading` follows only after
            // `openProvisionalOrDownload` returns.
            openingCatalogJob = fragmentLifecycleScope.launch(Dispatchers.IO) {
                showLoading()
                openCatalogHelper.openProvisionalOrDownload(item, this@PublicationModule.dialogHelper!!)
                hideLoading()
            }
        }
    }

    /**
     * Called back by the adapter for each item's date; when dates are off the view is removed from
     * layout rather than blanked.
     */
    override fun onDateReady(date: String, itemDateTv: TextView) {
        if (moduleConfiguration.showDate)
            itemDateTv.text = date
        else
            itemDateTv.visibility = View.GONE
    }

    override fun onAttach(holder: PublicationViewHolder) {
        // do nothing
    }

    override fun onDeAttach(holder: PublicationViewHolder) {
        // do nothing
    }

    /**
     * Applies the configured size, font and margins only to a title that has text; any exception
     * stops the remaining steps and is logged.
     */
    private fun imposeCustomTitle(context: Context,title:TextView?) {
        if(title == null) return
        try {
            val text = title.text
            if (text.isNullOrEmpty()) return
            val size = moduleConfiguration.moduleTitleSize
            size?.let {
                title.textSize = it
            }

            moduleConfiguration.moduleTitleFont.let {
                if (it != null && it.isNotEmpty()) {
                    val localFonts = LocalFonts()
                    localFonts.obtain(context, it, title)
                }
            }
            // The existing top and right margins are kept, the left margin is replaced by the
            // configured left margin and the bottom by `marginBelowTitle`, both converted from dp
            // to pixels.
            val topMargin = (title?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val bottomMargin = (title?.layoutParams as? MarginLayoutParams)?.bottomMargin?:0
            val marginBelowTitle = transformation.dpToPx(
                moduleConfiguration.marginBelowTitle
            )

            val params = title!!.layoutParams as MarginLayoutParams
                params.setMargins(leftModuleMargin(), topMargin,
                        (title?.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                    marginBelowTitle)
            title.layoutParams = params

        } catch (e: Exception) {
            Logging.debug(this, "Parsing custom title error publication module")
        }
    }

    private fun imposeCustomTitleColor(title: TextView?) {
        try {
            // If the configured colour cannot be parsed, the exception is logged and the title
            // keeps its current colour.
            title?.setTextColor(Color.parseColor(moduleConfiguration.moduleTitleColor))
        }catch (e:Exception){
            Logging.debug(this, "Parsing error custom title color module called ${TAG}")
        }
    }

    private fun leftModuleMargin():Int{
        return  moduleConfiguration.leftMargin.let {
            transformation.dpToPx(it)
        }
    }

    /**
     * Replaces only the top margin and only when `marginAboveTitle` is set; the other three
     * margins are copied from the current params.
     */
    private fun imposeCustomTopMargin(view:View) {
        try {
            val topMargin = moduleConfiguration.marginAboveTitle
                val topMarginStart = (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val topMargin2 = moduleConfiguration.marginAboveTitle
            if(topMargin2 != null){
                val dp = transformation.dpToPx(
                    topMargin2
                )
                val params = view.layoutParams as MarginLayoutParams
                params.setMargins((view?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0, dp,(view?.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0, (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

                view.layoutParams = params
            }
        }catch(e:NumberFormatException){
            Logging.debug(this, "Parsing marginAboveTitle error publication module")
        }
    }
}
