/*
 * Shows a row of section front pages for the first provisional returned by the kiosk repository,
 * and opens the selected page in the catalog. initialize builds the adapter and loads the list,
 * unless a big screen with disableAutoHide set turns the module off; swipe-to-refresh then reloads
 * the list on the IO dispatcher. Loading runs off the main thread and switches to Main only to
 * submit the list and call contentReady. Binding attaches the shared adapter and applies the
 * configured margins, title size, font, color and background to the view holder.
 */
package dk.velrotor.section

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velrotor.reader.base.model.ProvisionalKt
import com.velrotor.reader.base.model.ProvisionalSectionFrontPage
import com.velrotor.reader.base.model.json.modules.SectionModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Screen
import com.velrotor.reader.base.view.CheckModuleTitle
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SectionModule @Inject constructor(private val kioskRepository: KioskRepository,
                                        private val openCatalogHelper: OpenCatalogHelper)
    : VLModule<SectionViewHolder, SectionModuleConfiguration>(), SectionAdapter.Interaction {

    override var viewType: Int = 10
    /**
     * Stays null when initialize disables the module, so binding then sets a null adapter on the
     * list.
     */
    private var adapter: SectionAdapter? = null
    private val TAG = SectionModule::class.java.simpleName
    /**
     * Last catalog-opening job, kept so a second tap cannot start an overlapping open.
     */
    private var openingCatalogJob: Job? = null
    /**
     * Set only by initialize; once true, swipe-to-refresh does nothing and no list is ever loaded.
     */
    private var moduleDisabled = false

    // Region and module transformation class
    private var transformation = TransformationUnitDisplay()

    // Module title check manager
    private var checkTitle = CheckModuleTitle()
    /**
     * Assigned in getSectionsFrontpageItems before any list is submitted, so every item the
     * adapter can report belongs to this value; reading it before that throws because it is
     * lateinit.
     */
    lateinit var provisionalItem: ProvisionalKt.ProvisionalItem

    override suspend fun initialize() {
        if (Screen.isBigScreen() && moduleConfiguration.disableAutoHide) {
            moduleDisabled = true
            return
        }
        adapter = SectionAdapter(this, moduleConfiguration)
        getSectionsFrontpageItems()
    }

    override fun onSwipeToRefresh() {
        if (moduleDisabled) return
        fragmentLifecycleScope.launch(Dispatchers.IO) {
            getSectionsFrontpageItems()
        }
    }

    override fun onAttach(holder: SectionViewHolder) {
    }

    override fun onDeAttach(holder: SectionViewHolder) {
    }

    override fun createViewHolder(inflater: LayoutInflater, container: ViewGroup): SectionViewHolder {
        val viewHolder = SectionViewHolder(inflater.inflate(R.layout.section_module, container, false))
        viewHolder.recyclerView.setHasFixedSize(true)
        applyRecyclerViewMargin(viewHolder.recyclerView)
        return viewHolder
    }

    override fun bindViewHolder(holder: SectionViewHolder, position: Int) {
        holder.recyclerView.adapter = adapter
        holder.constSectionsModule?.imposeCustomTopMargin()

        checkTitle.check(moduleConfiguration.moduleTitle, holder.tvModuleTitle)
        holder.tvModuleTitle?.imposeCustomTitle(holder.view.context)
        holder.tvModuleTitle?.imposeCustomTitleColor()
        val moduleBackgroundColor = moduleConfiguration.moduleBackgroundColor
        // An empty or missing color keeps the layout's own background; an unparseable string is
        // logged and likewise leaves it unchanged.
        if (!moduleBackgroundColor.isNullOrEmpty()) {
            try {
                val color = Color.parseColor(moduleConfiguration.moduleBackgroundColor)
                holder.constSectionsModule?.setBackgroundColor(color)
            } catch (e: IllegalArgumentException) {
                Logging.debug(this, "Parsing color error section module")
            }
        }
    }

    override fun onItemSelected(item: ProvisionalSectionFrontPage) {
        // A finished or never-started job lets a new one start; while one is active, the selection
        // is ignored.
        if (openingCatalogJob == null || openingCatalogJob?.isActive == false) {
            openingCatalogJob = fragmentLifecycleScope.launch(Dispatchers.IO) {
                showLoading()
                // Opens the selected front page's pageNumber within the provisional loaded last.
                openCatalogHelper.openProvisionalOrDownload(provisionalItem, dialogHelper!!, item.pageNumber)
                hideLoading()
            }
        }
    }

    suspend fun getSectionsFrontpageItems() {
        // Module titles take precedence over the region's; with neither set, the failure is logged
        // and the list stays empty.
        val listOfTitles = moduleConfiguration.titles?.toTypedArray()
                ?: regionConfiguration?.listOfTitles?.toTypedArray()
        if (listOfTitles == null) {
            Logging.debug(this, "SectionModule failed to setup with this configuration: $moduleConfiguration")
            return
        }

        // Any failure from the repository ends the load silently, keeping whatever list was shown
        // before.
        val provisionalResponse = kotlin.runCatching { kioskRepository.getProvisionalsCoroutine(listOfTitles) }
        if (provisionalResponse.isFailure) {
            return
        }

        // Only the first provisional is used; an empty result returns without touching the
        // adapter.
        provisionalItem = provisionalResponse.getOrThrow().provisionalItems.firstOrNull() ?: return
        // A list is shown only when it has at least two entries; otherwise contentReady is not
        // called. Example: with 3 front pages and showFirstSection false, the first is dropped and
        // 2 are shown; with 2 pages, 1 remains and nothing is submitted.
        if (moduleConfiguration.showFirstSection) {
            if (provisionalItem.frontPages.size > 1) {
                // Adapter updates and contentReady run on Main, since this method is launched on
                // the IO dispatcher by swipe-to-refresh.
                withContext(Dispatchers.Main) {
                    adapter?.submitList(provisionalItem.frontPages)
                    contentReady()
                }
            }
        } else {
            val cleanedList = provisionalItem.frontPages.toMutableList()
            if (cleanedList.isNotEmpty()) cleanedList.removeAt(0)
            if (cleanedList.size > 1) {
                withContext(Dispatchers.Main) {
                    adapter?.submitList(cleanedList)
                    contentReady()
                }
            }
        }
    }

    // Set custom title metrics
    private fun TextView?.imposeCustomTitle(context: Context) {
        // Styling applies only to a non-null title with text; any exception, such as layout params
        // that are not margin params, is logged and skips the remaining steps.
        this?.let { title ->
            try {
                if (!title.text.isNullOrEmpty()) {
                    val upperMargin = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                    val bottomMargin = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    val leftMargin = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin

                    // Metrics
                    val moduleTitleSize = moduleConfiguration.moduleTitleSize
                    title.setTextSize(moduleConfiguration.moduleTitleSize)

                    // Font
                    if (!moduleConfiguration.moduleTitleFont.isNullOrEmpty()) {
                        LocalFonts().obtain(context, moduleConfiguration.moduleTitleFont!!, title)
                    }

                    // Margins
                    val dpUpperMargin = (transformation.dpToPx(moduleConfiguration.marginBelowTitle))
                    val dpBelowMargin = (transformation.dpToPx(moduleConfiguration.marginAboveTitle))

                    val layoutParams = title.layoutParams as ViewGroup.MarginLayoutParams
                    // Replaces the existing left margin with the configured leftMargin converted
                    // to pixels.
                    val leftMarginValue = title.leftModuleMargin()
                    var rightMarginValue = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0

                    // Top margin comes from marginAboveTitle and bottom from marginBelowTitle,
                    // both converted from dp to pixels; the right margin is kept as laid out.
                    layoutParams.setMargins(leftMarginValue, dpBelowMargin, rightMarginValue, dpUpperMargin)

                    title.layoutParams = layoutParams
                }
            } catch (e: Exception) {
                Logging.debug(this@SectionModule, "Parsing custom title error section module")
            }
        }
    }

    // Set custom module title color
    private fun TextView?.imposeCustomTitleColor() {
        // Custom title color
        this?.let { title ->
            try {
                // A color that fails to parse is logged and the title keeps its current color.
                title.setTextColor(Color.parseColor(moduleConfiguration.moduleTitleColor))
            } catch (e: Exception) {
                Logging.debug(this@SectionModule, "Parsing error custom title color module called $TAG")
            }
        }
    }

    // Set module left margin when left margin is set
    private fun View.leftModuleMargin(): Int {
        // Throws ClassCastException when the view's params are not margin params; the caller's try
        // block catches it.
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        val moduleLeftMargin = moduleConfiguration.leftMargin
        return transformation.dpToPx(moduleConfiguration.leftMargin)
    }

    // Module top margin
    private fun View.imposeCustomTopMargin() {
        // Sets only the top margin, to marginAboveTitle in pixels, keeping left, right and bottom
        // as laid out; the title gets the same value as its own top margin in imposeCustomTitle.
        try {
            val upperMargin = moduleConfiguration.marginAboveTitle
            val topMargin = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin

            // Custom module margin above the module
            val dpMargin = (transformation.dpToPx(moduleConfiguration.marginAboveTitle))

            // Requires margin layout params: the catch covers only NumberFormatException, so a
            // failed cast here reaches bindViewHolder.
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            val leftMarginValue = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                    ?: 0
            var rightMarginValue = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                    ?: 0
            var bottomMarginValue = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0

            layoutParams.setMargins(leftMarginValue, dpMargin, rightMarginValue, bottomMarginValue)
            this.layoutParams = layoutParams
        } catch (e: NumberFormatException) {
            Logging.debug(this@SectionModule, "Parsing marginAboveTitle error section module")
        }
    }
}
