package com.velrotor.reader.base.audio

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.velrotor.reader.base.audio.download.AudioDownloadTracker
import com.velrotor.reader.base.audio.utils.AudioStreamingService
import com.velrotor.reader.base.database.VelrotorDatabase
import com.velrotor.reader.base.model.NarratedArticle
import com.velrotor.reader.base.model.room.AudioItem
import com.velrotor.reader.base.model.room.PodcastEpisode
import com.velrotor.reader.base.preferences.AudioPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's one audio player: plays narrated articles and podcast episodes one after another,
 * reading through the audio cache (so downloaded items play from it). Call it on the main thread.
 * Playing needs only the cache, data source and context (which also starts AudioStreamingService while
 * it plays); the rest is what the component hands over.
 */
@Singleton
class AudioPlayerHelper @Inject constructor(
    audioCache: Cache,
    dataSourceFactory: DefaultDataSourceFactory,
    private val appContext: Application,
    audioPrefs: AudioPreferences,
    audioRepository: AudioRepository,
    audioDownloadTracker: AudioDownloadTracker,
    velrotorDatabase: VelrotorDatabase
) {
    /** The item playing (or paused), null when nothing is queued. */
    val currentItem = MutableLiveData<AudioItem?>()
    val isPlaying = MutableLiveData(false)

    val player: SimpleExoPlayer = SimpleExoPlayer.Builder(appContext)
        .setMediaSourceFactory(DefaultMediaSourceFactory(CacheDataSource.Factory().setCache(audioCache).setUpstreamDataSourceFactory(dataSourceFactory)))
        .setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_SPEECH).build(), true)
        .setHandleAudioBecomingNoisy(true)
        .build()
        .apply {
            addListener(object : Player.Listener {
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    currentItem.value = mediaItem?.playbackProperties?.tag as AudioItem?
                }

                // The button reads Pause as soon as the player is set to play, while the item still loads (not once ended).
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    this@AudioPlayerHelper.isPlaying.value = playingOrLoading
                }

                override fun onIsPlayingChanged(playing: Boolean) {
                    this@AudioPlayerHelper.isPlaying.value = playing
                    // The streaming service keeps playback going with its notification.
                    if (playing) appContext.startService(Intent(appContext, AudioStreamingService::class.java))
                }
            })
        }

    /** The items queued, the current one among them. */
    val queue: List<AudioItem>
        get() = (0 until player.mediaItemCount).map { player.getMediaItemAt(it).playbackProperties!!.tag as AudioItem }

    /** Replaces the queue with these items and plays from the one at startIndex. */
    fun play(items: List<AudioItem>, startIndex: Int = 0) {
        player.setMediaItems(items.map(::mediaItem), startIndex, 0)
        player.prepare()
        player.play()
    }

    fun playAudioItem(item: AudioItem) = play(listOf(item))

    /** Set to play, and playing or loading to play (not ended, stopped or paused). */
    private val playingOrLoading get() = player.playWhenReady && player.playbackState in Player.STATE_BUFFERING..Player.STATE_READY

    /** Adds the item after the queue; while nothing plays (ended, stopped or paused), it plays now. */
    fun addToQueue(item: AudioItem) {
        if (playingOrLoading) player.addMediaItem(mediaItem(item))
        else play(queue + item, queue.size)
    }

    private fun mediaItem(item: AudioItem) = MediaItem.Builder()
        .setUri((item as? PodcastEpisode)?.audioUrl ?: (item as NarratedArticle).audioUrl)
        .setTag(item)
        .build()
}
