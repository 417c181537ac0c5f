/*
 * The episode ids arrive as a string-list intent extra, the form that queue() builds. The database
 * lookup and the hand-off run on a plain background thread, so onStartCommand returns at once.
 * Each start is stopped by its own start id once its requests are sent.
 */
package com.velrotor.reader.base.audio.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.velrotor.reader.base.audio.AudioFileCleanupWorker
import com.velrotor.reader.base.audio.AudioRepository
import com.velrotor.reader.base.database.VelrotorDatabase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.concurrent.thread

/**
 * Hands the stored episodes whose ids it is started with to AudioDownloadService, each downloaded
 * under its id, then stops; makes sure the cleanup of old downloads is scheduled.
 */
@AndroidEntryPoint
class AudioDownloadQueueService : Hilt_AudioDownloadQueueService() {

    @Inject
    lateinit var velrotorDatabase: VelrotorDatabase

    @Inject
    lateinit var audioRepository: AudioRepository

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra gives an empty list: nothing is downloaded, but the
        // cleanup is still scheduled.
        val ids = intent?.getStringArrayListExtra(EPISODE_IDS).orEmpty()
        thread {
            velrotorDatabase.podcastDao().getEpisodes(ids).forEach {
                // With foreground false, AudioDownloadService gets a normal service start; the
                // download id is the episode id, which is how AudioDownloadTracker finds it later.
                DownloadService.sendAddDownload(this, AudioDownloadService::class.java, DownloadRequest.Builder(it.id, Uri.parse(it.audioUrl)).build(), false)
            }
            AudioFileCleanupWorker.schedule(this)
            // stopSelf(startId) ends the service only if no newer start has come in since, so
            // overlapping queue calls don't cut each other short.
            stopSelf(startId)
        }
        // If the process is killed, the service is not restarted, and ids from an unfinished start
        // are not sent again.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val EPISODE_IDS = "com.velrotor.reader.episode_ids"

        fun queue(context: Context, episodeIds: List<String>) {
            context.startService(Intent(context, AudioDownloadQueueService::class.java).putStringArrayListExtra(EPISODE_IDS, ArrayList(episodeIds)))
        }
    }
}
