/*
 * Logs each analytics event at debug level and sends it to Firebase Analytics with its extras
 * turned into a Bundle. A screen event goes out as the library's screen-view event, with the
 * screen name added to that Bundle.
 */
package com.inqbarna.sagradafamilia.data

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.AnalyticSource
import javax.inject.Inject
import timber.log.Timber

class AnalyticSourceImpl @Inject constructor(
    private val analytics: FirebaseAnalytics
) : AnalyticSource {
    override fun logEvent(event: Analytic.Event) {
        // Builds log text such as "[id]-[5]," for each extra; a null entry prints as
        // "[null]-[null],".
        val logStr = StringBuilder().also {
            event.extras.forEach { data ->
                it.append("[${data?.first}]-[${data?.second}],")
            }
        }
        Timber.d("Analytics Event: [${event.key}], params: $logStr")
        analytics.logEvent(event.key, event.extras.toList().toBundle())
    }

    override fun logScreenEvent(event: Analytic.ScreenEvent) {
        val logStr = StringBuilder().also {
            event.extras.forEach { data ->
                it.append("[${data?.first}]-[${data?.second}],")
            }
        }
        val extras = event.extras.toList().toBundle()
        // The screen name is key followed by appendString, e.g. "home" and "_tab" give "home_tab".
        // It is put after toBundle, so it replaces any extra that uses the same param name.
        extras.putString(FirebaseAnalytics.Param.SCREEN_NAME, event.key + event.appendString)
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, extras)
        Timber.d("Analytics Screen: [${event.key}${event.appendString}], params: $logStr")

    }


    /**
     * Drops null entries and keeps only String, Int and Long values. Any other type, such as
     * Boolean or Double, is left out of the Bundle without notice.
     */
    private fun List<Pair<String, Any?>?>.toBundle(): Bundle {
        return Bundle().also {
            mapNotNull { data -> data }
                .forEach { extra ->
                    val value =
                        extra.second.let { value ->
                            when (value) {
                                is String -> value
                                is Int -> value
                                is Long -> value
                                else -> null
                            }
                        }
                    when (value) {
                        is String -> it.putString(extra.first, value)
                        is Int -> it.putInt(extra.first, value)
                        is Long -> it.putLong(extra.first, value)
                    }
                }
        }
    }
}
