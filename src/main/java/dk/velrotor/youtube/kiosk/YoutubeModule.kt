/*
 * Fetches a YouTube playlist off the main thread and shows it as a list inside a configurable
 * module card. bindViewHolder loads the items on the IO dispatcher and wraps them in an adapter,
 * cut to the configured limit. It then switches to the main thread to attach the adapter and apply
 * the title, margin, color and background settings from moduleConfiguration. initialize checks
 * fields and turns on swipe-to-refresh, a swipe shows the refresh indicator, and bindViewHolder
 * stops it at the end. Each impose helper catches its parse errors and logs them instead of
 * throwing.
 */
package dk.velrotor.youtube.kiosk

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.modules.YoutubeModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.base.view.CheckModuleTitle
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts

import dk.velrotor.youtube.util.VerificationYoutubeModule
import dk.velrotor.youtube.util.YoutubeContentAdapter
import dk.velrotor.youtube.util.YoutubeContentLoader

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class YoutubeModule @Inject constructor() :
    VLModule<YoutubeModuleViewHolder, YoutubeModuleConfiguration>() {

    /**
     * Used as the module name in the title-color error log.
     */
    private val TAG = YoutubeModule::class.java.simpleName
    val checkTitle = CheckModuleTitle()
    private val transformation = TransformationUnitDisplay()
    /**
     * Supplies the playlist id read in bindViewHolder and the resources checked in initialize.
     */
    val resources: VolatileResources = ContextHolder.instance.vlResources

    // For sharedPreferences to SeeMoreYoutube
    lateinit var prefs: SharedPreferences

    override var viewType: Int = 4

    override suspend fun initialize() {
        VerificationYoutubeModule(resources).checkField()
        needsSwipeToRefresh(true)
        contentReady()
    }

    /** A pull reloads the playlist: the changed content is bound again. */
    override fun onSwipeToRefresh() {
        showRefreshing()
        contentChanged()
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): YoutubeModuleViewHolder {
        val v = layoutInflater.inflate(dk.velrotor.youtube.R.layout.youtube_module_layout, parent, false)
        return YoutubeModuleViewHolder(v)
    }

    override fun bindViewHolder(holder: YoutubeModuleViewHolder, position: Int) {
        contentUpdated()
        // The playlist request runs on the IO dispatcher so the main thread is not blocked. Every
        // view change is made later inside withContext(Dispatchers.Main).
        fragmentLifecycleScope.launch(Dispatchers.IO) {
                val youtubeContentLoader = YoutubeContentLoader()
                val youtubeList = youtubeContentLoader.getYouTubeItems(resources.getString(dk.velrotor.youtube.R.string.youtube_playlist_id))
                if(youtubeList != null && youtubeList.isNotEmpty()) {
                    // A limit of zero or less means no cap, so the whole list goes to the adapter.
                    val adapterView = if(moduleConfiguration.limit > 0 ) {
                        // This is the smaller of the list size and the limit. With 12 items and a
                        // limit of 5, subList(0, 5) keeps five items. With 3 items and the same
                        // limit, all three are kept.
                        val size = if (youtubeList.size < moduleConfiguration.limit) youtubeList.size else moduleConfiguration.limit
                         YoutubeContentAdapter(
                            holder.view.context,
                            youtubeList.subList(0, size),
                            false
                        )
                    } else {
                        YoutubeContentAdapter(
                            holder.view.context,
                            youtubeList,
                            false
                        )
                    }

                    // RecyclerView adapters and view properties must be set on the main thread.
                    withContext(Dispatchers.Main){
                        //implement the recyclerView with the list single video items
                        holder.recyclerViewYoutube.adapter = adapterView
                        // See more channel as default set to visible
                        holder.tvTSeeMoreYoutube.visibility = View.VISIBLE
                        checkTitle.check(moduleConfiguration.moduleTitle, holder.tvTitleList)
                        //Imposing configuration
                        imposeCustomTitle(holder.view.context, holder.tvTitleList)
                        imposeCustomTopMargin(holder.constYoutubeModule)
                        imposeCustomTitleColor(holder.tvTitleList)
                        imposeCustomBackgroungTitle(holder)
                        //See more videos in a Youtube channel to SharedPrefs
                        prefs = holder.tvTSeeMoreYoutube.context.getSharedPreferences("dk.velrotor.youtubeModule", Context.MODE_PRIVATE)
                        // Every successful bind resets the flag to false, and only a tap on the
                        // see-more text sets it to true. prefs is assigned only here, so it is
                        // uninitialized until a non-empty list has been bound once.
                        prefs.edit().putBoolean("youtubeMoreVideos", false).apply()
                        holder.tvTSeeMoreYoutube.setOnClickListener {
                            prefs.edit().putBoolean("youtubeMoreVideos", true).apply()
                        }
                    }
                }
                // This runs when the list is null, empty or bound, so the indicator started by
                // onSwipeToRefresh is cleared in each of those cases.
                stopRefreshing()
            }
    }

    /**
     * Only acts on a title that already has text. It sets the size, loads the font when a font
     * name is configured, and rebuilds the margins. The top and right margins are kept, the left
     * comes from leftModuleMargin and the bottom is marginBelowTitle converted from dp to px. If
     * layoutParams are not MarginLayoutParams, the cast throws and the exception is caught and
     * logged.
     */
    fun imposeCustomTitle(context: Context, title: TextView?){
        if (title != null && !title.text.isNullOrEmpty()) {
            try {
                val currentTitleSize: Float = moduleConfiguration.moduleTitleSize
                title.textSize = currentTitleSize

                val customTitleFont = moduleConfiguration.moduleTitleFont
                if (customTitleFont.isNotEmpty()){
                    val fontObtainer = LocalFonts()
                    fontObtainer.obtain(context, customTitleFont, title)
                }

                val currentMargins = title.layoutParams
                val marginAboveTitle = (currentMargins as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val marginBelowTitle = transformation.dpToPx(moduleConfiguration.marginBelowTitle)
                val marginRight = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                val newMargins = title.layoutParams as ViewGroup.MarginLayoutParams
                newMargins.setMargins(leftModuleMargin(), marginAboveTitle, marginRight, marginBelowTitle)
                title.layoutParams = newMargins

            } catch (e: Exception) {
                Logging.debug(this,"Parsing custom title error youtube module")
            }
        }
    }

    /**
     * Replaces only the top margin, with marginAboveTitle converted to px, and keeps the left,
     * right and bottom margins. Only NumberFormatException is caught here.
     */
    fun imposeCustomTopMargin(view: View){
        try {
            val marginAboveTitle = transformation.dpToPx(moduleConfiguration.marginAboveTitle)
            val marginLeft = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val marginRight = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            val marginBottom = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            val currentMargins = view.layoutParams as ViewGroup.MarginLayoutParams
            currentMargins.setMargins(marginLeft, marginAboveTitle, marginRight, marginBottom)
            view.layoutParams = currentMargins
        } catch (e: NumberFormatException){
            Logging.debug(this,"Parsing marginAboveTitle error youtube module")
        }
    }

    fun imposeCustomTitleColor(title: TextView?) {
        if(title != null) {
            try {
                val moduleTitleColor = moduleConfiguration.moduleTitleColor
                // Color.parseColor throws IllegalArgumentException for an unknown color string.
                // That is caught below, and the text keeps its current color.
                title.setTextColor(Color.parseColor(moduleTitleColor))
            } catch (e: Exception) {
                Logging.debug(this, "Parsing error custom title color module called $TAG")
            }
        }
    }

    fun imposeCustomBackgroungTitle(holder: YoutubeModuleViewHolder){
        // The title is made visible and set only when a title is configured; otherwise its
        // visibility is left as it is.
        if(!(moduleConfiguration.moduleTitle.isNullOrEmpty())) {
            holder.tvTitleList.visibility = View.VISIBLE
            holder.tvTitleList.text = moduleConfiguration.moduleTitle
        }
        if(!(moduleConfiguration.moduleBackgroundColor.isNullOrEmpty())){
            try {
                holder.constYoutubeModule.setBackgroundColor(Color.parseColor(moduleConfiguration.moduleBackgroundColor))
            } catch (e: IllegalArgumentException) {
                Logging.debug(this, "parsing color error ArticleTeaserModule module")
            }
        }
    }

    /**
     * Converts the configured left margin from dp to pixels for imposeCustomTitle.
     */
    private fun leftModuleMargin(): Int {
        return transformation.dpToPx(moduleConfiguration.leftMargin)
    }

    override fun onAttach(holder: YoutubeModuleViewHolder) {
    }

    override fun onDeAttach(holder: YoutubeModuleViewHolder) {
    }
}
