/*
 * Drives ticket sharing across simulated devices through the whole app on AppHost: one install
 * sends a ticket, a second that already holds tickets links it, a third is refused, and unlinking
 * or unsharing clears the Firestore document. A new device means finishing the previous activity,
 * deleting the Firebase installation so a new id is issued, and removing held tickets, so one
 * process plays each device in turn. The ticket's document is deleted before each test, and its
 * userId field records which installation linked the ticket.
 */
package com.inqbarna.sagradafamilia.domain

import android.content.Intent
import android.net.Uri
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.MainActivity
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.serverReservation
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.presentation.ticketsTab.navController
import com.inqbarna.sagradafamilia.presentation.ticketsTab.openTicketsTab
import com.inqbarna.sagradafamilia.presentation.ticketsTab.sheet
import com.inqbarna.sagradafamilia.presentation.ticketsTab.tap
import com.inqbarna.sagradafamilia.presentation.ticketsTab.texts
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Devices are installations: each gets a new installation id and empty app data. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ShareTicketTest {
    private val document = Firebase.firestore.collection("tickets").document("5100001")
    private val reservation = Uri.parse("https://venue.example/tickets?locator=12345678&email=visitor@example.com&date=2031-05-14")
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun noDocument() = runBlocking<Unit> {
        // Read only for its side effect before the first Firestore call; the value is unused.
        AppHost.server
        document.delete().await()
    }

    @After
    fun destroyDatabaseInstance() = AppDatabase.destroyInstance()

    private fun held() = runBlocking { appDatabase().reservationDAO().getTicketsFlow().first().map { it.ticket } }
    /**
     * Null when the document or its userId field is absent.
     */
    private fun userId() = runBlocking { document.get().await().data?.get("userId") }

    /**
     * The previous activity is finished and the host idled before cleanup, so its pending work
     * cannot write tickets back afterwards.
     */
    private fun newDevice(previous: MainActivity) = runBlocking {
        previous.finish()
        AppHost.idle()
        FirebaseInstallations.getInstance().delete().await()
        held().forEach { appDatabase().reservationDAO().deleteTickets(it.ticketId) }
        // Started activities and toasts are cleared so later waits see only what the new device
        // produces.
        shadowOf(app).clearNextStartedActivities()
        ShadowToast.reset()
    }

    private fun MainActivity.openFirstReservation() {
        openTicketsTab()
        window.decorView.tap("See tickets")
    }

    @Test
    fun aSentTicketIsLinkedByAnotherDeviceThatHoldsTicketsAndRefusedToAThird() = runBlocking {
        val sender = AppHost.launch(reservation)
        // Opening the reservation link loads two tickets; waiting for exactly two keeps the tap
        // from racing the load.
        AppHost.waitFor { held().takeIf { it.size == 2 } }
        sender.openFirstReservation()
        sender.sheet.tap("Send")
        // The notification permission, asked after linking, may be started before the share sheet.
        val chooser = AppHost.waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        // The shared text is a URL whose "link" query parameter is itself a URL, hence the two
        // parses.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        val link = Uri.parse(Uri.parse(text).getQueryParameter("link"))
        assertEquals(listOf("5100001", "true"), listOf(link.getQueryParameter("ticketId"), link.getQueryParameter("checkForInvite")))
        AppHost.waitFor { held().singleOrNull { it.shared } }
        assertTrue("Shared" in sender.sheet.texts())

        newDevice(sender)
        // The receiver must already hold tickets of its own, so reservation 7 is stored before it
        // opens the link.
        appDatabase().reservationDAO().insertReservations(serverReservation(7, ZonedDateTime.now().plusDays(2)))
        val receiver = AppHost.launch(link)
        val received = AppHost.waitFor { held().singleOrNull { it.fromShare && it.linked } }
        assertEquals(5100001, received.ticketId)
        // Linking writes this installation's id as the document's userId.
        assertEquals(FirebaseInstallations.getInstance().id.await(), userId())

        // A third installation opening the same link is refused: a toast with the already-linked
        // text and no ticket stored.
        newDevice(receiver)
        AppHost.launch(link)
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(app.getString(R.string.ticket_already_linked), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Any>(), held())
    }

    @Test
    fun unlinkingGivesTheTicketUpAndUnsharingEndsTheShare() = runBlocking {
        // Date and locator match the reservation link, so the shared ticket 5100001 belongs to
        // that reservation.
        val start = ZonedDateTime.of(2031, 5, 14, 10, 15, 0, 0, ZoneId.of("Europe/Madrid"))
        val sender = AppHost.launch()
        serverReservation(12345678, start, ticketIds = listOf(5100001), productId = 4443).ticketList.single().share(sender)
        newDevice(sender)
        // The reservation link with the same ticketId and checkForInvite parameters a shared link
        // carries.
        val receiver = AppHost.launch(Uri.parse("$reservation&ticketId=5100001&checkForInvite=true"))
        AppHost.waitFor { held().singleOrNull { it.linked } }
        receiver.openFirstReservation()
        receiver.sheet.tap("Remove ticket")
        AppHost.waitFor { held().takeIf { it.isEmpty() } }
        // Removing the ticket clears userId in the document and leaves the reservation detail
        // screen.
        assertNull(userId())
        assertFalse(receiver.navController.currentDestination?.id == R.id.reservation_detail)

        newDevice(receiver)
        // The original owner reopens the reservation and its ticket is still marked shared.
        val owner = AppHost.launch(reservation)
        AppHost.waitFor { held().singleOrNull { it.shared } }
        owner.openFirstReservation()
        owner.sheet.tap("Stop sharing")
        AppHost.waitFor { held().takeIf { it.none { t -> t.shared } } }
        // Stopping the share deletes the document, so its data reads back null.
        assertNull(document.get().await().data)
    }
}
