package com.velrotor.reader.base.utils.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.model.Catalog

/**
 * The notifications about downloaded issues, one per issue: tag customer, id catalog.
 */
object NotificationHelper {

    private const val DOWNLOADS_CHANNEL = "downloads"

    fun showDownloadCompleted(catalog: Catalog) {
        val context = ContextHolder.instance.context
        val resources = ContextHolder.instance.vlResources
        if (Build.VERSION.SDK_INT >= 26) {
            manager(context).createNotificationChannel(NotificationChannel(DOWNLOADS_CHANNEL,
                resources.getString(R.string.notification_channel_downloads), NotificationManager.IMPORTANCE_LOW))
        }
        manager(context).notify(catalog.customer, catalog.catalog, NotificationCompat.Builder(context, DOWNLOADS_CHANNEL)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(catalog.formattedTitle)
            .setContentText(resources.getString(R.string.notification_download_completed))
            .setAutoCancel(true)
            .build())
    }

    fun removeNotification(catalogs: List<Catalog>) {
        val manager = manager(ContextHolder.instance.context)
        catalogs.forEach { manager.cancel(it.customer, it.catalog) }
    }

    private fun manager(context: Context) = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The running download of an issue: pages downloaded of its pages, under the tag and id. */
    fun showDownloadProgress(catalog: Catalog, pagesDownloaded: Int) {
        val context = ContextHolder.instance.context
        if (Build.VERSION.SDK_INT >= 26) {
            manager(context).createNotificationChannel(NotificationChannel(DOWNLOADS_CHANNEL,
                ContextHolder.instance.vlResources.getString(R.string.notification_channel_downloads), NotificationManager.IMPORTANCE_LOW))
        }
        manager(context).notify(catalog.customer, catalog.catalog, NotificationCompat.Builder(context, DOWNLOADS_CHANNEL)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(catalog.formattedTitle)
            .setProgress(catalog.pages, pagesDownloaded, false)
            .setOngoing(true)
            .build())
    }
}
