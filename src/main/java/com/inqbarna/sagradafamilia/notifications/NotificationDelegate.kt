/*
 * Posts one high-priority notification from a title, a body and an optional link; trigger is the
 * only public entry. Each post first creates a new channel with a random id, then builds the tap
 * action. If a link is given, the tap opens it with ACTION_VIEW; otherwise it opens MainActivity
 * with its parent back stack. The notification id comes from the current time.
 */
package com.inqbarna.sagradafamilia.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.inqbarna.sagradafamilia.MainActivity
import com.inqbarna.sagradafamilia.R
import java.util.UUID

class NotificationDelegate(
    private val title: String,
    private val body: String,
    private val link: String?
) {

    fun trigger(context: Context) = sendNotification(context, title, body, link)

    private fun createNotificationChannel(context: Context, name: String, description: String): String {

        // The id is random, so every notification gets its own channel. Below Android O the id is
        // still returned and passed to the builder, which ignores it there.
        val channelId = UUID.randomUUID().toString()

        if (SDK_INT >= Build.VERSION_CODES.O) {

            // Create the NotificationChannel
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, name, importance)
            channel.apply {
                enableLights(true)
                enableVibration(true)
                setDescription(description)
                lightColor = Color.BLUE
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            }


            // Register the channel with the system
            val notificationManager: NotificationManager? = context.getSystemService(NotificationManager::class.java)
            // If the manager is unavailable, the channel is not registered.
            notificationManager?.createNotificationChannel(channel)
        }

        return channelId
    }

    @Suppress("ObsoleteSdkInt")
    private fun sendNotification(context: Context, title: String, description: String, link: String?) {

        val notificationManager = NotificationManagerCompat.from(context)
        val notificationBuilder = NotificationCompat.Builder(context, createNotificationChannel(context, title, description))
        // Keeps the low 28 bits of the clock so the id stays a non-negative Int within
        // 0..268435455. The ids wrap about every 74.5 hours, and two posts in the same millisecond
        // share an id, so the later one replaces the earlier.
        val notificationId = (System.currentTimeMillis() and 0xfffffff).toInt()

        // Create an Intent for the activity you want to start
        val resultIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("title", title)
        }

        val flags =
            if (SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists from API 23 and is needed on newer platforms, which
                // require an explicit mutability flag.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }


        // Request code 0 with FLAG_UPDATE_CURRENT makes later notifications reuse this
        // PendingIntent with refreshed extras, so its title becomes the latest one posted.
        val pendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
            // Add the intent, which inflates the back stack
            addNextIntentWithParentStack(resultIntent)
            // Get the PendingIntent containing the entire back stack
            getPendingIntent(0, flags)
        }

        // A random request code keeps each link PendingIntent separate, so a later notification
        // does not overwrite an earlier link.
        val pendingLinkIntent: PendingIntent? = link?.let {
            PendingIntent.getActivity(
                context, UUID.randomUUID().hashCode(),
                createLinkIntent(it, title),
                flags
            )
        }

        notificationBuilder.apply {
            setDefaults(Notification.DEFAULT_ALL)
            setContentTitle(title)
            setContentText(description)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            priority = NotificationCompat.PRIORITY_HIGH
            setSmallIcon(R.drawable.info_red)
            setAutoCancel(true)
            // The link, when present, takes precedence over opening the app.
            setContentIntent(pendingLinkIntent ?: pendingIntent)
        }

        notificationManager.notify(
            notificationId,
            notificationBuilder.build()
        )

    }

    private fun createLinkIntent(link: String, title: String): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            // Uri.parse does not validate the link. The title extra goes along with the view
            // intent too.
            data = Uri.parse(link)
            putExtra("title", title)
        }
    }
}
