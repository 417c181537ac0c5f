package com.velrotor.reader.audio.universe

import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.audio.player.PodcastModuleClicks
import com.velrotor.reader.base.model.room.PodcastEpisode
import com.velrotor.reader.base.model.room.relations.PodcastWithEpisodes

/**
 * One row of the audio lists: what it shows, what a tap does, and (when it has them) its play and
 * download buttons.
 */
sealed class AudioUniverseItem {
    abstract val id: String
    abstract val title: String?
    abstract val subtitle: String?
    abstract val imageUrl: String?
    abstract fun onClick()
    open val onPlay: (() -> Unit)? = null
    open val onDownload: (() -> Unit)? = null

    /** An episode in the podcast module: a tap opens its podcast, the button plays it. */
    class PodcastModuleItem(
        val podcastWithEpisodes: PodcastWithEpisodes,
        val episode: PodcastEpisode,
        appResources: AppResources,
        private val listener: AudioUniverseListClickListener,
        private val podcastClicks: PodcastModuleClicks
    ) : AudioUniverseItem() {
        val sortKey = episode.sortKey
        override val id = episode.id
        override val title: String? = episode.title
        override val subtitle = appResources.getString(R.string.podcast_episode_subtitle, podcastWithEpisodes.podcast.title, episode.published)
        override val imageUrl: String? = podcastWithEpisodes.podcast.imageUrl
        override fun onClick() = listener.onPodcastClick(podcastWithEpisodes.podcast)
        override val onPlay = { podcastClicks.onPlayPodcastModuleClicked(episode) }
    }

    /** A podcast: a tap opens its overview. */
    class PodcastItem(private val podcastWithEpisodes: PodcastWithEpisodes, private val listener: AudioUniverseListClickListener) : AudioUniverseItem() {
        override val id = podcastWithEpisodes.podcast.id
        override val title: String? = podcastWithEpisodes.podcast.title
        override val subtitle: String? = podcastWithEpisodes.podcast.description
        override val imageUrl: String? = podcastWithEpisodes.podcast.imageUrl
        override fun onClick() = listener.onPodcastClick(podcastWithEpisodes.podcast)
    }

    /** "My audio": a tap opens the queue. */
    class MyAudioItem(appResources: AppResources, private val listener: AudioUniverseListClickListener) : AudioUniverseItem() {
        override val id = "my_audio"
        override val title: String? = appResources.getString(R.string.my_audio)
        override val subtitle: String? = null
        override val imageUrl: String? = null
        override fun onClick() = listener.onMyAudioClick()
    }

    /** An episode in a podcast's overview: the buttons play and download it. */
    class EpisodeItem(
        val episode: PodcastEpisode,
        appResources: AppResources,
        override val onPlay: () -> Unit,
        override val onDownload: () -> Unit
    ) : AudioUniverseItem() {
        override val id = episode.id
        override val title: String? = episode.title
        override val subtitle = appResources.getString(R.string.podcast_episode_date, episode.published)
        override val imageUrl: String? = null
        override fun onClick() = onPlay()
    }
}
