/*
 * Tests downloading an audio guide from the Visit tab's card, and the order in which a guide's
 * first language is chosen. The first test, with a reservation three days ahead, opens
 * DownloadAudioGuideFragment from the card, picks English and downloads. It then checks the card's
 * progress bar and the app's private guides folder, taps the card again and reads the started
 * AudioGuideActivity intent. The second test calls findDefault on language copies of one parsed
 * guide while the default Locale is changed, restoring it in finally so later tests keep the
 * original locale.
 */
package com.inqbarna.sagradafamilia.presentation.downloadAudioGuide

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.models.remote.RemoteAudioGuide
import com.inqbarna.sagradafamilia.data.serverReservation
import com.inqbarna.sagradafamilia.defaultJson
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideActivity
import com.inqbarna.sagradafamilia.presentation.visitTab.VisitFragment
import com.inqbarna.sagradafamilia.utils.readJson
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideHost
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideHost.fragment
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideHost.views
import java.io.File
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class DownloadAudioGuideTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun destroyDatabaseInstance() = AppDatabase.destroyInstance()

    @Test
    fun downloadsTheGuideFromTheVisitCardAndOpensIt() {
        runBlocking {
            appDatabase().reservationDAO().insertReservations(serverReservation(12345678, ZonedDateTime.now().plusDays(3)))
        }
        val main = AppHost.launch()
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.visit
        // The adapter must hold more than one item before the test scrolls to the guides.
        val visit = AppHost.waitFor { fragment<VisitFragment>(main, R.id.nav_host_fragment)?.takeIf { it.adapter.itemCount > 1 } }
        visit.scrollToAudioguides(visit.adapter.items)
        val card = AppHost.waitFor { views(main.window.decorView, R.id.guides).firstOrNull() }
        // The card is used only once the guide's title is among the screen's texts.
        AppHost.waitFor { card.takeIf { "Basilica" in AppHost.screenTexts(main) } }
        views(card, R.id.download).first().performClick()

        val screen = AppHost.waitFor {
            fragment<DownloadAudioGuideFragment>(main, R.id.nav_host_fragment)?.view?.takeIf { views(it, R.id.language).isNotEmpty() }
        }
        // The device's language (en) is chosen first; a tap on it lists every language of the guide.
        assertEquals("Basilica", screen.findViewById<TextView>(R.id.title).text)
        // Before the tap only the chosen language shows, as its code. After the tap every language
        // shows by its full name.
        val chosen = views(screen, R.id.language).single() as TextView
        assertEquals("EN", chosen.text)
        (chosen.parent as View).performClick()
        AppHost.idle()
        assertEquals(listOf("English", "Español"), views(screen, R.id.language).map { (it as TextView).text.toString() })
        (views(screen, R.id.language)[0].parent as View).performClick()
        AppHost.idle()
        screen.findViewById<View>(R.id.download_button).performClick()

        val progress = AppHost.waitFor { views(card, R.id.progress).firstOrNull() }
        // Downloaded files sit in the private folder guides, in a subfolder named by the guide id.
        val guideDir = File(app.getDir("guides", Context.MODE_PRIVATE), AudioGuideHost.BASILICA.toString())
        // Hiding the progress bar marks the end of the download, and the longer timeout allows
        // time for it.
        AppHost.waitFor(30) { card.takeIf { progress.visibility == View.GONE } }
        assertEquals(100, (progress as ProgressBar).progress)
        assertEquals(8, guideDir.list()!!.size)
        assertTrue(File(guideDir, "stop3.mp4").length() > 0)

        // Once the guide is downloaded, the same control starts AudioGuideActivity with the id
        // under audioguideId instead of downloading again.
        views(card, R.id.download).first().performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AudioGuideActivity::class.java.name, opened.component?.className)
        assertEquals(AudioGuideHost.BASILICA, opened.getIntExtra("audioguideId", 0))
    }

    @Test
    fun languageChosenFirstIsTheDevicesThenEnglishThenTheFirst() {
        val english = AudioGuide(defaultJson.decodeFromString<RemoteAudioGuide>(runBlocking { app.readJson(R.raw.tour_detail_338484_en) }))
        val guides = listOf("es", "en").map { english.copy(lang = it) }
        val device = Locale.getDefault()
        try {
            Locale.setDefault(Locale("es"))
            // With Spanish as the device language, the Spanish guide is chosen over English.
            assertEquals("es", guides.findDefault()?.lang)
            // With French, which no guide has, English is chosen. With only the Spanish guide
            // left, the first guide is taken.
            Locale.setDefault(Locale.FRENCH)
            assertEquals("en", guides.findDefault()?.lang)
            assertEquals("es", guides.take(1).findDefault()?.lang)
        } finally {
            Locale.setDefault(device)
        }
    }
}
