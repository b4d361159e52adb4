/*
 * Drives the audio guide activity under Robolectric. A guide is downloaded through the main
 * activity with AudioGuideHost, then AudioGuideActivity is built, and its overview, stop detail,
 * image viewer and video player are reached by clicks inside nav_host_fragment_2. The private
 * helpers do the waiting: overview() returns the overview view once its stops are listed, openStop
 * taps a stop's card by its title and returns the shown stop detail, and pageOf reads one
 * ViewPager2 page. Each test launches its own main activity and ends by destroying the database
 * instance.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.card.MaterialCardView
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.serverReservation
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideHost.fragment
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideHost.views
import com.inqbarna.sagradafamilia.presentation.audioguide.imageViewer.ImageViewerFragment
import com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewFragment
import com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailFragment
import com.inqbarna.sagradafamilia.presentation.audioguide.videoPlayer.VideoPlayerFragment
import com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideFragment
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AudioGuideTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, so a reservation inserted by one test is not read by the next test
     * through the same database instance.
     */
    @After
    fun destroyDatabaseInstance() {
        AppDatabase.destroyInstance()
    }

    /**
     * The block yields null until the overview fragment has a view showing more than one title, so
     * callers get the view only after the stops are listed.
     */
    private fun AudioGuideActivity.overview() = AppHost.waitFor {
        fragment<AudioGuideOverviewFragment>(this, R.id.nav_host_fragment_2)?.view?.takeIf { views(it, R.id.title).size > 1 }
    }

    /**
     * The title's grandparent is the stop's card, and that card is the view clicked. It is the
     * same view whose background colour later marks the stop as seen.
     */
    private fun AudioGuideActivity.openStop(title: String): View {
        (AppHost.waitFor { views(overview(), R.id.title).firstOrNull { (it as TextView).text == title } }.parent.parent as View).performClick()
        return AppHost.waitFor { fragment<StopDetailFragment>(this, R.id.nav_host_fragment_2)?.view?.takeIf { it.isShown } }
    }

    /**
     * ViewPager2 holds its pages in a RecyclerView at child 0. findViewByPosition stays null until
     * the page at position is laid out, so the wait repeats until then.
     */
    private fun pageOf(pager: View, position: Int) =
        AppHost.waitFor { ((pager as ViewPager2).getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(position) }

    @Test
    fun overviewStopsImagesAndVideoOfADownloadedGuide() {
        // A visit going on now: stops opened are recorded as seen.
        runBlocking {
            appDatabase().reservationDAO().insertReservations(serverReservation(12345678, ZonedDateTime.now().minusMinutes(10)))
        }
        val main = AppHost.launch()
        AudioGuideHost.download(main)
        val guide = AudioGuideHost.open(main).also { it.overview() }
        assertTrue(AppHost.screenTexts(guide).containsAll(listOf("Basilica", "Main entrance", "Nave", "Apse")))

        val stop = guide.openStop("Main entrance")
        assertEquals("The visit starts at the main doors.", stop.findViewById<TextView>(R.id.body).text)
        assertEquals("Main entrance", stop.findViewById<TextView>(R.id.image_description).text)
        assertEquals(2, (stop.findViewById<ViewPager2>(R.id.images)).adapter?.itemCount)
        // Page 1 is the second of the stop's two images, and the viewer must open on that same
        // page, as the currentItem check shows.
        pageOf(stop.findViewById(R.id.images), 1).performClick()
        val viewer = AppHost.waitFor { fragment<ImageViewerFragment>(guide, R.id.nav_host_fragment_2)?.view }
        val gallery = viewer.findViewById<ViewPager2>(R.id.gallery)
        assertEquals(1, gallery.currentItem)
        val image = pageOf(gallery, 1).findViewById<SubsamplingScaleImageView>(R.id.image)
        assertTrue(image.hasImage())
        assertEquals(5f, image.maxScale)
        // Back on the viewer returns to the stop detail, and that screen's own back button returns
        // to the overview before the next stop is opened.
        viewer.findViewById<View>(R.id.back).performClick()
        AppHost.waitFor { fragment<StopDetailFragment>(guide, R.id.nav_host_fragment_2)?.view }.findViewById<View>(R.id.back).performClick()

        val video = guide.openStop("Apse")
        // The Apse stop's first page opens VideoPlayerFragment, whose root view is the
        // StyledPlayerView read below.
        pageOf(video.findViewById(R.id.images), 0).performClick()
        val player = AppHost.waitFor { fragment<VideoPlayerFragment>(guide, R.id.nav_host_fragment_2)?.view as StyledPlayerView? }
        val exoPlayer = player.player as ExoPlayer
        assertNotNull(exoPlayer.currentMediaItem)
        guide.onBackPressed()
        // Leaving the video releases its player: the playback thread ends.
        AppHost.waitFor { exoPlayer.playbackLooper.thread.takeIf { !it.isAlive } }
        AppHost.waitFor { fragment<StopDetailFragment>(guide, R.id.nav_host_fragment_2)?.view }.findViewById<View>(R.id.back).performClick()

        // Seen stops are marked on the overview.
        val red = app.getColor(R.color.red)
        AppHost.waitFor {
            // The wait repeats until the titles on red cards are exactly Main entrance and Apse,
            // in layout order. Nave was never opened, so it must not be among them.
            views(guide.overview(), R.id.title).filter { (it.parent.parent as? MaterialCardView)?.cardBackgroundColor?.defaultColor == red }
                .map { (it as TextView).text.toString() }.takeIf { it == listOf("Main entrance", "Apse") }
        }
    }

    @Test
    fun aGuideNotDownloadedOpensWithNoStops() {
        val guide = AudioGuideHost.open(AppHost.launch())
        // No download is made in this test, so after idling the overview is read directly and must
        // list no stop titles.
        AppHost.idle(1000)
        val overview = fragment<AudioGuideOverviewFragment>(guide, R.id.nav_host_fragment_2)!!.requireView()
        assertEquals(emptyList<View>(), views(overview, R.id.title))
    }

    @Test
    fun headerMenuDownloadsAnotherLanguageInPlaceOfTheFirst() {
        val main = AppHost.launch()
        val english = AudioGuideHost.download(main)
        val guide = AudioGuideHost.open(main)
        views(guide.overview(), R.id.menu).single().performClick()
        val screen = AppHost.waitFor {
            fragment<DownloadAudioGuideFragment>(guide, R.id.nav_host_fragment_2)?.view?.takeIf { views(it, R.id.language).isNotEmpty() }
        }
        (views(screen, R.id.language).single().parent as View).performClick()
        AppHost.idle()
        (views(screen, R.id.language).first { (it as TextView).text == "Español" }.parent as View).performClick()
        AppHost.idle()
        screen.findViewById<View>(R.id.download_button).performClick()
        AppHost.waitFor { guide.takeIf { it.isFinishing } }

        // The earlier download of the guide is removed.
        val dir = AudioGuideHost.guideFiles(main, english).first().parentFile!!
        // Waits with the longer timeout until the guide's folder holds both Spanish audio files
        // and no longer holds the English one.
        AppHost.waitFor(30) { dir.list()?.sorted()?.takeIf { "stop1_es.mp3" in it && "stop2_es.mp3" in it && "stop1_en.mp3" !in it } }
        assertTrue(AppHost.screenTexts(AudioGuideHost.open(main).also { it.overview() }).containsAll(listOf("Basílica", "Entrada principal")))
    }
}
