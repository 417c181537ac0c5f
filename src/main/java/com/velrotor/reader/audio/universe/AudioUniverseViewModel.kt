package com.velrotor.reader.audio.universe

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.audio.AudioRepository
import com.velrotor.reader.base.model.room.Podcast
import com.velrotor.reader.base.modules.types.TabbarItemType
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.preferences.AudioPreferences
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.utils.AppConfig
import com.velrotor.reader.base.utils.Logging
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The audio universe: the podcasts of the directory that the kiosk's selected region names, else of
 * the app's podcast directory, optionally after a "my audio" row; a podcast opens its overview, "my audio" the queue. The preferences are what the component
 * hands over.
 */
class AudioUniverseViewModel @ViewModelInject constructor(
    private val audioRepository: AudioRepository,
    audioPreferences: AudioPreferences,
    private val appResources: AppResources,
    private val navigator: Navigator
) : ViewModel(), AudioUniverseListClickListener {

    val items = MutableLiveData<List<AudioUniverseItem>>()

    fun load(showMyAudio: Boolean) {
        val kiosk = AppConfig.config.tabbarConfiguration.tabbarItems.firstOrNull { it.type == TabbarItemType.Kiosk.type }
        val audio = kiosk?.region?.firstOrNull { it.id == UserPreferences().getSelectedRegion(kiosk.tabbarId!!) }?.audio
        audioRepository.getPodcasts(audio?.directory ?: appResources.getString(R.string.podcast_directory),
            audio?.filename ?: appResources.getString(R.string.podcast_file_name))
            .catch { Logging.error(this@AudioUniverseViewModel, "Loading the podcasts failed", it) }
            .onEach { podcasts ->
                items.value = listOfNotNull(if (showMyAudio) AudioUniverseItem.MyAudioItem(appResources, this) else null) +
                    podcasts.map { AudioUniverseItem.PodcastItem(it, this) }
            }
            .launchIn(viewModelScope)
    }

    override fun onMyAudioClick() = navigator.startAudioQueueActivity()

    override fun onPodcastClick(podcast: Podcast) = navigator.startPodcastOverviewActivity(podcast.id)
}
