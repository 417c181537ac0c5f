/*
 * Shows RSS items in a horizontal list or grid and keeps them current in three ways: a first load
 * in initialize, a load on swipe-to-refresh, and a periodic WorkManager job whose results are read
 * from HolderResult. Every path writes to liveFeedItems. The observer registered in bindViewHolder
 * filters that list by the configured category and hands it to the adapter of the latest bind.
 * createViewHolder must run first because it sets context, which the WorkManager calls need.
 * onAttach then enqueues the periodic request and observes its WorkInfo, and onDeAttach cancels
 * it, drops the observer and clears HolderResult so the next attach starts over.
 */
package dk.velrotor.live_feed

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.model.FullRSS
import com.velrotor.reader.base.model.json.modules.LiveFeedModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.VLModuleSnapHelper
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.view.CheckModuleTitle
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts
import dk.velrotor.live_feed.job.LiveFeedWorker
import dk.velrotor.live_feed.util.HolderResult
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveFeedModule @Inject constructor(
    val navigator: Navigator,
) : VLModule<LiveFeedViewHolder, LiveFeedModuleConfiguration>(), LiveFeedAdapter.Interaction {
    override var viewType = 3
    /**
     * Set in createViewHolder; attach, listen and detach read it, so calling them before any
     * holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Replaced on every bind; the items observer reads this field when a value arrives, so updates
     * always go to the newest adapter.
     */
    private lateinit var adapter: LiveFeedAdapter
    private lateinit var liveFeedHelper: LiveFeedHelper
    /**
     * Holds the unfiltered item list for the adapter and for tap handling; onItemSelected and
     * validateItem read its value with !!, so they rely on a list having been set.
     */
    private val liveFeedItems = MutableLiveData<List<FullRSS>>()
    /**
     * Null means no periodic request is queued; attach creates one only while null, and detach
     * cancels it and sets it back to null.
     */
    private var rssWorker: PeriodicWorkRequest? = null
    private var workInfoLiveData: LiveData<WorkInfo>? = null
    private val transformation = TransformationUnitDisplay()
    private val checkTitle = CheckModuleTitle()
    private val TAG = LiveFeedModule::class.java.simpleName

    companion object {
        const val TRACKING_TAG = "RSS Frontpage"
        const val URL_LIVE_FEED_SELECTED = "URL_LIVE_FEED_SELECTED"
        const val MINIM_AUTO_REFRESH_TIMER: Long = 5
        /**
         * Read from resources when the companion is first used; initialize clamps it against
         * MINIM_AUTO_REFRESH_TIMER, both in minutes.
         */
        private val AUTO_REFRESH_TIMER = ContextHolder.instance.vlResources.getInteger(R.integer.rss_auto_refresh_time).toLong()
    }

    @Inject
    lateinit var authenticateManager: AuthenticateManager
    /**
     * Period of the periodic job in minutes, replaced in initialize before any attach builds the
     * request.
     */
    private var autoRefreshTimer: Long = MINIM_AUTO_REFRESH_TIMER

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): LiveFeedViewHolder {
        val view = layoutInflater.inflate(
            R.layout.live_feed_view_holder_recycler_view,
            parent,
            false
        )
        context = parent.context
        val viewHolder = LiveFeedViewHolder(view)
        (viewHolder.recyclerView.layoutManager as LinearLayoutManager).initialPrefetchItemCount =
            4
        applyRecyclerViewMargin(viewHolder.recyclerView)

        // The snap helper receives the configured left margin converted from dp to pixels.
        VLModuleSnapHelper(transformation.dpToPx(moduleConfiguration.leftMargin)).attachToRecyclerView(viewHolder.recyclerView)

        return viewHolder
    }

    override fun bindViewHolder(holder: LiveFeedViewHolder, position: Int) {
        adapter = LiveFeedAdapter(this, moduleConfiguration)
        holder.recyclerView.adapter = adapter
        moduleConfiguration.let {

            checkTitle.check(it.moduleTitle, holder.tvTitleList)
            imposeCustomTitle(
                holder.view.context,
                holder.tvTitleList
            )
            imposeCustomTopMargin(holder.constLiveFeedModule)
            imposeCustomTitleColor(holder.tvTitleList)

            // Any row count other than 1 gives a horizontal grid with that many rows, so 2 shows
            // two rows scrolling sideways.
            if (moduleConfiguration.numberOfRows != 1) {
                holder.recyclerView.layoutManager = GridLayoutManager(
                    holder.recyclerView.context,
                    moduleConfiguration.numberOfRows,
                    GridLayoutManager.HORIZONTAL,
                    false
                )
            } else {
                holder.recyclerView.layoutManager = LinearLayoutManager(
                    holder.recyclerView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            }
            // A null or empty colour skips parsing and keeps the layout's background.
            if (!it.moduleBackgroundColor.isNullOrEmpty()) {
                try {
                    // A colour that cannot be parsed is only logged, and the background stays as
                    // it was.
                    holder.constLiveFeedModule.setBackgroundColor(
                        android.graphics.Color.parseColor(
                            it.moduleBackgroundColor
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    Logging.debug(this, "parsing color error LiveFeed module")
                }
            }
        }
        // Dropping earlier observers first keeps repeated binds from stacking observers that would
        // each submit the same update.
        liveFeedItems.removeObservers(fragmentLifecycleOwner)
        liveFeedItems.observe(
            fragmentLifecycleOwner,
            Observer {
                // Null or empty lists are ignored, so the adapter keeps showing its previous
                // items.
                if (!it.isNullOrEmpty()) {
                    submitListBasedOnConfiguration(
                        it.toMutableList(),
                        this.adapter
                    )
                }
            }
        )
    }


    private fun submitListBasedOnConfiguration(
        listUpdate: MutableList<FullRSS>,
        adapter: LiveFeedAdapter
    ) {
        // Category matching ignores case, so a configured "Sport" keeps items whose category is
        // "sport" or "SPORT"; with no category everything is shown.
        if (!moduleConfiguration.category.isNullOrEmpty()) {
            val filteredList =
                listUpdate.filter { it.category.equals(moduleConfiguration.category, true) }
            adapter.submitList(filteredList)
        } else {
            adapter.submitList(listUpdate)
        }
    }

    /**
     * The request must exist before listening, because listenAutoRefreshRssFeed does nothing while
     * rssWorker is null.
     */
    override fun onAttach(holder: LiveFeedViewHolder) {
        attachedAutoRefreshRssFeed()
        listenAutoRefreshRssFeed()
    }


    private fun attachedAutoRefreshRssFeed() {
        // Passes the configured feed URL to the job under the URL_LIVE_FEED_SELECTED key.
        val data = Data.Builder().putString(URL_LIVE_FEED_SELECTED, moduleConfiguration.rssUrl).build()
        if (rssWorker == null) {
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            // With a timer of 5 the period is 5 minutes and the flex 10; the first run waits one
            // minute and runs only on a connected network. WorkManager raises periods below its
            // 15-minute minimum.
            rssWorker = PeriodicWorkRequest.Builder(
                LiveFeedWorker::class.java,
                autoRefreshTimer,
                TimeUnit.MINUTES,
                2 * autoRefreshTimer,
                TimeUnit.MINUTES
            )
                .setInputData(data)
                .setInitialDelay(1, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
            Log.d("WORKER_RSS_FEED", "Create the rssWorker LiveFeedWorker")
            val workManager = WorkManager.getInstance(context)
            // Plain enqueue, not unique work, so the id kept in rssWorker is the only handle
            // detach has for cancelling it.
            workManager.enqueue(rssWorker!!)
            Log.d("WORKER_RSS_FEED", "LiveFeedWorker add the worker into WorkManager")
        }
    }

    private fun listenAutoRefreshRssFeed() {
        Log.d("WORKER_RSS_FEED", "LiveFeedWorker listener is ready")
        val worker = rssWorker
        if (worker != null) {
            val infoLiveData = WorkManager.getInstance(context)
                .getWorkInfoByIdLiveData(worker.id)
            workInfoLiveData = infoLiveData
            infoLiveData.observe(
                    fragmentLifecycleOwner,
                     Observer<WorkInfo> { workInfo ->
                        val list = arrayListOf<FullRSS>().apply { addAll(HolderResult.getItems()) }
                        if (list.isNullOrEmpty()) {
                            return@Observer
                        }
                            this.showRefreshing()
                            Log.d(
                                "WORKER_RSS_FEED",
                                "LiveFeedWorker prepare to update. List size ${HolderResult.getItems().size}"
                            )
                            // A null WorkInfo leaves the items unchanged, though the refresh
                            // indicator is still shown and stopped.
                            workInfo?.let {
                                Log.d(TAG, "LiveFeedWorker New data is was fetch and submit the list")
                                // The items' observer, set in bindViewHolder, submits them.
                                liveFeedItems.value = list
                            }
                            this.stopRefreshing()
                    }
                )
        }
    }


    override fun onDeAttach(holder: LiveFeedViewHolder) {
        this.workerDeAttach()
    }

    /**
     * Order: cancel the request, stop observing its state, clear HolderResult, then forget the
     * request. An exception logs and skips the remaining steps, so rssWorker may stay set and the
     * next attach would not enqueue again.
     */
    private fun workerDeAttach() {
        try {
            if (rssWorker != null) {
                WorkManager.getInstance(context).cancelWorkById(rssWorker!!.id)
            }
            workInfoLiveData?.removeObservers(fragmentLifecycleOwner)
            workInfoLiveData = null
            Log.d("WORKER_RSS_FEED", "LiveFeedWorker successfully deDeAttach")
            HolderResult.cleanItems()
            rssWorker = null
        } catch (e: Exception) {
            Log.d("WORKER_RSS_FEED", "LiveFeedWorker  failed to deDeAttach")
        }
    }


    /**
     * The per-module shouldValidateUser wins when set; when it is null the rss_should_validate
     * resource decides.
     */
    override fun onItemSelected(item: FullRSS, position: Int) {
        liveFeedHelper = LiveFeedHelper(null, authenticateManager)
        val shouldValidateGlobalParam =
            ContextHolder.instance.vlResources.getBoolean(R.bool.rss_should_validate)
        if (moduleConfiguration.shouldValidateUser ?: shouldValidateGlobalParam) {
            // The position is the item's index in the unfiltered liveFeedItems list, found by
            // equality, not the adapter position; it is -1 if the item is missing.
            validateItem(item = item, pos = liveFeedItems.value!!.indexOf(item))
        } else {
            var openItemExternal =
                ContextHolder.instance.vlResources.getBoolean(R.bool.rss_cards_in_kiosk_opens_link)
            // The module's openItemsExternally overrides the resource default only when it is not
            // null.
            if (moduleConfiguration?.openItemsExternally != null) {
                openItemExternal = moduleConfiguration?.openItemsExternally!!
            }
            liveFeedHelper.openLiveFeedItem(
                item = item,
                pos = liveFeedItems.value!!.indexOf(item),
                openItemExternal = openItemExternal,
                fromAsset = false,
                tracking_tag = TRACKING_TAG,
                items = liveFeedItems.value!!
            )
        }
    }

    private fun validateItem(item: FullRSS, pos: Int) {
        var openItemExternal =
            ContextHolder.instance.vlResources.getBoolean(R.bool.rss_cards_in_kiosk_opens_link)
        if (moduleConfiguration.openItemsExternally != null) {
            openItemExternal = moduleConfiguration.openItemsExternally!!
        }
        // Validation suspends, so it runs in the fragment's lifecycle scope and is cancelled along
        // with it.
        fragmentLifecycleScope.launch {
            liveFeedHelper.validateLiveFeedItem(
                item = item,
                pos = pos,
                openItemExternal = openItemExternal,
                tracking_tag = TRACKING_TAG,
                items = liveFeedItems.value!!
            )
        }
    }


    override fun onSwipeToRefresh() {
        showRefreshing()
        Logging.debug(this, "show refresh LiveFeed teaser")
        // The load runs on the IO dispatcher, which is why getLiveFeedItems posts values instead
        // of setting them.
        fragmentLifecycleScope.launch(Dispatchers.IO) {
            getLiveFeedItems()
        }
    }

    /**
     * Loads the configured feed through a new repository and posts it to liveFeedItems, where the
     * bind observer filters and submits it. A null URL only stops the refresh indicator.
     */
    suspend fun getLiveFeedItems() {
        val url = moduleConfiguration.rssUrl
        val liveFeedRepository = LiveFeedRepository()
        if (url != null) {
            val items = liveFeedRepository.getLiveFeedItems(url)
            liveFeedItems.postValue(items)
            stopRefreshing()
            Logging.debug(this, "called livefeed")
            // contentReady is called only when isVisible() returns false.
            if (!isVisible()) {
                contentReady()
            }
        } else {
            stopRefreshing()
        }
    }

    /**
     * Applies the configured size, font and margins to the title: the left margin comes from the
     * module config and the bottom from marginBelowTitle, while top and right are kept. A null
     * title or empty text is left untouched.
     */
    private fun imposeCustomTitle(context: Context, title: TextView?) {
        if (title == null) {
            return
        }
        try {
            if (title.text.isNullOrEmpty()) {
                return
            }
            title.textSize = moduleConfiguration.moduleTitleSize.toFloat()
            if (!moduleConfiguration.moduleTitleFont.isNullOrEmpty()) {
                LocalFonts().obtain(context, moduleConfiguration.moduleTitleFont!!, title)
            }
            val startMargin = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val endMargin = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
            val leftMargin = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
            val marginBelowPx = transformation.dpToPx(moduleConfiguration.marginBelowTitle)
            // If the params are not MarginLayoutParams this cast throws into the catch, after size
            // and font were already applied.
            val marginParams = title.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.setMargins(
                leftModuleMargin(title),
                startMargin,
                (title.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                marginBelowPx
            )
            title.layoutParams = marginParams
        } catch (e: Exception) {
            Logging.debug(this, "Parsing custom title error live feed model")
        }
    }

    private fun imposeCustomTitleColor(title: TextView?) {
        if (title == null) {
            return
        }
        try {
            // A colour string that cannot be parsed only logs, and the title keeps its current
            // colour.
            title.setTextColor(android.graphics.Color.parseColor(moduleConfiguration.moduleTitleColor))
        } catch (e: Exception) {
            Logging.debug(this, "Parsing error custom title color module called $TAG")
        }
    }

    /**
     * Returns the configured left margin in pixels, ignoring the view's current margin.
     */
    private fun leftModuleMargin(view: View): Int {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val leftMarginPx = transformation.dpToPx(moduleConfiguration.leftMargin)
        return leftMarginPx
    }

    /**
     * Replaces only the top margin, with marginAboveTitle in pixels. Only NumberFormatException is
     * caught, so a failing cast reaches bindViewHolder.
     */
    private fun imposeCustomTopMargin(view: View) {
        try {
            val startMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
            val marginTopPx = transformation.dpToPx(moduleConfiguration.marginAboveTitle)
            val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.setMargins(
                marginParams.leftMargin,
                marginTopPx,
                marginParams.rightMargin,
                marginParams.bottomMargin
            )
            view.layoutParams = marginParams
        } catch (e: NumberFormatException) {
            Logging.debug(this, "Parsing marginAboveTitle error live feed module")
        }
    }

    override suspend fun initialize() {
        val isRssEnabled = ContextHolder.instance.vlResources.getBoolean(R.bool.rss_enabled)
        // Kotlin's assert throws only when JVM assertions are enabled.
        assert(isRssEnabled) { "You need to set rss_enabled true" }
        // Clamps the period to at least five minutes: a resource value of 3 gives 5, and 15 stays
        // 15.
        autoRefreshTimer = if (AUTO_REFRESH_TIMER > MINIM_AUTO_REFRESH_TIMER) {
            AUTO_REFRESH_TIMER
        } else {
            MINIM_AUTO_REFRESH_TIMER
        }
        needsSwipeToRefresh(true)
        // Loads the first items during initialization, before any swipe or periodic refresh.
        getLiveFeedItems()
    }
}
