package com.velrotor.reader.base.audio.utils

import com.velrotor.reader.base.R
import com.velrotor.reader.base.audio.AudioPlayerHelper
import com.velrotor.reader.base.audio.download.AudioDownloadTracker
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.database.VelrotorDatabase
import com.velrotor.reader.base.database.dao.PodcastDaoHelper
import com.velrotor.reader.base.model.AudioTrackingSource
import com.velrotor.reader.base.model.room.AudioItem
import com.velrotor.reader.base.model.room.PodcastEpisode
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.preferences.AudioPreferences
import com.velrotor.reader.base.utils.NetworksUtility
import com.velrotor.reader.mvvm.core.DialogHelper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What the screens call to play audio: one item, a whole list in order, or an item added to the
 * queue. Callable from any thread; the player is driven on the main thread. An item that is not
 * downloaded needs a network, else the screen's dialog says so and nothing plays. The other
 * dependencies are what the component hands over.
 */
@Singleton
class AudioPlayerManager @Inject constructor(
    authenticateManager: AuthenticateManager,
    private val audioPlayerHelper: AudioPlayerHelper,
    kioskRepository: KioskRepository,
    velrotorDatabase: VelrotorDatabase,
    podcastDaoHelper: PodcastDaoHelper,
    audioPreferences: AudioPreferences,
    private val audioDownloadTracker: AudioDownloadTracker
) {

    /** Plays the item at once in place of the queue, or with addToQueue adds it after the queue. */
    suspend fun playAudioItem(item: AudioItem, source: AudioTrackingSource, dialogHelper: DialogHelper?, addToQueue: Boolean = false) {
        if (!canPlay(listOf(item), dialogHelper)) return
        withContext(Dispatchers.Main.immediate) {
            if (addToQueue && audioPlayerHelper.queue.isNotEmpty()) audioPlayerHelper.addToQueue(item)
            else audioPlayerHelper.playAudioItem(item)
        }
    }

    /** Replaces the queue with the items, in order, and plays the first. */
    suspend fun playAllSongsCoroutine(items: List<AudioItem>, source: AudioTrackingSource, dialogHelper: DialogHelper?) {
        if (items.isEmpty() || !canPlay(items, dialogHelper)) return
        withContext(Dispatchers.Main.immediate) { audioPlayerHelper.play(items) }
    }

    private suspend fun canPlay(items: List<AudioItem>, dialogHelper: DialogHelper?): Boolean {
        if (NetworksUtility.isNetworkAvailable() || items.all { it is PodcastEpisode && audioDownloadTracker.isDownloaded(it.id) }) return true
        dialogHelper?.showDismissibleDialogCoroutine(R.string.audio_not_available, R.string.no_network)
        return false
    }
}
