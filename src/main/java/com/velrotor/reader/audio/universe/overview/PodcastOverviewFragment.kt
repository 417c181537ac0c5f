/*
 * Builds the podcast overview screen. It inflates the layout, attaches a list adapter and binds
 * the view model's podcast and episodes LiveData to the title, description and episode list. Each
 * episode row either plays through the view model or queues that episode's id with the download
 * service. The play-all button plays the whole list. The podcast id comes from the arguments that
 * newInstance stores, and the view model loads it only while nothing has been loaded yet.
 */
package com.velrotor.reader.audio.universe.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrotor.reader.audio.universe.AudioUniverseAdapter
import com.velrotor.reader.audio.universe.AudioUniverseItem
import com.velrotor.reader.audio.universe.R
import com.velrotor.reader.base.audio.download.AudioDownloadQueueService
import com.velrotor.reader.base.navigator.Navigator
import dagger.hilt.android.AndroidEntryPoint

/** A podcast's title, description and episodes, each to play or download, and "play all". */
@AndroidEntryPoint
class PodcastOverviewFragment : Hilt_PodcastOverviewFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.podcast_overview_fragment, container, false)
        // Glide is bound to this fragment, so its image requests follow the fragment's lifecycle.
        val adapter = AudioUniverseAdapter(Glide.with(this), null)
        view.findViewById<RecyclerView>(R.id.podcast_overview_episodes).adapter = adapter
        // The view model is kept across view recreation and rotation, so its loaded data outlives
        // this view.
        val viewModel = getUniqueViewModel(PodcastOverviewViewModel::class.java)
        viewModel.podcast.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.podcast_overview_title).text = it.title
            view.findViewById<TextView>(R.id.podcast_overview_description).text = it.description
        }
        // Each emission rebuilds every row, and each row's click lambdas capture that row's
        // episode.
        viewModel.episodes.observe(viewLifecycleOwner) { episodes ->
            adapter.submitList(episodes.map { episode ->
                AudioUniverseItem.EpisodeItem(episode, appResources, { viewModel.play(episode) },
                    { AudioDownloadQueueService.queue(requireContext(), listOf(episode.id)) })
            })
        }
        view.findViewById<Button>(R.id.podcast_overview_play_all).setOnClickListener { viewModel.playAll() }
        // A non-null podcast means an earlier view already loaded it, so the database is not read
        // again. If load finds nothing, podcast stays null and the next view creation tries again.
        // The !! throws if the arguments lack the id.
        if (viewModel.podcast.value == null) viewModel.load(requireArguments().getString(Navigator.PODCAST_ID)!!)
        return view
    }

    companion object {
        /**
         * The id is kept in the arguments so that it survives when the system recreates the
         * fragment.
         */
        fun newInstance(podcastId: String) = PodcastOverviewFragment().apply { arguments = bundleOf(Navigator.PODCAST_ID to podcastId) }
    }
}
