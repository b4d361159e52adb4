package com.inqbarna.sagradafamilia.core

import android.os.Build
import android.util.Log
import timber.log.Timber

internal class DebugLogTree : Timber.DebugTree() {

    /**
     * HACK for huawei/samsung devices, we replace any verbose, debug or info log by error, so we can see it in their filtered logcat
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // The manufacturer match is exact and case-sensitive; WARN, ERROR and ASSERT pass through
        // unchanged.
        val replacement =
            if ((Build.MANUFACTURER == "HUAWEI" || Build.MANUFACTURER == "samsung")
                && (priority == Log.DEBUG || priority == Log.INFO || priority == Log.VERBOSE)
            ) {
            Log.ERROR
        } else {
                priority
            }

        super.log(replacement, tag, message, t)
    }


    override fun createStackElementTag(element: StackTraceElement): String {
        // Appends the calling line, e.g. tag "MainActivity" at line 42 becomes "MainActivity -
        // 42".
        return super.createStackElementTag(element) + " - " + element.lineNumber
    }
}
