/*
 * Contract that sends each kind of Analytic record to a logging back end.
 */
package com.inqbarna.sagradafamilia.domain

interface AnalyticSource {
    fun logEvent(event: Analytic.Event)
    fun logScreenEvent(event: Analytic.ScreenEvent)
}
