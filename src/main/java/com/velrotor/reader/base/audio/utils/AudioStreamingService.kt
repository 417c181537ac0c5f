/*
 * AudioPlayerHelper starts this service each time playback begins. onCreate runs only when the
 * service is created, so later starts reuse the same notification manager. The manager is bound to
 * the shared player and takes its title from the helper's current item, with no subtitle or
 * artwork. The notification listener moves the service into and out of the foreground. onDestroy
 * unbinds the player, which outlives the service.
 */
package com.velrotor.reader.base.audio.utils

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.velrotor.reader.audio.universe.queue.AudioQueueActivity
import com.velrotor.reader.base.R
import com.velrotor.reader.base.audio.AudioPlayerHelper
import com.velrotor.reader.base.audio.AudioRepository
import com.velrotor.reader.base.model.room.displayTitle
import com.velrotor.reader.base.navigator.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Keeps the player going in the foreground while it plays, with the player's notification (its
 * tap opens the audio queue); stops when the notification goes.
 */
@AndroidEntryPoint
class AudioStreamingService : Hilt_AudioStreamingService() {

    @Inject
    lateinit var audioPlayerHelper: AudioPlayerHelper

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var audioRepository: AudioRepository

    private lateinit var notificationManager: PlayerNotificationManager

    override fun onCreate() {
        super.onCreate()
        // This is built once for each service instance, with channel and notification ids that
        // differ from the download service's.
        notificationManager = PlayerNotificationManager.Builder(this, NOTIFICATION_ID, CHANNEL_ID, object : PlayerNotificationManager.MediaDescriptionAdapter {
            // The title is empty while nothing is current.
            override fun getCurrentContentTitle(player: Player): CharSequence = audioPlayerHelper.currentItem.value?.displayTitle.orEmpty()
            // Request code 0 and the same intent each time, so one PendingIntent is reused;
            // FLAG_IMMUTABLE is required on newer Android releases.
            override fun createCurrentContentIntent(player: Player): PendingIntent = PendingIntent.getActivity(this@AudioStreamingService, 0,
                Intent(this@AudioStreamingService, AudioQueueActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
            override fun getCurrentContentText(player: Player): CharSequence? = null
            override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? = null
        }).setChannelNameResourceId(R.string.audio_player_channel).setNotificationListener(object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                // An ongoing (playing) notification holds the service in the foreground. Otherwise
                // it leaves the foreground but keeps the notification (false), so the user can
                // swipe it away.
                if (ongoing) startForeground(notificationId, notification) else stopForeground(false)
            }

            // When the notification goes, whether dismissed or cancelled by the manager, the
            // service stops.
            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) = stopSelf()
        }).build().apply { setPlayer(audioPlayerHelper.player) }
    }

    override fun onDestroy() {
        // Unbinding cancels the notification and stops the manager from following the singleton
        // player after the service ends.
        notificationManager.setPlayer(null)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /**
         * This differs from AudioDownloadService's 7002, so both notifications can show together.
         */
        const val NOTIFICATION_ID = 7001
        const val CHANNEL_ID = "audio_player"
    }
}
