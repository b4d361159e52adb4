/*
 * Checks which visit-state class TimeStateManager emits for a given set of stored reservations.
 * Each case inserts reservations, takes the first emission of getVisitState and deletes them, so
 * the next case starts from an empty table.
 */
package com.inqbarna.sagradafamilia.domain

import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.data.DefaultRemoteConfig
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.local.PersistanceRepo
import com.inqbarna.sagradafamilia.data.serverReservation
import com.inqbarna.sagradafamilia.domain.models.Reservation
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class TimeStateManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * destroyInstance first, so this class gets a new database instead of one an earlier test left
     * behind.
     */
    private val database = AppDatabase.destroyInstance().let { appDatabase() }
    private lateinit var manager: TimeStateManager
    private val now = ZonedDateTime.now()

    init {
        // Defaults are installed before the manager is built; the repo's lambda reads manager only
        // after the next line assigns it.
        RemoteConfig.CurrentValues.updateValues(DefaultRemoteConfig)
        manager = TimeStateManager(context, DefaultRemoteConfig, PersistanceRepo(database) { manager })
    }

    @After
    fun destroyDatabaseInstance() = AppDatabase.destroyInstance()

    private fun stateWith(vararg reservations: Reservation) = runBlocking {
        reservations.forEach { database.reservationDAO().insertReservations(it) }
        val state = manager.getVisitState().first()
        reservations.forEach { database.reservationDAO().deleteReservationById(it.reservationId) }
        // Only the class is compared, so data carried by a state does not affect the assertions.
        state::class
    }

    @Test
    fun visitStateFollowsTheStoredReservations() {
        // A two-hour visit that ended two days ago.
        val ended2DaysAgo = serverReservation(3, now.minusDays(2).minusHours(2), now.minusDays(2))
        assertEquals(TimeStateManager.NoTickets::class, stateWith())
        assertEquals(TimeStateManager.WithTickets::class, stateWith(serverReservation(1, now.plusDays(3))))
        assertEquals(TimeStateManager.VisitNow::class, stateWith(serverReservation(2, now.minusMinutes(10))))
        assertEquals(TimeStateManager.AfterVisit::class, stateWith(ended2DaysAgo))
        // A recent visit wins over one further ahead.
        assertEquals(TimeStateManager.AfterVisit::class, stateWith(ended2DaysAgo, serverReservation(4, now.plusDays(10))))
        // Only the product id differs from the WithTickets case above, so the change to
        // OpenDoorsVisit comes from it.
        assertEquals(TimeStateManager.OpenDoorsVisit::class, stateWith(serverReservation(5, now.plusDays(3), productId = 666)))
        // Twenty days past is beyond the fifteen-day cutoff, so the reservation counts as none.
        assertEquals(TimeStateManager.NoTickets::class, stateWith(serverReservation(6, now.minusDays(20))))
    }
}
