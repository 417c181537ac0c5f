/*
 * Loads one podcast and its episodes for the overview screen and starts playback through the
 * AudioPlayerManager. load reads from the database helper on the IO dispatcher, then publishes the
 * podcast and the sorted episodes on the view model scope's main dispatcher. play and playAll also
 * run in that scope. They pass the dialog helper that BaseFragment set, which is null when the
 * host activity is not a DialogHelper.
 */
package com.velrotor.reader.audio.universe.overview

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.audio.AudioPlayerHelper
import com.velrotor.reader.base.audio.utils.AudioPlayerManager
import com.velrotor.reader.base.database.dao.PodcastDaoHelper
import com.velrotor.reader.base.model.AudioTrackingSource
import com.velrotor.reader.base.model.room.Podcast
import com.velrotor.reader.base.model.room.PodcastEpisode
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.preferences.AudioPreferences
import com.velrotor.reader.mvvm.core.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One stored podcast with its episodes newest first; plays one episode or all of them in order.
 * The resources, helper, navigator and preferences are what the component hands over.
 */
class PodcastOverviewViewModel @ViewModelInject constructor(
    appResources: AppResources,
    private val audioPlayerManager: AudioPlayerManager,
    audioPlayerHelper: AudioPlayerHelper,
    private val podcastDaoHelper: PodcastDaoHelper,
    navigator: Navigator,
    audioPreferences: AudioPreferences
) : BaseViewModel<Any>() {

    /**
     * Stays unset until load finds the podcast; the fragment uses null here to mean that nothing
     * has been loaded.
     */
    val podcast = MutableLiveData<Podcast>()
    val episodes = MutableLiveData<List<PodcastEpisode>>()

    fun load(podcastId: String) = viewModelScope.launch {
        // The query runs off the main thread. If no stored podcast comes back, the coroutine
        // returns and neither LiveData changes.
        val stored = withContext(Dispatchers.IO) { podcastDaoHelper.getPodcasts(listOf(podcastId)) }.firstOrNull() ?: return@launch
        podcast.value = stored.podcast
        // Sorted highest sortKey first: keys 3, 1, 2 give the order 3, 2, 1.
        episodes.value = stored.episodes.sortedByDescending { it.sortKey }
    }

    fun play(episode: PodcastEpisode) = viewModelScope.launch {
        audioPlayerManager.playAudioItem(episode, AudioTrackingSource.FrontPage, dialogHelper)
    }

    fun playAll() = viewModelScope.launch {
        // Before load has published, episodes is null, and orEmpty then hands the manager an empty
        // list.
        audioPlayerManager.playAllSongsCoroutine(episodes.value.orEmpty(), AudioTrackingSource.FrontPage, dialogHelper)
    }
}
