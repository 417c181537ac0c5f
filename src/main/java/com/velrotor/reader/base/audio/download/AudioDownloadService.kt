/*
 * Subclass of ExoPlayer's DownloadService that runs on the injected DownloadManager. The base
 * class does the downloading and calls getForegroundNotification again at the default update
 * interval to refresh the progress shown.
 */
package com.velrotor.reader.base.audio.download

import android.app.Notification
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.velrotor.reader.base.R
import com.velrotor.reader.base.audio.AudioPlayerHelper
import com.velrotor.reader.base.audio.AudioRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Runs the audio downloads (into the audio cache) in the foreground, with a progress notification.
 */
@AndroidEntryPoint
class AudioDownloadService : Hilt_AudioDownloadService(NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID, R.string.audio_download_channel, 0) {

    @Inject
    lateinit var audioDownloadManager: DownloadManager

    @Inject
    lateinit var audioPlayerHelper: AudioPlayerHelper

    @Inject
    lateinit var audioRepository: AudioRepository

    private val notificationHelper by lazy { DownloadNotificationHelper(this, CHANNEL_ID) }

    override fun getDownloadManager() = audioDownloadManager

    /**
     * With no scheduler, downloads go on only while this service runs; nothing restarts it later
     * when conditions allow.
     */
    override fun getScheduler(): Scheduler? = null

    /**
     * One progress notification covers all current downloads, with ExoPlayer's small icon and no
     * content intent or message.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>): Notification =
        notificationHelper.buildProgressNotification(this, com.google.android.exoplayer2.ui.R.drawable.exo_notification_small_icon, null, null, downloads)

    companion object {
        // This differs from AudioStreamingService's 7001, so the download and player notifications
        // can show side by side.
        const val NOTIFICATION_ID = 7002
        const val CHANNEL_ID = "audio_download"
    }
}
