/*
 * Registers the app's single tour notification channel and builds a minimal notification that
 * opens the main screen. The channel is created as a side effect of constructing this class. On
 * API 26+, a notification posted to an unregistered channel is not shown, so an instance must
 * exist before dummyNotification's result is posted. The companion functions need only a Context
 * and never touch instance state.
 */
package com.inqbarna.sagradafamilia.audioplayer

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.inqbarna.sagradafamilia.MainActivity
import com.inqbarna.sagradafamilia.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NotificationManager @Inject constructor(
    @ApplicationContext val context: Context,
) {


    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

            createChannels().forEach { channel ->
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    private fun createChannels(): List<NotificationChannel> {
        val name = context.getString(R.string.tour_channel_name)
        val description = context.getString(R.string.tour_channel_description)
        val importance = android.app.NotificationManager.IMPORTANCE_DEFAULT
        // Clearing the sound makes posts on this channel silent. Once a channel is registered, its
        // sound and importance are kept, so later calls with the same id do not change them.
        val channel = NotificationChannel(TOUR_CHANNEL_ID, name, importance).apply {
            this.description = description
            setSound(null, null)
        }

        return listOf(channel)
    }






    companion object {

        fun getAppIntent(context: Context) : Intent {
            return Intent(context, MainActivity::class.java).apply {
                // Together these flags clear any existing task and start MainActivity as the root
                // of a new one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        fun dummyNotification(context: Context) : Notification {
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, TOUR_CHANNEL_ID)

            // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT
            // alone.
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same
            // PendingIntent and refresh its intent.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, getAppIntent(context), pendingFlags)
            builder.setContentIntent(pendingIntent)

            builder.setSmallIcon(R.drawable.exo_icon_play)
            builder.setContentTitle("Sagrada Família")
            return builder.build()
        }

        /**
         * The channel is created and the notification is built with this same id. Changing it
         * registers a new channel, and the old one stays registered on installed devices.
         */
        const val TOUR_CHANNEL_ID = "115"
    }
}
