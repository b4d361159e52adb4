/*
 * Handles alarm broadcasts in one of two ways. If the intent has a "title" extra, it posts a
 * notification through NotificationDelegate; otherwise it asks the injected NotificationScheduler
 * to schedule every notification again. The work runs in a coroutine on the IO dispatcher, and
 * goAsync keeps the broadcast open until that coroutine ends.
 */
package com.inqbarna.sagradafamilia.notifications

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class AlarmReceiver : Hilt_AlarmReceiver() {

    @Inject
    lateinit var notificationScheduler: NotificationScheduler

    /**
     * The scope runs on the IO dispatcher, so onReceive returns before the launched work has
     * finished; goAsync keeps the broadcast alive until it has.
     */
    private var job: CompletableJob = Job()
    private val scope = CoroutineScope(job + Dispatchers.IO)

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent?) {
        // The Hilt-generated base injects fields in its onReceive, so this call must come before
        // notificationScheduler is used.
        super.onReceive(context, intent)

        val pendingResult = goAsync()
        scope.launch {
            // A null intent counts as having no title, which takes the rescheduling branch.
            when (intent?.hasExtra("title") ?: false) {

                true -> {
                    Timber.d("Alarm received")
                    // The extras are string resource ids, not text; each one is resolved through
                    // context.getString.
                    val title = context.getString(intent!!.getIntExtra("title", 0))
                    val body = context.getString(intent.getIntExtra("body", 0))
                    val link = if (intent.hasExtra("link")) context.getString(intent.getIntExtra("link", 0)) else null

                    NotificationDelegate(title, body, link).trigger(context)
                }

                false -> {
                    Timber.d("Phone recently booted or timezone changed, resetting alarms")
                    notificationScheduler.scheduleNotifications()
                }
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }
}
