/*
 * Drives the audio guide end to end. A reservation is stored, the app is launched, and the guide
 * is downloaded and opened. Taps on the stop list, the stop detail and both bottom players are
 * then checked against the audio manager's state, the service's foreground notification and the
 * analytics events AppLog collects. PlaybackHost starts the playback service when the test is
 * built. close() takes it out of the foreground, destroys it and resets the log and database for
 * the next test.
 */
package com.inqbarna.sagradafamilia.audioplayer

import android.app.Notification
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.AppLog
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.CustomApplication
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager.PlayerState
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.serverReservation
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideHost
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideHost.fragment
import com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailFragment
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(shadows = [PlaybackHost.FrameworkMediaController::class])
class AudioPlaybackTest {
    private val app = RuntimeEnvironment.getApplication()
    private val log = AppLog()
    /**
     * Started when the test instance is built, before the app is launched.
     */
    private val service = PlaybackHost.start()
    private val manager = (app as CustomApplication).audioGuideAudioManager

    @After
    fun close() {
        PlaybackHost.foreground(false)
        service.destroy()
        log.close()
        AppDatabase.destroyInstance()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.tap(id: Int) = findViewById<View>(id).performClick().also { AppHost.idle() }
    /**
     * Waits until the state is Playing and returns it; it times out after waitFor's default 15
     * seconds.
     */
    private fun playing() = AppHost.waitFor { manager.currentState.value as? PlayerState.Playing }
    /**
     * The last foreground notification's title, or null once the foreground is stopped, so a stale
     * notification does not count as shown.
     */
    private fun notified() = shadowOf(service.get()).lastForegroundNotification?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()
        ?.takeUnless { shadowOf(service.get()).isForegroundStopped }

    @Test
    fun playsStopsOfADownloadedGuideAndTheBottomPlayersDriveThem() {
        runBlocking {
            // A reservation three days ahead is stored before launch, so the app finds it on
            // start.
            appDatabase().reservationDAO().insertReservations(serverReservation(12345678, ZonedDateTime.now().plusDays(3)))
        }
        val main = AppHost.launch()
        AudioGuideHost.download(main)
        val guide = AudioGuideHost.open(main)
        val player = guide.findViewById<View>(R.id.bottomPlayer)
        val mainPlayer = main.findViewById<View>(R.id.bottomPlayer)
        val stops = guide.findViewById<RecyclerView>(R.id.stops)

        // The first stop's play in the overview, asked before the MediaBrowser is connected: kept, played on connection.
        stops.getChildAt(1).tap(R.id.play)
        assertEquals(PlayerState.None, manager.currentState.value)
        PlaybackHost.foreground(true)
        playing()
        // Gives the player time to publish the track duration and the notification.
        AppHost.idle(1200)
        // The duration in milliseconds; the seek check below reuses the same figure.
        assertEquals(2063L, manager.currentTrackDuration.value) // stop1_en.mp3 as downloaded
        assertEquals("Main entrance", notified())
        assertEquals("Main entrance", player.text(R.id.current_title))
        // The main screen's player shows both the stop title and the guide title.
        assertEquals("Main entrance" to "Basilica", mainPlayer.text(R.id.current_title) to mainPlayer.text(R.id.guide_title))
        assertTrue(log.events.any { it.startsWith("[play_stop_media]") && "[stop_id]-[110]" in it })

        // After the 1.2 s idle, pausing logs a listen duration of 1.
        mainPlayer.tap(R.id.play)
        assertEquals(PlayerState.Paused, manager.currentState.value)
        assertTrue("[listen_duration], params: [duration]-[1]," in log.events)
        // Resuming from the guide's player shows that both players drive the same manager.
        player.tap(R.id.play)
        playing()
        assertTrue(log.events.any { it.startsWith("[resume_stop_media]") && "[stop_id]-[110]" in it })

        // A touch a quarter along the seek bar.
        val seekbar = player.findViewById<Slider>(R.id.seekbar)
        val x = seekbar.width / 4f
        // Half the height puts the touch on the track, a quarter of the way along it.
        val y = seekbar.height / 2f
        val time = SystemClock.uptimeMillis()
        seekbar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        seekbar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        // The slider value is a fraction of the track: 0.25 × 2063 gives about 516 ms. The 200 ms
        // tolerance allows for playback moving on during the idle.
        val target = seekbar.value * 2063
        AppHost.idle(100)
        assertEquals(target, manager.getLastPosition().toFloat(), 200f)

        // Close on the main screen's player stops it and takes the service out of the foreground.
        mainPlayer.tap(R.id.close)
        assertEquals(PlayerState.None, manager.currentState.value)
        assertEquals(null, notified())
        // After close, neither player shows its play button.
        assertFalse(player.findViewById<View>(R.id.play).isShown || mainPlayer.findViewById<View>(R.id.play).isShown)

        // The first stop's detail plays it; next and previous move the playback and the detail along.
        stops.getChildAt(1).performClick()
        AppHost.idle()
        // The detail fragment is looked up again on each call, because moving to the next or
        // previous stop replaces it.
        val detail = { AppHost.waitFor { fragment<StopDetailFragment>(guide, R.id.nav_host_fragment_2)?.view } }
        detail().tap(R.id.play)
        playing()
        assertEquals("Main entrance", notified())
        player.tap(R.id.next)
        // The detail, the player and the notification must all show the same stop.
        assertEquals(listOf("Nave", "Nave", "Nave"), listOf(detail().text(R.id.title), player.text(R.id.current_title), notified()))
        player.tap(R.id.previous)
        assertEquals(listOf("Main entrance", "Main entrance", "Main entrance"), listOf(detail().text(R.id.title), player.text(R.id.current_title), notified()))

        // Previous at the first stop only closes the detail; a stop opened after it stays open.
        player.tap(R.id.previous)
        // No stop detail fragment is left after previous on the first stop.
        assertEquals(null, fragment<StopDetailFragment>(guide, R.id.nav_host_fragment_2))
        stops.getChildAt(1).performClick()
        AppHost.idle()
        // The reopened detail shows the first stop again.
        assertEquals("Main entrance", detail().text(R.id.title))
    }
}
