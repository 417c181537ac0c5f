package com.velrotor.reader.base.audio.player

import com.velrotor.reader.base.model.room.PodcastEpisode

/** The play button of an episode in a podcast list. */
interface PodcastModuleClicks {
    fun onPlayPodcastModuleClicked(episode: PodcastEpisode)
}
