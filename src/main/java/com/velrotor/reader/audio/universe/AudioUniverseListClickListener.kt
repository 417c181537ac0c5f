package com.velrotor.reader.audio.universe

import com.velrotor.reader.base.model.room.Podcast

/** Taps in the audio lists: the "my audio" row (the queue) and a podcast (its overview). */
interface AudioUniverseListClickListener {
    fun onMyAudioClick()
    fun onPodcastClick(podcast: Podcast)
}
