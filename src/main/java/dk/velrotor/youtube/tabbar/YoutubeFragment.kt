/*
 * Shows a grid of videos from the configured playlist. onCreateView inflates the layout, picks the
 * column count and shows the spinner. It then starts a coroutine tied to the fragment's lifecycle
 * that loads the items on the IO dispatcher. It switches to the main thread to attach an adapter
 * and hide the spinner. onResume records a "Videos" screen-opening event each time the fragment
 * resumes.
 */
package dk.velrotor.youtube.tabbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.tracking.TrackingUtilities
import com.velrotor.reader.base.utils.Screen
import com.velrotor.reader.base.utils.VolatileResources

import dk.velrotor.youtube.R
import dk.velrotor.youtube.util.YoutubeContentAdapter
import dk.velrotor.youtube.util.YoutubeContentLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YoutubeFragment : Fragment() {

    /**
     * Stays null until a load returns at least one item.
     */
    internal var adapter: YoutubeContentAdapter? = null
    internal var recyclerView: RecyclerView? = null
    internal val resources: VolatileResources = ContextHolder.getInstance().vlResources
    private var mProgressbar: ProgressBar? = null
    private var mLayoutManager: GridLayoutManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.youtubeplayer_fragment, container, false)

        recyclerView = view?.findViewById(R.id.youtube_player_recycler_view)
        // Two columns on a big screen or in landscape, otherwise one; for example, a phone held
        // upright gets a single column.
        val spanCount = if (Screen.isBigScreen() || Screen.isInLandscape()) 2 else 1
        mLayoutManager = GridLayoutManager(activity, spanCount)
        recyclerView?.layoutManager = mLayoutManager

        mProgressbar = view?.findViewById(R.id.youtube_player_progressbar)
        // The spinner is visible while loading and is hidden in the main-thread block, whether or
        // not items arrived.
        setSpinnerState(true)

        // lifecycleScope cancels this coroutine when the fragment is destroyed, and the IO
        // dispatcher keeps the load off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val youtubeContentLoader = YoutubeContentLoader()
            val youtubeItems = youtubeContentLoader.getYouTubeItems(resources.getString(R.string.youtube_playlist_id))

            // The adapter and the progress bar are views, so they are changed only after switching
            // back to the main thread.
            withContext(Dispatchers.Main) {
                // With an empty result no adapter is set, so the list stays blank and only the
                // spinner goes away.
                if (youtubeItems.isNotEmpty()) {
                    adapter = YoutubeContentAdapter(activity, youtubeItems, true)
                    recyclerView?.adapter = adapter
                }
                setSpinnerState(false)
            }
        }

        return view
    }
    
    internal fun setSpinnerState(enable: Boolean) {
        // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
        mProgressbar?.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        TrackingUtilities.trackScreenOpening("Videos")
    }
}
