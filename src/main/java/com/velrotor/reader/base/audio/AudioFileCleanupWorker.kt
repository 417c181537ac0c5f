/*
 * Deletes old audio downloads on a daily WorkManager schedule. schedule enqueues one unique
 * periodic request named after this class. doWork asks the download tracker for downloads
 * completed before the cutoff and removes each one, then reports success.
 */
package com.velrotor.reader.base.audio

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velrotor.reader.base.audio.download.AudioDownloadTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/**
 * Removes the audio downloads completed more than MAX_AGE_DAYS ago; scheduled once a day. The
 * repository is what the component hands over.
 */
@HiltWorker
class AudioFileCleanupWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val audioDownloadTracker: AudioDownloadTracker,
    audioRepository: AudioRepository
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // The cutoff is now minus 30 days: 30 × 86,400,000 = 2,592,000,000 ms earlier.
        audioDownloadTracker.completedBefore(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(MAX_AGE_DAYS)).forEach(audioDownloadTracker::removeDownload)
        // Success is reported whether or not anything was removed.
        return Result.success()
    }

    companion object {
        const val MAX_AGE_DAYS = 30L

        fun schedule(context: Context) {
            // KEEP leaves a request that is already enqueued under this name in place, so calling
            // schedule on every start does not reset the daily period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(AudioFileCleanupWorker::class.java.name, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(AudioFileCleanupWorker::class.java, 1, TimeUnit.DAYS).build())
        }
    }
}
