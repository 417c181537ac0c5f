package com.velrotor.reader.audio.universe.queue

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.audio.AudioPlayerHelper
import com.velrotor.reader.base.audio.AudioRepository
import com.velrotor.reader.base.audio.utils.AudioPlayerManager
import com.velrotor.reader.base.model.room.AudioItem
import com.velrotor.reader.base.preferences.AudioPreferences

/**
 * The player's queue, read again whenever the playing item changes; a tap plays from that item.
 * The other dependencies are what the component hands over.
 */
class AudioQueueViewModel @ViewModelInject constructor(
    appResources: AppResources,
    audioPreferences: AudioPreferences,
    audioRepository: AudioRepository,
    private val audioPlayerHelper: AudioPlayerHelper,
    audioPlayerManager: AudioPlayerManager
) : ViewModel() {

    val queue: LiveData<List<AudioItem>> = Transformations.map(audioPlayerHelper.currentItem) { audioPlayerHelper.queue }
    val currentItem = audioPlayerHelper.currentItem

    fun playFrom(index: Int) {
        audioPlayerHelper.player.seekTo(index, 0)
        audioPlayerHelper.player.play()
    }
}
