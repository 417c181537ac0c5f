package com.velrotor.reader.base.audio.player

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import com.velrotor.reader.base.audio.AudioPlayerHelper
import com.velrotor.reader.base.audio.AudioRepository
import com.velrotor.reader.base.navigator.Navigator

/**
 * The player controls: what plays, play/pause, the next item and the queue screen. The repository
 * is what the component hands over.
 */
class AudioPlayerUIViewModel @ViewModelInject constructor(
    audioRepository: AudioRepository,
    private val audioPlayerHelper: AudioPlayerHelper,
    private val navigator: Navigator
) : ViewModel() {

    val currentItem = audioPlayerHelper.currentItem
    val isPlaying = audioPlayerHelper.isPlaying

    fun togglePlay() = with(audioPlayerHelper.player) { if (playWhenReady) pause() else play() }

    fun next() = audioPlayerHelper.player.next()

    fun openQueue() = navigator.startAudioQueueActivity()
}
