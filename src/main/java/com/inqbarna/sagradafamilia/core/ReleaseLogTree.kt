package com.inqbarna.sagradafamilia.core

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Logs only warnings and above, skipping the verbose, debug and info levels.
 *
 * Also reports errors that carry a throwable to Firebase Crashlytics.
 */
class ReleaseLogTree: Timber.Tree() {



    companion object {
        private const val MAX_LOG_LENGTH = 4000
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        if (!isLoggable(tag, priority)) return

        // Only errors with a throwable reach Crashlytics; a message alone is just logged.
        if (priority == Log.ERROR && t != null) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }

        // Log truncates long entries, so only short messages go out in one call.
        if (message.length < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message)
            } else {
                Log.println(priority, tag, message)
            }
            return
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        var i = 0
        val N = message.length
        while (i < N) {
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else N
            do {
                val end = Math.min(newline, i + MAX_LOG_LENGTH)
                val part = message.substring(i, end)
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part)
                } else {
                    Log.println(priority, tag, part)
                }
                i = end
            } while (i < newline)
            // Skips the newline itself so it starts no empty part.
            i++
        }
    }


    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // don't send priorities below warnings
        return priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO
    }
}
