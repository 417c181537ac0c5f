/*
 * Turns DownloadManager's page broadcasts into notifications and keeps the service alive while
 * downloads last. The receiver is registered in onCreate and unregistered in onDestroy, so it
 * listens for the whole life of the service. Each start command runs its own polling thread, and
 * that thread ends the service once DownloadManager reports nothing running or pending.
 */
package com.velrotor.reader.base.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.legacy.content.WakefulBroadcastReceiver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.utils.notification.NotificationHelper
import javax.inject.Inject
import kotlin.concurrent.thread

/**
 * Runs while DownloadManager has downloads running or pending (started wakeful by the auto
 * download, whose wake lock it holds until then), showing each issue's page progress.
 */
class DownloadService : Hilt_DownloadService() {

    @Inject
    lateinit var authenticateManager: AuthenticateManager

    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val customer = intent.getStringExtra("customer")!!
            val catalogId = intent.getIntExtra("catalog", 0)
            // A broadcast for an issue no longer in the database, such as one just deleted, is
            // dropped.
            val catalog = DatabaseHelper.getDatabaseHelper().getCatalog(customer, catalogId) ?: return
            val pagesDownloaded = intent.getIntExtra("pages_downloaded", 0)
            val info = DownloadManager().getDownloadInfo(customer, catalogId)
            when {
                // With 24 pages, a success with 10 pages in shows progress 10. A success with 24
                // in, or any failure, falls to the next branch, which removes the notification
                // unless a finished automatic download owns it.
                intent.getBooleanExtra("success", false) && pagesDownloaded < catalog.pages ->
                    NotificationHelper.showDownloadProgress(catalog, pagesDownloaded)
                // An automatic download's finished notification replaces the progress itself.
                info == null || !info.isAutoDownload || !intent.getBooleanExtra("success", false) ->
                    NotificationHelper.removeNotification(listOf(catalog))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(progressReceiver, IntentFilter(DownloadManager.ACTION_PAGE_DOWNLOADED))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs off the main thread because the loop blocks, checking once per POLL_MILLIS.
        // stopSelf(startId) stops the service only when no later start command has come in, so an
        // earlier thread that ends cannot cut a later one short.
        thread {
            while (DownloadManager().isDownloadsRunningOrPending) Thread.sleep(POLL_MILLIS)
            intent?.let { WakefulBroadcastReceiver.completeWakefulIntent(it) }
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private companion object {
        const val POLL_MILLIS = 1000L
    }
}
