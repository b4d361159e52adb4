/*
 * Tests the reservation detail sheet. Each test puts reservations into the local database, opens
 * the Tickets tab and taps "See tickets" through the TicketScreens helpers. Outgoing intents are
 * read through Robolectric's shadow application. Each read of started takes the next intent from
 * the queue, so every read sees a newer intent, or null when none is left. The qualifiers give a
 * tall 400 by 2400 dp screen.
 */
package com.inqbarna.sagradafamilia.presentation.reservationDetail

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.serverReservation
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.presentation.ticketsTab.closeSheet
import com.inqbarna.sagradafamilia.presentation.ticketsTab.openTicketsTab
import com.inqbarna.sagradafamilia.presentation.ticketsTab.sheet
import com.inqbarna.sagradafamilia.presentation.ticketsTab.tap
import com.inqbarna.sagradafamilia.presentation.ticketsTab.texts
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ReservationDetailTest {
    /**
     * A fixed future start keeps the reservation upcoming and makes the day and time text asserted
     * below independent of when the test runs.
     */
    private val start = ZonedDateTime.of(2031, 5, 14, 10, 15, 0, 0, ZoneId.of("Europe/Madrid"))
    /**
     * A getter rather than a stored value: each read pops the next started intent, or returns null
     * if none is queued.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @After
    fun destroyDatabaseInstance() = AppDatabase.destroyInstance()

    @Test
    fun showsEachTicketWithItsQrCodeAndAddsItToTheWallet() = runBlocking {
        // Reservation 7 has two tickets, and each one gets a wallet token built from its own
        // ticket id. This lets the add-to-wallet intent be traced to ticket 71.
        val reservation = serverReservation(7, start, ticketIds = listOf(71, 72), productId = 4443)
        appDatabase().reservationDAO().insertReservations(reservation.copy(ticketList = reservation.ticketList.map { it.copy(googleWalletToken = "https://pay.example/save/${it.ticketId}") }))
        // A reservation from a day ago gives the list a second "See tickets" button, which is
        // tapped at index 1 further down.
        appDatabase().reservationDAO().insertReservations(serverReservation(8, ZonedDateTime.now().minusDays(1)))
        val main = AppHost.launch()
        main.openTicketsTab()
        main.window.decorView.tap("See tickets")

        val texts = main.sheet.texts()
        listOf("Your tickets (7)", "Audio guide - Children", "Wednesday, May 14, 2031", "10:15", "Ticket 71", "Ticket 72")
            .forEach { assertTrue("$it in $texts", it in texts) }
        // Only the prefix is checked; the text inside the parentheses is not asserted.
        assertTrue(texts.toString(), texts.any { it.startsWith("Passion tower (") })
        // Waits until the QR image has a drawable, because it is not set at once.
        AppHost.waitFor { main.sheet.findViewById<ImageView>(R.id.qr).drawable }
        main.sheet.findViewById<View>(R.id.add_wallet).performClick()
        // The first ticket's page is shown, so the started intent carries token 71, not 72.
        assertEquals("https://pay.example/save/71", started.dataString)

        main.closeSheet()
        // After the sheet closes, index 1 picks the second "See tickets", which belongs to the
        // past reservation 8.
        main.window.decorView.tap("See tickets", 1)
        assertTrue("Expired" in main.sheet.texts())
    }

    @Test
    fun sendingTheOnlyAudioGuideTicketAsksFirst() = runBlocking {
        appDatabase().reservationDAO().insertReservations(serverReservation(9, start, ticketIds = listOf(91), productId = 4443))
        // The document id is the ticket id, 91.
        val document = Firebase.firestore.collection("tickets").document("91")
        // The property is read for its getter's effect; its value is not used.
        AppHost.server
        // Deleting first means the wait at the document further down only ends when the app writes
        // it again.
        document.delete().await()
        val main = AppHost.launch()
        main.openTicketsTab()
        main.window.decorView.tap("See tickets")

        main.sheet.tap("Send")
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // No intent has started yet: Send shows the confirmation dialog before sharing anything.
        assertNull(started)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // runBlocking inside the wait awaits the Firestore task. The result is null until the
        // document exists.
        AppHost.waitFor { runBlocking { document.get().await().data } }
        val chooser = AppHost.waitFor { started }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, which has to carry a text extra.
        assertNotNull(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
    }
}
