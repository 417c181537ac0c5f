/*
 * Shows a mobile edition of one catalog as a card list inside the host module list. initialize
 * turns the spinner on and calls updateContent, which loads provisionals for the configured
 * titles, keeps the first item, fetches its teasers and builds the adapter from a
 * position-to-view-type list. createViewHolder stores the holder that scrollToTeaserListCard later
 * scrolls. The state set by updateContent (provisional, teasers, categories, adapter) must exist
 * before openCatalog, onTeaserItemSelected or scrolling, since those read it without checks.
 */
package dk.velrotor.mobile_edition

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.ProvisionalKt
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.model.json.modules.MobileEditionModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.network.repository.getCategories
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.ui.kioskcontent.OnListCollapsedListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class MobileEditionModule @Inject constructor(
    private val openCatalogHelper: OpenCatalogHelper,
    private val kioskRepository: KioskRepository,
    private val teaserRepository: TeaserRepository
) :
    VLModule<MobileEditionViewHolder, MobileEditionModuleConfiguration>() {

    /**
     * Stays null until updateContent gets as far as building it; scrollToTeaserListCard
     * dereferences it with !!.
     */
    private var adapter: MobileEditionAdapter? = null
    /**
     * Read by isVisible; set only after teasers load, so the module stays hidden on early returns.
     */
    private var needsDisplay: Boolean = false
    /**
     * Assigned in createViewHolder and used by scrollToTeaserListCard, so a scroll before the view
     * holder exists throws.
     */
    private lateinit var holder: MobileEditionViewHolder
    /**
     * Kept so that openCatalog can skip a new launch while the previous one is still active.
     */
    var openingCatalogJob: Job? = null

    /**
     * These four are assigned in updateContent; reading any before it has set them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var provisionals: ProvisionalKt
    lateinit var provisional: ProvisionalKt.ProvisionalItem
    protected lateinit var teasers: List<Teaser>
    protected lateinit var categories: List<String>

    override var viewType: Int = 15

    /**
     * Maps the flag onto the base class loading indicator calls.
     */
    fun setSpinnerState(enable: Boolean) {
        if (enable) {
            super.showLoading()
        } else {
            super.hideLoading()
        }
    }

    /**
     * Reads the use_mobile_edition resource flag, then shows the spinner before loading so it
     * covers the whole fetch.
     */
    override suspend fun initialize() {
        val useMobileEdition = ContextHolder.instance.vlResources.getBoolean(R.bool.use_mobile_edition)
        assert(useMobileEdition) { "You need to set use_mobile_edition true" }
        setSpinnerState(true)
        updateContent()
    }

    /**
     * Module configuration titles win; region titles are used only when the module has none, and
     * with neither the method logs and returns.
     */
    open suspend fun updateContent() {
        val titles = (
            if (moduleConfiguration.titles != null) moduleConfiguration.titles else
                regionConfiguration?.listOfTitles
            )?.toTypedArray()
        if (titles == null) {
            Logging.debug(this, "MobileEditionModule failed to setup with this configuration: ${moduleConfiguration}")
            return
        }

        // The return inside onFailure is non-local, so a failed provisionals request hides the
        // spinner and leaves updateContent entirely.
        runCatching { kioskRepository.getProvisionalsCoroutine(titles) }.onSuccess {
            provisionals = it
        }.onFailure {
            setSpinnerState(false)
            return
        }

        // Only the first provisional item is shown; with none, the module stays hidden.
        provisional = provisionals.provisionalItems.firstOrNull() ?: return setSpinnerState(false)
        teasers = teaserRepository.getTeasersCoroutine(provisional.customer, provisional.catalog)
        needsDisplay = (provisionals.provisionalItems.size > 0)

        // Collapsing a category list scrolls the outer list back to that category card.
        val mobileEditionCollapseListener = OnListCollapsedListener { category ->
            scrollToTeaserListCard(category)
        }

        // Arguments are evaluated in written order, so buildPositionTypeMap assigns categories
        // before the categories argument reads it.
        adapter = MobileEditionAdapter(
            provisionalItem = provisional,
            positionTypeMap = buildPositionTypeMap(),
            module = this@MobileEditionModule,
            categories = categories,
            teasers = teasers,
            onListCollapsedListener = mobileEditionCollapseListener
        )
        adapter?.notifyDataSetChanged()
        visibilityChanged()
        setSpinnerState(false)
    }

    /**
     * Runs on the IO dispatcher; a second call while the job is active does nothing.
     */
    fun openCatalog() {
        if (openingCatalogJob?.isActive != true) {
            openingCatalogJob = fragmentLifecycleScope.launch(Dispatchers.IO) {
                setSpinnerState(true)
                openCatalogHelper.openProvisionalOrDownload(provisional, dialogHelper!!)
                setSpinnerState(false)
            }
        }
    }

    /**
     * Opens the same provisional but passes the teaser refID as articleRefID; unlike openCatalog
     * it does not check for a running job.
     */
    fun onTeaserItemSelected(item: Teaser) {
        fragmentLifecycleScope.launch {
            setSpinnerState(true)
            openCatalogHelper.openProvisionalOrDownload(provisional, dialogHelper!!, articleRefID = item.refID)
            setSpinnerState(false)
        }
    }

    /**
     * getPositionOfCategoryCard signals a missing category with a negative value, which is
     * ignored.
     */
    open fun scrollToTeaserListCard(category: String) {
        val position = adapter!!.getPositionOfCategoryCard(category)
        if (position > -1) {
            holder.recyclerView.layoutManager?.scrollToPosition(position)
        }
    }

    /**
     * Fills the categories field from the teasers and returns one header entry followed by
     * category entries.
     */
    protected open fun buildPositionTypeMap(): MutableList<MobileEditionViewType> {
        val positionTypeList = mutableListOf<MobileEditionViewType>()
        categories = teasers.getCategories()
        var categoryNumber = categories.size
        if (provisional.topStory != null) {
            // Top stories with a tall image get the overlay layout
            if (provisional.topStory!!.imageHeight > provisional.topStory!!.imageWidth * 1.2f) {
                // Example: an image 1000 tall and 800 wide compares 1000 with 960, so the overlay
                // type is chosen; 900 by 800 gives the top-bottom type.
                positionTypeList.add(MobileEditionViewType(MobileEditionAdapter.COVER_IMAGE_OVERLAY_TYPE))
            } else {
                positionTypeList.add(MobileEditionViewType(MobileEditionAdapter.COVER_IMAGE_TOP_BOTTOM_TYPE))
            }
        } else {
            positionTypeList.add(MobileEditionViewType(MobileEditionAdapter.FRONT_PAGE, -1, false))
        }

        // Each pass appends one category list card carrying its index; for three categories the
        // result is header, 0, 1, 2, and the third argument is true only when there is exactly one
        // category.
        var teaserIndex = 0
        while (teaserIndex < categoryNumber) {
            if (teaserIndex < categoryNumber) {
                var category = MobileEditionViewType(MobileEditionAdapter.CATEGORY_LIST_CARD_TYPE, teaserIndex++, (categories.size == 1))
                positionTypeList.add(category)
            } else {
                teaserIndex = addTeaserCard(teaserIndex, positionTypeList)
            }
        }
        return positionTypeList
    }

    /**
     * Picks the left-image layout when a teaser has neither landscape nor square images and
     * returns the following index.
     */
    protected open fun addTeaserCard(
        teaserIndex: Int,
        positionTypeList: MutableList<MobileEditionViewType>
    ): Int {
        val teaser = teasers[teaserIndex]
        val viewType: Int
        if (teaser.landscapeImage == null && teaser.squareImages == null) {
            viewType = MobileEditionAdapter.TEASER_CARD_LEFT_IMAGE_TYPE
        } else {
            viewType = MobileEditionAdapter.TEASER_CARD_TYPE
        }
        val nextIndex = teaserIndex + 1
        positionTypeList.add(MobileEditionViewType(viewType, teaserIndex))
        return nextIndex
    }

    override fun onAttach(holder: MobileEditionViewHolder) {}

    /**
     * Device-specific hiding takes precedence over loaded content.
     */
    override fun isVisible(): Boolean {
        if (this.hideForDevice()) {
            return false
        }
        return needsDisplay
    }

    override fun onDeAttach(holder: MobileEditionViewHolder) {}

    /**
     * The inflated holder is also kept in the field so later scroll requests can reach its
     * RecyclerView.
     */
    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): MobileEditionViewHolder {
        val layout = layoutInflater.inflate(R.layout.mobile_edition_module, parent, false)
        holder = MobileEditionViewHolder(layout)
        holder.recyclerView.setHasFixedSize(true)
        holder.recyclerView?.isNestedScrollingEnabled = true
        applyRecyclerViewMargin(holder.recyclerView)
        return holder
    }

    /**
     * Attaches whatever adapter updateContent built, then applies the configured background colour
     * if one is set.
     */
    override fun bindViewHolder(holder: MobileEditionViewHolder, position: Int) {
        holder.recyclerView.adapter = adapter

        if (!moduleConfiguration.moduleBackgroundColor.isNullOrEmpty()) {
            // A colour that cannot be parsed is logged and the background is left unchanged.
            try {
                holder.recyclerView.setBackgroundColor(Color.parseColor(moduleConfiguration.moduleBackgroundColor))
            } catch (nfe: IllegalArgumentException) {
                Logging.debug(this, "Parsing color error mobile edition module")
            }
        }
    }
}
