/*
 * Loads podcasts with their episodes from the repository as a flow, turns them into one adapter
 * item per episode, and shows them in a horizontal list or grid. Each emission rebuilds
 * listOfItems and signals contentChanged or contentReady. bindViewHolder later submits that list,
 * trimmed to the configured limit, to the adapter and clears the refresh indicator.
 * Swipe-to-refresh starts another collection through the same path. Item clicks come back here as
 * the listener: the queue and podcast clicks go to the navigator, and episode play starts playback
 * on an IO coroutine.
 */
package com.velrotor.reader.audio.universe.module

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velrotor.reader.audio.universe.AudioUniverseAdapter
import com.velrotor.reader.audio.universe.AudioUniverseItem
import com.velrotor.reader.audio.universe.AudioUniverseListClickListener
import com.velrotor.reader.audio.universe.R
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.audio.AudioRepository
import com.velrotor.reader.base.audio.utils.AudioPlayerManager
import com.velrotor.reader.base.model.AudioTrackingSource
import com.velrotor.reader.base.model.json.modules.PodcastModuleConfiguration
import com.velrotor.reader.base.model.room.Podcast
import com.velrotor.reader.base.model.room.PodcastEpisode
import com.velrotor.reader.base.model.room.relations.PodcastWithEpisodes
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.preferences.AudioPreferences
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.view.CheckModuleTitle
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Acts both as the adapter items' click listener and as the player-side podcast click interface,
 * which is why each PodcastModuleItem receives this instance twice.
 */
class PodcastModule @Inject constructor(
    val audioRepository: AudioRepository,
    val audioPreferences: AudioPreferences,
    val appResources: AppResources,
    val navigator: Navigator,
    val interaction: PodcastModuleClicks
) : VLModule<PodcastModuleViewHolder, PodcastModuleConfiguration>(), AudioUniverseListClickListener,
    com.velrotor.reader.base.audio.player.PodcastModuleClicks {

    /**
     * Nested callback type, supplied through the injected interaction property, that receives a
     * FragmentManager for the "show more" action.
     */
    interface PodcastModuleClicks {
        fun onPodcastTextViewMoreClicked(fragmentManager: FragmentManager)
    }

    override var viewType = 14

    private val checkTitle = CheckModuleTitle()
    private val TAG = PodcastModule::class.java.simpleName
    /**
     * Stays null until the first emission has been processed; it is written on the IO dispatcher
     * and read later in bindViewHolder.
     */
    var listOfItems: List<AudioUniverseItem>? = null
    private val transformation = TransformationUnitDisplay()

    /**
     * Built in createViewHolder, and rebuilt in bindViewHolder if a bind reaches this instance
     * while it is still null.
     */
    protected var adapter: AudioUniverseAdapter? = null
    /**
     * Assigned only in createViewHolder; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var audioPlayerManager: AudioPlayerManager

    /**
     * Returns without waiting for data, because getFlowOfPodcasts only launches the collection and
     * does not suspend.
     */
    override suspend fun initialize() {
        needsSwipeToRefresh(true)
        getFlowOfPodcasts()
    }

    /**
     * Each call launches a new collection that lives as long as fragmentLifecycleScope; the
     * returned Job is not kept.
     */
    private fun getFlowOfPodcasts() {
        // The non-null assertions throw when the flow is built, before catch is attached, so a
        // missing directory or fileName is not handled by the catch block below.
        audioRepository.getPodcasts(
            moduleConfiguration.directory!!,
            moduleConfiguration.fileName!!
        ).catch {
            // Handles only upstream failures. After logging, the flow completes without emitting,
            // so the refresh indicator is cleared and the module is marked ready without any
            // items.
            Logging.error(
                this,
                "Setup of Podcast Module failed with settings: directory: ${moduleConfiguration.directory}, filename: ${moduleConfiguration.fileName}",
                it
            )
            stopRefreshing()
            contentReady()
        }.onEach { listOfPodcast->
            withContext(Dispatchers.IO) {
                // Builds the items on the IO dispatcher so that filtering and sorting large
                // episode lists stays off the main thread.
                listOfItems = generateListOfAdapterItems(listOfPodcastsWithEpisodes = listOfPodcast)
                // When the module is visible, contentChanged is called, which leads to a rebind
                // that submits the new list. When it is hidden, only contentReady is reported.
                if (isVisible()) {
                    listOfItems?.let {
                            contentChanged()
                    } ?:
                    contentReady()
                }
                else contentReady()
            }
        }.launchIn(fragmentLifecycleScope)
    }

    override fun onSwipeToRefresh() {
        showRefreshing()
        // Starts a fresh collection. The refresh indicator shown here is cleared in
        // bindViewHolder, or when loading fails.
        getFlowOfPodcasts()
    }

    /**
     * Inflates the module layout, creates the adapter with a Glide request manager tied to the
     * view's context, and wires the "show more" text.
     */
    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PodcastModuleViewHolder {
        val viewHolder =
            PodcastModuleViewHolder(layoutInflater.inflate(R.layout.podcast_module_list, parent, false))
        // The non-null assertion throws if the inflated layout has no recycler view.
        applyRecyclerViewMargin(viewHolder.podcastRecyclerView!!)
        adapter = AudioUniverseAdapter(
            Glide.with(
                viewHolder.constPodcastModule.context
            ),
            moduleConfiguration,
        )
        prefs = viewHolder.constPodcastModule.context
            .getSharedPreferences("dk.velrotor.podcastModule", Context.MODE_PRIVATE)

        // Resets the flag every time a view holder is created, so a true value only records a
        // click made since the latest creation.
        prefs.edit().putBoolean("podcastLinkClicked", false).apply()
        viewHolder.tvPodcastToTAB.setOnClickListener {
            prefs.edit().putBoolean("podcastLinkClicked", true).apply()

        }
        viewHolder.tvPodcastToTAB.text =
            appResources.getString(R.string.show_more)
        return viewHolder
    }

    /**
     * Applies the adapter, title styling, top margin and layout manager on every bind, then
     * submits the current items.
     */
    override fun bindViewHolder(holder: PodcastModuleViewHolder, position: Int) {
        if (adapter == null) {
            adapter = AudioUniverseAdapter(
                Glide.with(
                    holder.constPodcastModule.context
                ),
                moduleConfiguration,
            )
        }
        holder.podcastRecyclerView.adapter = adapter

        checkTitle.check(moduleConfiguration.moduleTitle, holder.tvTitleList)
        imposeCustomTitle(
            holder.view.context,
            holder.tvTitleList
        )
        imposeCustomTopMargin(holder.constPodcastModule)
        imposeCustomTitleColor(
            holder.tvTitleList
        )

        // Any value other than 1 gives a horizontally scrolling grid with that many rows. For
        // example, 2 shows two rows that scroll sideways. A value below 1 makes GridLayoutManager
        // throw IllegalArgumentException.
        if (moduleConfiguration.numberOfRows != 1) {
            holder.podcastRecyclerView.layoutManager = GridLayoutManager(
                holder.podcastRecyclerView.context,
                moduleConfiguration.numberOfRows,
                RecyclerView.HORIZONTAL,
                false

            )
        } else {
            holder.podcastRecyclerView.layoutManager =
                LinearLayoutManager(
                    holder.podcastRecyclerView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
        }

        // Items are already sorted with the largest sortKey first, so a limit of 5 over 12 items
        // shows the top 5. A negative limit makes take throw, and a null listOfItems is passed
        // through as null.
        adapter?.submitList(
            if (moduleConfiguration.limit != null) {
                listOfItems?.take(moduleConfiguration.limit!!)
            } else listOfItems
        )
        // Clears the indicator shown by onSwipeToRefresh once fresh data has been bound.
        stopRefreshing()
    }

    override fun onAttach(holder: PodcastModuleViewHolder) {
    }

    override fun onDeAttach(holder: PodcastModuleViewHolder) {
    }

    override fun onMyAudioClick() {
        navigator.startAudioQueueActivity()
    }

    override fun onPodcastClick(podcast: Podcast) {
        // Passes only the podcast id; the overview screen works from that id.
        navigator.startPodcastOverviewActivity(podcastId = podcast.id)
    }

    override fun onPlayPodcastModuleClicked(episode: PodcastEpisode) {
        // Playback runs on the IO dispatcher in fragmentLifecycleScope and is recorded with the
        // FrontPage tracking source.
        fragmentLifecycleScope.launch(Dispatchers.IO) {
            audioPlayerManager.playAudioItem(
                episode,
                AudioTrackingSource.FrontPage,
                dialogHelper
            )
        }
    }

    /**
     * Keeps only podcasts that have episodes. When a title is configured, it also requires an
     * exact title match. It then emits one item per episode. For example, with no title and
     * podcasts of 3, 0 and 2 episodes, the result holds 5 items.
     */
    internal fun generateListOfAdapterItems(listOfPodcastsWithEpisodes: List<PodcastWithEpisodes>): List<AudioUniverseItem> {
        val list = mutableListOf<AudioUniverseItem>()
        listOfPodcastsWithEpisodes.let {
            // If podcast title is defined ==> add specific podcast
            val filteredListOfPodcasts =
                if (moduleConfiguration.title != null) it.filter{ podcastWithEpisodes ->
                    (podcastWithEpisodes.episodes.isNotEmpty() && podcastWithEpisodes.podcast.title == moduleConfiguration.title)
                }
                else it.filter{ podcastWithEpisodes ->
                    (podcastWithEpisodes.episodes.isNotEmpty())
                }
            filteredListOfPodcasts.forEach {  podcastsWithEpisodes ->

                    podcastsWithEpisodes.episodes.forEach { podcastEpisode ->
                        list.add(
                            AudioUniverseItem.PodcastModuleItem(
                                podcastsWithEpisodes,
                                podcastEpisode,
                                appResources,
                                this,
                                this
                            )
                        )
                    }

            }
        }
        // Lists of 0 or 1 item are returned unsorted. The cast always holds because only
        // PodcastModuleItem instances are added above.
        if (list.size > 1) {
            list.sortByDescending {
                (it as AudioUniverseItem.PodcastModuleItem).sortKey
            }
        }
        return list
    }

    //  region Module Title
    private fun imposeCustomTitle(context: Context, title: TextView?) {
        // Styles the title only when checkTitle has left it with text. Size and an optional font
        // come from the configuration. The top and right margins are kept, the left margin comes
        // from leftModuleMargin, and the bottom margin comes from marginBelowTitle.
        title?.let { titleView ->
            try {
                if (titleView.text != null && titleView.text.isNotEmpty()) {
                    titleView.textSize = moduleConfiguration.moduleTitleSize
                    if (moduleConfiguration.moduleTitleFont.isNotEmpty()) {
                        LocalFonts().obtain(
                            context,
                            moduleConfiguration.moduleTitleFont,
                            titleView
                        )
                    }
                    val topMargin = (titleView.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.topMargin ?: 0
                    val bottomMargin = (titleView.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.bottomMargin
                    val leftMargin = (titleView.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.leftMargin

                    val bottomMarginFinal = transformation.dpToPx(moduleConfiguration.marginBelowTitle)
                    // An unchecked cast: if the title's params are not MarginLayoutParams, the
                    // ClassCastException is caught below and the title keeps its margins.
                    val layoutParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(
                        leftModuleMargin(titleView),
                        topMargin,
                        (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                        bottomMarginFinal
                    )
                    titleView.layoutParams = layoutParams
                }
            } catch (exception: Exception) {
                Logging.debug(this, "Parsing custom title error podcast module")
            }
        }
    }

    private fun imposeCustomTitleColor(title: TextView?) {
        title?.let {
            try {
                // Color.parseColor accepts formats such as "#RRGGBB" or a color name. Anything
                // else throws, is logged, and leaves the current text color in place.
                it.setTextColor(Color.parseColor(moduleConfiguration.moduleTitleColor))
            } catch (exception: Exception) {
                Logging.debug(this, "Parsing error custom title color module called $TAG")
            }
        }
    }

    /**
     * Returns the configured left margin converted from dp to pixels. The cast throws
     * ClassCastException for params of another type, which imposeCustomTitle's catch absorbs.
     */
    private fun leftModuleMargin(view: View): Int {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        moduleConfiguration.leftMargin
        return transformation.dpToPx(moduleConfiguration.leftMargin)
    }

    /**
     * Replaces only the module root's top margin with marginAboveTitle converted to pixels,
     * keeping the other three margins.
     */
    private fun imposeCustomTopMargin(view: View) {
        // Only NumberFormatException is caught, so a ClassCastException from the cast below
        // propagates out of bindViewHolder.
        try {
            moduleConfiguration.marginAboveTitle
            val currentTopMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
            moduleConfiguration.marginAboveTitle
            val topMargin = transformation.dpToPx(moduleConfiguration.marginAboveTitle)
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                topMargin,
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
            view.layoutParams = layoutParams
        } catch (exception: NumberFormatException) {
            Logging.debug(this, "Parsing marginAboveTitle error podcast module")
        }
    }
    //  endregion
}
