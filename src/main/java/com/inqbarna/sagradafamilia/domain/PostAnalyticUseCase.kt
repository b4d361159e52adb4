/*
 * Routes an Analytic to the AnalyticSource method that matches its subtype.
 */
package com.inqbarna.sagradafamilia.domain

import javax.inject.Inject

class PostAnalyticUseCase @Inject constructor(private val analyticSource: AnalyticSource) {
    fun post(event: Analytic) {
        // Because Analytic is sealed, this when covers every case without an else.
        when (event) {
            is Analytic.Event -> analyticSource.logEvent(event)
            is Analytic.ScreenEvent -> analyticSource.logScreenEvent(event)
        }
    }
}
