/*
 * Shows a splash while remote config is fetched, then opens MainActivity with the incoming intent
 * and finishes itself. The fetch is capped at 10 seconds, and the splash stays up for at least 300
 * ms. Alongside this it checks for an in-app update, shows a toast while one downloads and
 * completes it once downloaded. The update listener is registered in onResume and removed in
 * onPause. A separate coroutine posts an analytics event if any stored reservation starts today.
 */
package com.inqbarna.sagradafamilia

import android.os.Bundle
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.inqbarna.sagradafamilia.core.updates.InAppUpdatesProcessor
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.TicketRepository
import com.inqbarna.sagradafamilia.utils.isTodayPrecise
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    @Inject
    lateinit var analyticUseCase: PostAnalyticUseCase

    @Inject
    lateinit var ticketRepository: TicketRepository

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var inAppUpdatesProcessor: InAppUpdatesProcessor


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        mainBlock()
    }

    private fun mainBlock() {
        trackIfReservationIsTodayPrecise()
        lifecycleScope.launch {
            val start: Long = System.currentTimeMillis()
            val remoteConfigTimeout = TimeUnit.SECONDS.toMillis(10)
            // If the fetch runs past 10 s, the block is cancelled and updateValues may not run, so
            // startup continues with whatever values were already current.
            withTimeoutOrNull(remoteConfigTimeout) {
                remoteConfig.fetchAndActivateNow()
                RemoteConfig.CurrentValues.updateValues(remoteConfig)
            }
            // Keep the splash visible for at least this many milliseconds
            val minimumSplash = 300L
            val end: Long = System.currentTimeMillis()
            val timeTaken = end - start
            // Example: a fetch taking 120 ms waits another 180 ms, while one taking 500 ms waits
            // nothing.
            if (timeTaken < minimumSplash) {
                val delayAmount = minimumSplash - timeTaken
                delay(delayAmount)
            }
            // Passing the launching intent on gives MainActivity its extras and data.
            startActivity(MainActivity.getIntent(this@SplashActivity, intent))
            finish()
        }
        inAppUpdatesProcessor.checkAppUpdateAvailability(activity = this)
        inAppUpdatesProcessor.installStatus.onEach {
            when (it) {
                InAppUpdatesProcessor.Status.Downloading -> Toast.makeText(this, "Downloading", Toast.LENGTH_LONG).show()
                InAppUpdatesProcessor.Status.Downloaded -> inAppUpdatesProcessor.completeUpdate()
                else -> {

                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        inAppUpdatesProcessor.register(activity = this)
    }

    override fun onPause() {
        inAppUpdatesProcessor.unregister()
        super.onPause()
    }



    private fun trackIfReservationIsTodayPrecise() {
        // MainScope is not tied to this activity, so this check keeps running after finish().
        MainScope().launch {
            // Only the first emission is read, and a flow that completes without emitting counts
            // as no reservation today.
            val today = ticketRepository.reservations.firstOrNull()
                ?.any { it.eventStartDatetime.isTodayPrecise() } ?: false
            if (today) {
                analyticUseCase.post(Analytic.Event("open_day_visit"))
            }
        }
    }


}
