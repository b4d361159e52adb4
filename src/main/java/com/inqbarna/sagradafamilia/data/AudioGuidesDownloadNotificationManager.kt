/*
 * Extends Fetch's default download-notification manager, with the Fetch instance injected lazily.
 * getFetchInstanceForNamespace returns that one instance whatever namespace is asked for, and the
 * two other overrides only call the superclass.
 */
package com.inqbarna.sagradafamilia.data

import android.content.Context
import androidx.core.app.NotificationCompat
import com.tonyodev.fetch2.DefaultFetchNotificationManager
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.DownloadNotification
import com.tonyodev.fetch2.Fetch
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AudioGuidesDownloadNotificationManager @Inject constructor(
    @ApplicationContext
    context: Context,
    private val fetch: Lazy<Fetch>
) : DefaultFetchNotificationManager(context) {
    /**
     * The namespace is ignored; dagger.Lazy creates the Fetch on the first get() and returns that
     * same instance on later calls.
     */
    override fun getFetchInstanceForNamespace(namespace: String): Fetch {
        return fetch.get()
    }

    override fun postDownloadUpdate(download: Download): Boolean {
        return super.postDownloadUpdate(download)
    }

    override fun updateNotification(
            notificationBuilder: NotificationCompat.Builder,
            downloadNotification: DownloadNotification,
            context: Context
    ) {
        super.updateNotification(notificationBuilder, downloadNotification, context)
    }
}
