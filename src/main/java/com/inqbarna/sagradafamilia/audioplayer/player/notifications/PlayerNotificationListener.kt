/*
 * Ties the audio service's foreground state to the player notification. An ongoing notification
 * promotes the service with that notification, and cancelling the notification leaves foreground.
 */
package com.inqbarna.sagradafamilia.audioplayer.player.notifications

import android.app.Notification
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.inqbarna.sagradafamilia.audioplayer.player.AudioService
import com.inqbarna.sagradafamilia.audioplayer.player.dualLog

internal class PlayerNotificationListener(private val audioService: AudioService) :
    PlayerNotificationManager.NotificationListener {
    override fun onNotificationPosted(
        notificationId: Int,
        notification: Notification,
        ongoing: Boolean
    ) {
        super.onNotificationPosted(notificationId, notification, ongoing)
        if (ongoing) {
            try {
                // Runs on every ongoing post, so it may repeat. Any exception is only logged, so
                // the callback never throws.
                audioService.startForeground(notificationId, notification)
                dualLog("Notification with id $notificationId posted. Audio ongoing. " +
                        "Started foreground service (may already be started) with id $audioService")
            } catch (e: Exception) {
                dualLog("Exception while startForeground: $e")
            }
        }
    }

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        super.onNotificationCancelled(notificationId, dismissedByUser)
        dualLog("Notification with id $notificationId cancelled")
        // Passing true also removes the notification when leaving foreground.
        audioService.stopForeground(true)
    }
}
