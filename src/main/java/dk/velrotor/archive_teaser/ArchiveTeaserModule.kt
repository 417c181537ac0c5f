/*
 * Renders a configurable module that shows a titled list of archive teasers and opens a catalog
 * when one is picked. initialize builds one adapter and starts the first download, and
 * swipe-to-refresh repeats that download. The download runs in the fragment lifecycle scope, drops
 * years that came back without a teaser, and hands the rest to the shared adapter that every bound
 * view holder reuses. Binding applies the configured background, title text, size, font, color and
 * margins, and logs parsing errors instead of throwing them. Picking a teaser turns it into a
 * ProvisionalItem for the catalog helper, with at most one opening job running at a time.
 */
package dk.velrotor.archive_teaser

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.velrotor.reader.base.model.ArchiveTeaserJson
import com.velrotor.reader.base.model.ProvisionalItem
import com.velrotor.reader.base.model.json.modules.ArchiveTeaserModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.view.CheckModuleTitle
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ArchiveTeaserModule @Inject constructor(
    private val archiveTeaserRepository: ArchiveTeaserRepository,
    private val openCatalogHelper: OpenCatalogHelper
) : VLModule<ArchiveTeaserViewHolder, ArchiveTeaserModuleConfiguration>(),
    ArchiveTeaserAdapter.Interaction {

    private val TAG = ArchiveTeaserModule::class.java.simpleName

    private val transformation = TransformationUnitDisplay()

    private val checkTitle = CheckModuleTitle()

    override var viewType = 8

    /**
     * Built once in initialize and attached to every holder in bindViewHolder, so a list submitted
     * after a download shows in whichever holder is bound.
     */
    private var adapter: ArchiveTeaserAdapter? = null

    var archiveTeaserItems: List<ArchiveTeaserJson.TeaserArchive>? = null

    /**
     * Holds the last catalog-opening coroutine so that repeated taps while it is still active are
     * ignored.
     */
    private var openingCatalogJob: Job? = null

    override suspend fun initialize() {
        // The adapter is created before the download starts, so the success callback has a target
        // for submitList.
        adapter = ArchiveTeaserAdapter(this@ArchiveTeaserModule, moduleConfiguration)
        loadArchiveTeaserItems()
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): ArchiveTeaserViewHolder {
        val view =
            layoutInflater.inflate(R.layout.archive_teaser_module_layout, parent, false)
        val holder = ArchiveTeaserViewHolder(view)
        // initialPrefetchItemCount tells RecyclerView how many items of this inner list to prepare
        // ahead when it is nested in another scrolling list; the cast assumes the inflated layout
        // already sets a LinearLayoutManager.
        holder.recyclerView.setHasFixedSize(true)
        (holder.recyclerView.layoutManager as LinearLayoutManager).initialPrefetchItemCount = 5
        applyRecyclerViewMargin(holder.recyclerView)
        return holder
    }

    override fun bindViewHolder(holder: ArchiveTeaserViewHolder, position: Int) {
        holder.recyclerView.adapter = adapter
        imposeCustomTopMargin(holder.constraintLayout)
        // Color.parseColor throws IllegalArgumentException for an unknown format, which is logged
        // so binding continues with the layout's default background.
        if (!moduleConfiguration.moduleBackgroundColor.isNullOrEmpty()) {
            try {
                holder.constraintLayout.setBackgroundColor(
                    Color.parseColor(
                        moduleConfiguration.moduleBackgroundColor
                    )
                )
            } catch (e: IllegalArgumentException) {
                Logging.debug(this, "parsing color error Archive module")
            }
        }
        checkTitle.check(
            moduleConfiguration.moduleTitle,
            holder.tvModuleTitle
        )

        // Runs after checkTitle.check, so the emptiness test inside sees whatever text that call
        // left on the title view.
        imposeCustomTitle(context = holder.view.context,
            title = holder.tvModuleTitle)
        imposeCustomTitleColor(holder.tvModuleTitle)
    }

    private fun imposeCustomTitle(context: Context, title: TextView?) {
        title?.let {
            try {
                val isEmpty = title.text.isNullOrEmpty()
                // Size, font and margins are applied only to a title that has text.
                if (isEmpty.not()) {
                    title.textSize = moduleConfiguration.moduleTitleSize.toFloat()
                    if (moduleConfiguration.moduleTitleFont.isNullOrEmpty().not()) {
                        LocalFonts()
                            .obtain(context = context,
                                moduleConfiguration.moduleTitleFont!!,
                                title)
                    }

                    val topMargin = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val bottomMargin = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                    val leftMargin = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                    // The bottom margin of the title is replaced by marginBelowTitle converted
                    // from dp to px, while top and right keep their current values and left comes
                    // from leftModuleMargin.
                    val belowTitleMargin =
                        transformation.dpToPx(moduleConfiguration.marginBelowTitle)

                    // The hard cast throws if the title's layout params have no margins; the catch
                    // below logs that and leaves the margins as they were.
                    title.layoutParams = (title.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.setMargins(
                            leftModuleMargin(title),
                            topMargin,
                            (title.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                            belowTitleMargin
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                Logging.debug(this, "Parsing custom title error archive teaser model")
            }
        }
    }

    private fun imposeCustomTitleColor(title: TextView?) {
        title?.let {
            try {
                title.setTextColor(Color.parseColor(moduleConfiguration.moduleTitleColor))
            } catch (e: java.lang.Exception) {
                Logging.debug(this, "Parsing error custom title color module called ${TAG}")
            }
        }
    }

    private fun leftModuleMargin(view: View): Int {
        val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // The result depends only on the configured leftMargin in dp converted to px, whatever
        // view is passed.
        return transformation.dpToPx(moduleConfiguration.leftMargin)
    }

    private fun imposeCustomTopMargin(view: View) {
        try {
            val beforeTitle = moduleConfiguration.marginAboveTitle
            val topMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val pixelTop =
                transformation.dpToPx(moduleConfiguration.marginAboveTitle)
            (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                pixelTop,
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )

            // Assigning the params back makes the view request a new layout, so the changed margin
            // takes effect.
            view.layoutParams = view.layoutParams
        } catch (e: NumberFormatException) {
            Logging.debug(this, "Parsing marginAboveTitle error archive teaser module")
        }
    }

    override fun onSwipeToRefresh() {
        // The refresh indicator is stopped when the reload yields at least one teaser or fails.
        showRefreshing()
        loadArchiveTeaserItems()
    }

    override fun onAttach(holder: ArchiveTeaserViewHolder) {
    }

    override fun onDeAttach(holder: ArchiveTeaserViewHolder) {
    }

    override fun onItemSelected(position: Int, item: ArchiveTeaserJson.TeaserArchive) {
        openingCatalogJob.apply {
            // A null job means nothing was opened yet, and an inactive one has finished or been
            // cancelled; in both cases a new opening may start.
            if (this == null || this.isActive.not()) {
                openingCatalogJob = fragmentLifecycleScope.launch(Dispatchers.IO) {
                    // showLoading and hideLoading bracket the helper call, which runs on
                    // Dispatchers.IO inside the fragment lifecycle scope.
                    showLoading()
                    openCatalogHelper.openProvisionalOrDownload(
                        ProvisionalItem(item.customer,
                            item.catalog,
                            item.folderId,
                            item.spreadVersion,
                            item.pages,
                            item.publicationDate,
                            item.availableFrom,
                            item.availableTo,
                            item.title,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null),
                        dialogHelper!!)
                    hideLoading()
                }
            }
        }
    }

    private fun loadArchiveTeaserItems() {
        // Region titles are sent as one comma-joined string, and a missing region configuration or
        // an empty list ends the load before any request.
        val listOfTitles =
            regionConfiguration?.listOfTitles?.joinToString(",")
        // The years are split only to check that at least one is configured; the raw comma string
        // is what the repository receives.
        val listOfYears = moduleConfiguration.years?.split(",")?.toMutableList()
        // When deviationDays is not configured, the request is sent with "0".
        val deviationDays = moduleConfiguration.deviationDays ?: "0"
        if (listOfTitles.isNullOrEmpty()) {
            return
        }
        if (listOfYears.isNullOrEmpty()) {
            return
        }
        fragmentLifecycleScope.launch {
            // A failed download stops refreshing, and the adapter keeps whatever list it already
            // had.
            runCatching {
                archiveTeaserRepository.downloadArchiveTeasers(
                    listOfTitles, moduleConfiguration.years!!, deviationDays
                )

            }.onSuccess { data ->
                val listOfYears = data.years.toMutableList()

                val items = data.items
                // Years for which no teaser was returned are dropped
                val listOfErrorYears: MutableList<String> = mutableListOf()
                // items and the response's years are matched by index: years
                // ["2021","2022","2023"] with items [a, null, c] give error years ["2022"], so the
                // adapter gets [a, c] with ["2021","2023"].
                for (index in listOfYears.indices) {
                    if (items[index] == null) {
                        listOfErrorYears.add(listOfYears[index])
                    }
                }

                if (listOfErrorYears.size > 0) {
                    // removeAll drops every entry equal to an error year, so a year string listed
                    // twice disappears from both places.
                    listOfYears.removeAll(listOfErrorYears)
                }

                val listWithoutNull =
                    items.filterNotNull()
                if (listWithoutNull.isNotEmpty()) {
                    adapter?.submitList(listWithoutNull, listOfYears)
                    stopRefreshing()
                    contentReady()
                }
            }.onFailure {
                // contentReady is called on failure as well, so the module reports itself ready
                // even though no new data arrived.
                stopRefreshing()
                contentReady()
            }
        }
    }
}
