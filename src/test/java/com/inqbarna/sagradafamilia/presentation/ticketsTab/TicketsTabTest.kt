/*
 * Tests the Tickets tab list: which sections and products it shows and in what order, where its
 * buttons lead, its error state, and which help card it picks. Reservations are placed relative to
 * now and written to the local database before the app launches. The shared helpers open the tab,
 * find shown views by exact text, tap them and idle the app. Outgoing intents are popped from
 * Robolectric's shadow application through started.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab

import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.serverReservation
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
@Config(qualifiers = "w400dp-h2400dp")
class TicketsTabTest {
    /**
     * JUnit builds a new instance for each test, so now is taken again per test, and every
     * reservation date is relative to it.
     */
    private val now = ZonedDateTime.now()
    private val started get() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @After
    fun destroyDatabaseInstance() = AppDatabase.destroyInstance()

    @Test
    fun listsReservationsCardsAndProductsAndOpensWhatTheirButtonsName() = runBlocking {
        // An upcoming reservation with two tickets, three days ahead, and below it a past one with
        // one ticket, giving "2 tickets" and "1 ticket" in the list.
        appDatabase().reservationDAO().insertReservations(serverReservation(7, now.plusDays(3), ticketIds = listOf(71, 72), productId = 4443))
        appDatabase().reservationDAO().insertReservations(serverReservation(8, now.minusDays(2)))
        val main = AppHost.launch()
        main.openTicketsTab()
        val screen = main.window.decorView

        val order = listOf("Your tickets", "2 tickets", "Need help?", "Buy tickets", "Basilica with audio guide",
            "Basilica and towers", "Guided tour", "Groups", "Already have tickets?", "Past visits", "1 ticket")
        // The filter keeps only the expected texts. The equality therefore demands that each text
        // appears exactly once, in this order; a duplicate or a swap fails it.
        assertEquals(order, screen.texts().filter { it in order })
        // The upcoming card's long date wraps before its time; each product shows its picture.
        assertTrue(main.findViewById<View>(R.id.date).right <= main.findViewById<View>(R.id.time).left)
        val list = main.findViewById<RecyclerView>(R.id.tickets_list)
        // Waits until four list items show product pictures and every picture has a drawable.
        AppHost.waitFor { list.children.mapNotNull { it.findViewById<ImageView>(R.id.shapeableImageView) }.toList()
            .takeIf { pictures -> pictures.size == 4 && pictures.all { it.drawable != null } } }
        // tap matches the whole text, so this hits a "Buy" button and not "Buy tickets".
        screen.tap("Buy")
        assertEquals("https://tickets.example/en/1/3086?utm_source=app&utm_medium=cpc&utm_campaign=app", started.dataString)
        // The fourth "Info" button, index 3, is the one whose link has to open the groups page.
        screen.tap("Info", 3)
        assertEquals("https://tickets.example/en/37-groups?utm_source=app&utm_medium=cpc&utm_campaign=app", started.dataString)

        screen.tap("See tickets")
        // "See tickets" navigates to the reservation detail destination, which closeSheet then
        // pops.
        assertEquals(R.id.reservation_detail, main.navController.currentDestination?.id)
        main.closeSheet()
        screen.tap("Audio guide")
        // "Audio guide" switches the bottom navigation to the Visit tab.
        assertEquals(R.id.visit, main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId)
    }

    @Test
    fun withoutReservationsOrServerShowsTheBoughtTicketsCardAndAnErrorItem() {
        // Saves the backend address before clearing the property, and the finally block restores
        // it so later tests reach the server again.
        val backend = AppHost.server.url
        System.clearProperty("venue.backend")
        try {
            val main = AppHost.launch()
            main.openTicketsTab()
            // Extra time for the failed request to turn into the error item.
            AppHost.idle(1000)
            val texts = main.window.decorView.texts()

            assertTrue(texts.toString(), "Something went wrong. Please try again later." in texts)
            assertFalse("Your tickets" in texts)
            // The bought-tickets card still leads to the find-tickets screen when there is no
            // data.
            main.findViewById<View>(R.id.bought_tickets).performClick()
            AppHost.idle()
            assertEquals(R.id.find_tickets, main.navController.currentDestination?.id)
        } finally {
            System.setProperty("venue.backend", backend)
        }
    }

    @Test
    fun helpCardIsTheOpenDoorsOneWhenTheNextReservationIsOpenDoors() = runBlocking {
        // The only reservation, five days ahead, has product 666, and the help card text checked
        // below depends on that product.
        appDatabase().reservationDAO().insertReservations(serverReservation(9, now.plusDays(5), productId = 666))
        val main = AppHost.launch()
        main.openTicketsTab()

        assertTrue("Write to openday@support.example or call 900000001." in main.window.decorView.texts())
    }
}
