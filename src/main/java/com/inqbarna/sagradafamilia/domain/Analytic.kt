/*
 * Sealed model for analytics: plain events and screen events, each a key with optional key-value
 * extras.
 */
package com.inqbarna.sagradafamilia.domain

/**
 * General Analitics
 *
 */
sealed class Analytic {
    class Event(val key: String, vararg val extras: Pair<String, Any?>?): Analytic()
    class ScreenEvent(val key: String, val appendString: String = "", vararg val extras: Pair<String, Any?>?) : Analytic()
}
