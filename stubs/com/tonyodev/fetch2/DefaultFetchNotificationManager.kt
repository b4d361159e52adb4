// Stand-in for Fetch2 (com.tonyodev.fetch2.DefaultFetchNotificationManager), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.io.File

/** Shows one notification per download with its file name and progress. */
abstract class DefaultFetchNotificationManager(context: Context) {
    private val context = context.applicationContext ?: context

    /** The Fetch that runs the downloads of [namespace]. */
    abstract fun getFetchInstanceForNamespace(namespace: String): Fetch

    /** Posts or refreshes the notification of [download]; false when notifications are off. */
    open fun postDownloadUpdate(download: Download): Boolean {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return false
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(CHANNEL_ID)
                .build()
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
        updateNotification(builder, DownloadNotification(download), context)
        manager.notify(download.id, builder.build())
        return true
    }

    open fun updateNotification(
        notificationBuilder: NotificationCompat.Builder,
        downloadNotification: DownloadNotification,
        context: Context
    ) {
        val download = downloadNotification.download
        val running = download.status == Status.QUEUED || download.status == Status.DOWNLOADING
        notificationBuilder.setContentTitle(File(download.file).name)
            .setOngoing(running)
            .setProgress(if (running) 100 else 0, download.progress.coerceAtLeast(0), running && download.progress < 0)
    }

    private companion object {
        const val CHANNEL_ID = "downloads"
    }
}
