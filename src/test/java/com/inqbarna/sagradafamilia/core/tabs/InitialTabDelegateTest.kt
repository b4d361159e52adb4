/*
 * Checks which bottom-navigation tab InitialTabDelegate picks at start from the stored
 * reservations and one remote flag. Each case inserts reservations, runs decideInitialTab against
 * a real TimeStateManager, deletes the rows again, and then replays the commands TabDispatcher
 * queued onto a newly inflated BottomNavigationView, whose selected item is the answer. Because
 * the rows are removed after each decision, the three cases in one test share the database without
 * seeing each other's reservations.
 */
package com.inqbarna.sagradafamilia.core.tabs

import android.view.ContextThemeWrapper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.local.PersistanceRepo
import com.inqbarna.sagradafamilia.data.serverReservation
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.TimeStateManager
import com.inqbarna.sagradafamilia.domain.models.Reservation
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class InitialTabDelegateTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * destroyInstance runs first, so appDatabase builds a new instance instead of handing back one
     * an earlier test class left open.
     */
    private val database = AppDatabase.destroyInstance().let { appDatabase() }
    private val now = ZonedDateTime.now()

    @After
    fun destroyDatabaseInstance() = AppDatabase.destroyInstance()

    /**
     * Answers only "open_app_in_tickets_tab"; any other key throws, so the test fails loudly if
     * the delegate starts reading another value.
     */
    private fun config(openTicketsTab: Boolean) = object : RemoteConfig {
        override suspend fun fetchAndActivateNow() = Unit
        override fun getBoolean(key: String) = if (key == "open_app_in_tickets_tab") openTicketsTab else throw NoSuchElementException(key)
        override fun getString(key: String): String = throw NoSuchElementException(key)
    }

    private fun initialTab(openTicketsTab: Boolean, vararg reservations: Reservation): Int = runBlocking {
        reservations.forEach { database.reservationDAO().insertReservations(it) }
        val remoteConfig = config(openTicketsTab)
        // lateinit lets the repo's lambda name the manager before it is assigned; the lambda is
        // only read once the next line has set it.
        lateinit var manager: TimeStateManager
        manager = TimeStateManager(context, remoteConfig, PersistanceRepo(database) { manager })
        val tabDispatcher = TabDispatcher()
        InitialTabDelegate(remoteConfig, tabDispatcher, manager).decideInitialTab()
        // The decision is already taken, so deleting here keeps the next call in the same test
        // from seeing these reservations.
        reservations.forEach { database.reservationDAO().deleteReservationById(it.reservationId) }
        val tabs = BottomNavigationView(ContextThemeWrapper(context, R.style.AppTheme)).apply { inflateMenu(R.menu.bottom_nav_menu) }
        // Queued commands are applied only now that a view exists; selectedItemId then holds
        // whatever the last command selected.
        tabDispatcher.tabCommands.startListening { command -> command(tabs, context) }
        tabs.selectedItemId
    }

    @Test
    fun firstTabIsVisitOnAVisitDayElseTicketsWhenConfiguredElseDiscover() {
        // A visit that began ten minutes ago gives the visit tab with the flag off; a visit three
        // days ahead gives tickets with the flag on and discover with it off.
        assertEquals(R.id.visit, initialTab(false, serverReservation(1, now.minusMinutes(10))))
        assertEquals(R.id.tickets, initialTab(true, serverReservation(2, now.plusDays(3))))
        assertEquals(R.id.discover, initialTab(false, serverReservation(3, now.plusDays(3))))
    }
}
