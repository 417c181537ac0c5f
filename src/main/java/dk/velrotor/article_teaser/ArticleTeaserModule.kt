/*
 * Shows a horizontal list of article teasers taken from the first provisional item that the kiosk
 * returns for the configured titles. The list is optionally narrowed to teasers that have
 * narration, or to those that don't. initialize builds the adapter, starts the first fetch and
 * turns on swipe-to-refresh. getTeasersItems runs on the IO dispatcher and fills the shared state:
 * latestProvisional, the narrated-article list, the filtered teaser list and needsDisplay. It then
 * calls visibilityChanged, so isVisible and bindViewHolder read what the last completed fetch left
 * behind. Teaser taps, the "see more" button and audio playback each launch work in
 * fragmentLifecycleScope and hand off to the catalog helper or the audio player manager.
 */
package dk.velrotor.article_teaser

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.audio.AudioRepository
import com.velrotor.reader.base.audio.utils.AudioPlayerManager
import com.velrotor.reader.base.model.AudioTrackingSource
import com.velrotor.reader.base.model.NarratedArticle
import com.velrotor.reader.base.model.ProvisionalKt
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.model.json.modules.ArticleTeaserModuleConfiguration
import com.velrotor.reader.base.model.room.AudioItem
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.VLModuleSnapHelper
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.view.CheckModuleTitle
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts both as the feed module and as the adapter's Interaction callback, so taps in the inner
 * list come back to onItemSelected and launchAudioPlayback.
 */
open class ArticleTeaserModule @Inject constructor(
    private val audioPlayerManager: AudioPlayerManager,
    private val teaserRepository: TeaserRepository,
    private val kioskRepository: KioskRepository,
    internal val openCatalogHelper: OpenCatalogHelper,
    private val audioRepository: AudioRepository,
) : VLModule<ArticleTeaserViewHolder, ArticleTeaserModuleConfiguration>(), ArticleTeaserAdapter.Interaction {

    /**
     * Null until initialize runs; the same instance is reattached on every bind and receives each
     * new filtered list.
     */
    private var adapter: ArticleTeaserAdapter? = null
    /**
     * Holds the first provisional item of the last fetch that returned items. Binding and teaser
     * taps dereference it with !!, so they need a fetch to have set it first.
     */
    private var latestProvisional: ProvisionalKt.ProvisionalItem? = null
    /**
     * Written by getTeasersItems and read by isVisible. It stays false until a fetch finds at
     * least one teaser left after image and narration filtering.
     */
    private var needsDisplay = false

    private val transformation = TransformationUnitDisplay()
    private val checkTitle = CheckModuleTitle()

    private val TAG: String = ArticleTeaserModule::class.java.simpleName

    override var viewType = 5

    override suspend fun initialize() {
        adapter = ArticleTeaserAdapter(interaction = this, moduleConfiguration)
        getTeasersItems()
        needsSwipeToRefresh(true)
    }

    override fun isVisible(): Boolean {
        if (hideForDevice()) {
            return false
        }

        return needsDisplay
    }

    /**
     * True exactly when the module configuration has no titles of its own, which is the case where
     * getTeasersItems falls back to the region's title list.
     */
    override fun requiredContent() =moduleConfiguration.titles == null

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ArticleTeaserViewHolder {
        val view = layoutInflater.inflate(R.layout.article_teaser_layout, parent, false)
        val holder = ArticleTeaserViewHolder(view)
        val layoutManager = holder.recyclerView.layoutManager as LinearLayoutManager
        // Prefetches the first four teasers of this nested horizontal list when the outer list
        // lays it out.
        layoutManager.initialPrefetchItemCount = 4

        holder.recyclerView.setHasFixedSize(true)
        applyRecyclerViewMargin(holder.recyclerView)

        val leftMargin = transformation.dpToPx(moduleConfiguration.leftMargin)
        // The snap helper gets the same pixel left margin that leftModuleMargin gives the title,
        // so snapped items line up with it.
        VLModuleSnapHelper(leftMarginPixels = leftMargin).attachToRecyclerView(holder.recyclerView)
        return holder
    }

    override fun bindViewHolder(holder: ArticleTeaserViewHolder, position: Int) {
        holder.provisional = latestProvisional!!
        holder.recyclerView.adapter = adapter

        val moduleBgColor = moduleConfiguration.moduleBackgroundColor

        // A background color that Color.parseColor rejects is only logged, and the view keeps its
        // current background.
        if (!moduleBgColor.isNullOrEmpty()) {
            try {
                holder.constArticleTeaserModule.setBackgroundColor(Color.parseColor(moduleBgColor))
            } catch(e: IllegalArgumentException){
                Logging.debug(this,"parsing color error ArticleTeaserModule module")
            }
        }

        holder.tvTitleList.text = moduleConfiguration.moduleTitle
        holder.tvTitleList.visibility = View.VISIBLE
        checkTitle.check(moduleConfiguration.moduleTitle,holder.tvTitleList)
        val view = holder.view
        imposeCustomTitle(view.context, holder.tvTitleList)
        imposeCustomTopMargin(holder.constArticleTeaserModule)
        imposeCustomTitleColor(holder.tvTitleList)

        // In narrated-only mode the button plays every narrated teaser and is shown whether or not
        // the list is empty. Otherwise it opens the whole catalog and is shown only when the
        // adapter has items; with none, both the title and the button are hidden.
        if (moduleConfiguration.excludeNonNarratedArticles) {
            holder.tvTSeeMoreArticleTeaser.text =
                ContextHolder.instance.vlResources.getString(R.string.play_all_narrated_articles)
            holder.tvTSeeMoreArticleTeaser.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    launchAudioAll()
                }
            })
        } else {
            if (adapter != null && adapter!!.itemCount > 0) {
                holder.tvTSeeMoreArticleTeaser.text =
                    ContextHolder.instance.vlResources.getString(R.string.see_more_articles)
                holder.tvTSeeMoreArticleTeaser.visibility = View.VISIBLE
                holder.tvTSeeMoreArticleTeaser.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        fragmentLifecycleScope.launch {
                            showLoading()
                            // Opens the provisional stored on the holder at index 0, tagged with
                            // START_ARTICLE_ACTIVITY. The loading indicator is shown only while
                            // this suspend call runs.
                            openCatalogHelper.openProvisionalOrDownload(
                                holder.provisional!!,
                                dialogHelper!!,
                                0,
                                START_ARTICLE_ACTIVITY
                            )
                            hideLoading()
                        }
                    }
                })
            } else {
                holder.tvTitleList.visibility = View.GONE
                holder.tvTSeeMoreArticleTeaser.visibility = View.GONE
            }
        }
    }

    override fun onItemSelected(position: Int, item: Teaser) {
        fragmentLifecycleScope.launch {
            showLoading()
            // Opens the latest provisional positioned at the tapped teaser's refID rather than at
            // the start.
            openCatalogHelper.openProvisionalOrDownload(
                provisional = latestProvisional!!,
                dialogHelper = dialogHelper!!,
                articleRefID = item.refID
            )
            hideLoading()
        }
    }

    override fun launchAudioPlayback(narratedArticle: NarratedArticle) {
        fragmentLifecycleScope.launch(Dispatchers.IO) {
            // The cast requires every narrated article passed in to be an AudioItem; any other
            // type throws here on the IO coroutine.
            audioPlayerManager.playAudioItem((narratedArticle as AudioItem),
                AudioTrackingSource.ArticleView, dialogHelper, true)
        }
    }

    /**
     * Rebuilt on each fetch. It gets one entry per teaser whose title equals an audio article's
     * title, so two teasers with the same title add that article twice.
     */
    private val narratedArticlesForTeasers = mutableListOf<NarratedArticle>()
    private fun launchAudioAll(){
        fragmentLifecycleScope.launch(Dispatchers.IO) {
            audioPlayerManager.playAllSongsCoroutine(narratedArticlesForTeasers,
                AudioTrackingSource.ArticleView, dialogHelper)
        }
    }

    companion object {
        const val START_ARTICLE_ACTIVITY = "startArticleActivity"
    }

    override fun onSwipeToRefresh() {
        showRefreshing()
        Logging.debug(this,"show refresh article teaser")
        getTeasersItems()
    }

    private fun getTeasersItems() {
        // Titles set on the module take precedence over the region's titles. With neither, the
        // fetch is skipped and the current state stays as it is.
        val listOfTitles = if (moduleConfiguration.titles != null) {
            moduleConfiguration.titles?.toTypedArray()
        } else {
            regionConfiguration?.listOfTitles?.toTypedArray()
        }

        if (listOfTitles == null) {
            Logging.debug(this, "ArticleTeaserModule failed to setup with this configuration: $moduleConfiguration")
            return
        }

        fragmentLifecycleScope.launch(Dispatchers.IO) {
            val provisionalsResult = runCatching {
                kioskRepository.getProvisionalsCoroutine(listOfTitles)
            }
            // A failed provisionals request only stops the refresh spinner, keeping the previous
            // teasers and visibility.
            if (provisionalsResult.isFailure) {
                stopRefreshing()
                return@launch
            }
            val provisionals = provisionalsResult.getOrThrow()
            val items = provisionals.provisionalItems
            if (items == null || items.isEmpty()) {
                stopRefreshing()
                return@launch
            }

            // Only the first provisional item is used, even when several titles return items.
            latestProvisional = items.firstOrNull()
            val provisionalItem = latestProvisional ?: return@launch
            val catalog = provisionalItem.catalog
            val customer = provisionalItem.customer ?: return@launch

            val teasers = teaserRepository.getTeasersCoroutine(customer, catalog)
            narratedArticlesForTeasers.clear()
            filteredFormattedTeasers.clear()
            // Teasers without an image are dropped before any narration matching, so they can
            // never appear.
            val filteredTeasers = teasers.filter { it.hasImage() }
            val formattedTeasers = filteredTeasers.map { entity ->
                ArticleTeaserAdapter.FormattedTeaser(entity)
            }

            // Reset before filtering, so the module stays hidden unless a later step finds
            // something to show. When no teaser has an image, the module is hidden.
            needsDisplay = false
            // The spinner is stopped before the audio lookup, so a slow narration request doesn't
            // keep it showing.
            stopRefreshing()
            if (filteredTeasers.isEmpty()){
                visibilityChanged()
                return@launch
            }
            // If the narration lookup throws, the error is only logged. Filtering then goes on
            // with whatever was matched before the exception, which may be nothing.
            try{
                val articlesThatHaveAudio = audioRepository.getTeasersWithNarratedArticlesCoroutine(customer, catalog)
                articlesThatHaveAudio.forEach { audioArticle ->
                    formattedTeasers.forEach {
                        if (audioArticle.title == it.title) {
                            narratedArticlesForTeasers.add(audioArticle)
                        }
                    }
                }

                if (narratedArticlesForTeasers.isNotEmpty()) {
                    adapter?.registerListOfNarratedArticles(narratedArticlesForTeasers)
                    // The final check below hides the module again if the exclusion filter leaves
                    // no teasers.
                    needsDisplay = true
                }
            } catch (e: Exception){
                Logging.debug(this,"Narrated articles error article teaser module")
            }

            // excludeNarratedArticles wins over excludeNonNarratedArticles. For teasers A, B, C
            // where only A is narrated, excluding narrated leaves B and C, narrated-only leaves A,
            // and with neither flag all three remain. The narrated-only branch also skips a title
            // already added.
            formattedTeasers.forEach { teaserEntry ->
                if (moduleConfiguration.excludeNarratedArticles) {
                    // Filter out teasers that have audio
                    var found = false
                    for (narratedArticle in narratedArticlesForTeasers) {
                        if (narratedArticle.title == teaserEntry.title) {
                            found = true
                        }
                    }
                    if (!found) {
                        filteredFormattedTeasers.add(teaserEntry)
                    }
                } else {
                    if (moduleConfiguration.excludeNonNarratedArticles) {
                        // Filter out teasers that do not have audio
                        val foundFormattedTeaser = filteredFormattedTeasers.any { it.title ==teaserEntry.title }
                        if (!foundFormattedTeaser) {
                            for (narratedArticle in narratedArticlesForTeasers) {
                                if (teaserEntry.title == narratedArticle.title) {
                                    filteredFormattedTeasers.add(teaserEntry)
                                    break
                                }
                            }
                        }
                    } else {
                        filteredFormattedTeasers.add(teaserEntry)
                    }
                }
            }

            // The adapter gets a copy, so a refresh that rebuilds filteredFormattedTeasers is diffed.
            if (filteredFormattedTeasers.isNotEmpty()) {
                adapter?.submitList(filteredFormattedTeasers.toList())
                needsDisplay = true
            } else {
                // An empty result after filtering hides the module even if narrated articles were
                // found earlier in this fetch.
                needsDisplay = false
            }
            visibilityChanged()
        }
    }

    /**
     * Cleared and refilled on each fetch; only a copy of it reaches the adapter.
     */
    private val filteredFormattedTeasers = mutableListOf<ArticleTeaserAdapter.FormattedTeaser>()

    /**
     * Styling applies only when the title has text. The size is set in sp, the font only when one
     * is configured, and the top and right margins are kept. The left margin becomes the module's
     * left margin and the bottom becomes marginBelowTitle. Any exception is logged and leaves the
     * title partly styled.
     */
    private fun imposeCustomTitle(context: Context, title: TextView?) {
        try {
            if (title != null) {
                if (!title.text.isNullOrEmpty()) {
                    title.textSize = moduleConfiguration.moduleTitleSize.toFloat()
                    if (!moduleConfiguration.moduleTitleFont.isNullOrEmpty()) {
                        val localFonts = LocalFonts()
                        localFonts.obtain(context, moduleConfiguration.moduleTitleFont!!, title)
                    }
                    val definedModuleTitleTopMargin = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val definedModuleTitleBottomMargin = transformation.dpToPx(moduleConfiguration.marginBelowTitle)
                    val layoutParams = title.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(leftModuleMargin(title),definedModuleTitleTopMargin, (title.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0, definedModuleTitleBottomMargin)
                    title.layoutParams = layoutParams
                }
            }
        } catch (e: Exception) {
            Logging.debug(this,"Parsing custom title error article teaser module")
        }
    }

    /**
     * A missing or unparsable color is only logged, and the title keeps its existing color.
     */
    private fun imposeCustomTitleColor(title: TextView?) {
        try {
            if (title != null) {
                title.setTextColor(Color.parseColor(moduleConfiguration.moduleTitleColor))
            }
        } catch (e: Exception) {
            Logging.debug(this,"Parsing error custom title color module called $TAG")
        }
    }

    /**
     * Converts the configured left margin from dp to pixels; the snap helper in createViewHolder
     * uses the same value.
     */
    private fun leftModuleMargin(view: View): Int {
        return transformation.dpToPx(moduleConfiguration.leftMargin)
    }

    /**
     * Replaces only the container's top margin with marginAboveTitle converted to pixels, keeping
     * the other three margins.
     */
    private fun imposeCustomTopMargin(view: View) {
        try {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            val definedModuleTitleTopMargin = transformation.dpToPx(moduleConfiguration.marginAboveTitle)
            layoutParams.setMargins( (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,definedModuleTitleTopMargin, (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0, (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            view.layoutParams = layoutParams
        } catch (e: NumberFormatException) {
            Logging.debug(this,"Parsing marginAboveTitle error article teaser module")
        }
    }

    override fun onAttach(holder: ArticleTeaserViewHolder) {
    }

    override fun onDeAttach(holder: ArticleTeaserViewHolder) {
    }
}
