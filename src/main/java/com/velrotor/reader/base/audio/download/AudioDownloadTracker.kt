package com.velrotor.reader.base.audio.download

import android.net.Uri
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Which audio items are downloaded into the audio cache, kept up to date from the download
 * manager; starts and removes downloads (keyed by the item's id).
 */
@Singleton
class AudioDownloadTracker @Inject constructor(private val audioDownloadManager: DownloadManager) {

    private val downloads = ConcurrentHashMap<String, Download>()

    init {
        audioDownloadManager.downloadIndex.getDownloads().use { while (it.moveToNext()) downloads[it.download.request.id] = it.download }
        audioDownloadManager.addListener(object : DownloadManager.Listener {
            override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
                downloads[download.request.id] = download
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                downloads.remove(download.request.id)
            }
        })
    }

    fun isDownloaded(id: String) = downloads[id]?.state == Download.STATE_COMPLETED

    fun download(id: String, url: String) = audioDownloadManager.addDownload(DownloadRequest.Builder(id, Uri.parse(url)).build())

    fun removeDownload(id: String) = audioDownloadManager.removeDownload(id)

    /** The ids of the downloads completed before this time (ms since the epoch). */
    fun completedBefore(timeMs: Long) = downloads.values.filter { it.state == Download.STATE_COMPLETED && it.updateTimeMs < timeMs }.map { it.request.id }
}
