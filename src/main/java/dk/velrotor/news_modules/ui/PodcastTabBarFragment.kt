/*
 * Shows the podcast tab. It inflates a layout with a toolbar whose menu opens the audio queue, and
 * it puts one AudioUniverseFragment into a child container. `newInstance` can set a podcast id
 * taken from a deeplink map. `onResume` uses that id once: it opens the podcast overview and then
 * clears the hosting activity's deeplink map and intent, so the link is not replayed.
 */
package dk.velrotor.news_modules.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.appbar.MaterialToolbar
import com.velrotor.reader.audio.universe.AudioUniverseFragment
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.BaseKtActivity
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.utils.L

import dagger.hilt.android.AndroidEntryPoint

import dk.velrotor.news_modules.R

import javax.inject.Inject

@AndroidEntryPoint
open class PodcastTabBarFragment : Hilt_PodcastTabBarFragment() {
    /**
     * Log tag; resolves to "PodcastTabBarFragment".
     */
    private val podcastTabBarFragment = PodcastTabBarFragment::class.java.simpleName

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var appResources: AppResources

    /**
     * Pending deeplink id; null means nothing is pending.
     */
    var podcastId: String? = null


    companion object {

        /**
         * If the map has no "podcast_id" key, podcastId stays null and onResume does nothing.
         */
        fun newInstance(deeplinkMap: Map<String, String>): PodcastTabBarFragment {
            return PodcastTabBarFragment().apply {
                this.podcastId = deeplinkMap["podcast_id"]
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Consume a pending deeplink once, then clear it from the hosting activity
        podcastId?.let {
            // An empty id opens nothing, but it still clears the deeplink state below.
            if (it.isNotEmpty()) {
                navigator.startPodcastOverviewActivity(it)
            }
            (activity as BaseKtActivity).setDeeplinkMap(emptyMap())
            (activity as BaseKtActivity).intent = Intent()
            // Resetting the id means later resumes skip this block.
            podcastId = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.podcast_tab_bar_fragment, container, false)
        val appMenu = view.findViewById<MaterialToolbar>(R.id.podcast_toolbar_menu)
        appMenu?.let {
            it.title = appResources.getString(R.string.audio_universe_title)
        }

        // Returns true only for the audio-queue item, which marks it handled; other items return
        // false.
        appMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_open_audio_queue -> {
                    navigator.startAudioQueueActivity()
                    true
                }

                else -> false
            }
        }
        val audioUniverseFragment = AudioUniverseFragment.newInstance(true)
        try {
            // After the view is recreated, the child manager may already hold a restored fragment,
            // so adding is skipped then.
            if (childFragmentManager.findFragmentById(R.id.audio_universe_fragment_container_tabbar) == null) {
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.audio_universe_fragment_container_tabbar, audioUniverseFragment)
                    .commit()
            }
        } catch (e: Exception) {
            // A failed transaction is only logged, and the view is still returned without the
            // child.
            L.d(podcastTabBarFragment, "Error: $e")
        }

        return view
    }
}
