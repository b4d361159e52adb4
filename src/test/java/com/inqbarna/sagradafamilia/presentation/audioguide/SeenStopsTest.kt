/*
 * Checks through PersistanceRepo that a stop is recorded as seen only while a reservation is for
 * the current day, and that seen stops come back once each and only for that day. The repo reaches
 * its TimeStateManager through a lambda because the manager is built from the repo, so manager
 * must be set before the first repo call.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide

import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.data.DefaultRemoteConfig
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.local.PersistanceRepo
import com.inqbarna.sagradafamilia.data.models.local.AudioGuideLocalInfo
import com.inqbarna.sagradafamilia.data.serverReservation
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.TimeStateManager
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class SeenStopsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val database = AppDatabase.destroyInstance().let { appDatabase() }
    private lateinit var manager: TimeStateManager
    private val repo = PersistanceRepo(database) { manager }
    private val now = ZonedDateTime.now()

    @After
    fun destroyDatabaseInstance() = AppDatabase.destroyInstance()

    @Test
    fun stopsAreSeenOnlyOnTheVisitDayAndCountForThatDay() = runBlocking {
        RemoteConfig.CurrentValues.updateValues(DefaultRemoteConfig)
        manager = TimeStateManager(context, DefaultRemoteConfig, repo)
        val dao = database.reservationDAO()
        // With only a reservation three days ahead in the database, the stop added next is not
        // returned as seen.
        dao.insertReservations(serverReservation(1, now.plusDays(3)))
        repo.addSeen(110, 338484)
        assertEquals(emptyList<Int>(), repo.getSeenStops(338484).first())

        dao.insertReservations(serverReservation(2, now.minusMinutes(10)))
        database.audioguideDAO().insertLocalInfo(AudioGuideLocalInfo(338484, listOf(130 to now.minusDays(1))))
        // Stop 110 is added twice but comes back once, in first-added order, and stop 130, seen a
        // day earlier, is left out, giving [110, 120].
        listOf(110, 120, 110).forEach { repo.addSeen(it, 338484) }
        assertEquals(listOf(110, 120), repo.getSeenStops(338484).first())
    }
}
