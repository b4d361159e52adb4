/*
 * Exercises reservation storage through the DAO and PersistanceRepo: a decoded reservation round
 * trip, deletes that take dependent rows with them, the cutoff for old reservations, the stored
 * passphrase, and migration from a version-1 file. The database is lazy, and the first touch
 * destroys the singleton and opens a fresh one; @After destroys it again. Remote config is reset
 * to defaults before each test so values set by another test do not carry over.
 */
package com.inqbarna.sagradafamilia.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.data.DefaultRemoteConfig
import com.inqbarna.sagradafamilia.data.serverReservation
import com.inqbarna.sagradafamilia.di.PersistenceModule
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.models.MapVersion
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class ReservationStorageTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Laziness matters to the migration test: its version-1 file has to be written before
     * appDatabase opens the path.
     */
    private val database by lazy {
        // The singleton may still hold an earlier test's database; this test gets one in its own files.
        AppDatabase.destroyInstance()
        appDatabase()
    }
    private val dao get() = database.reservationDAO()
    /**
     * The lambda throws if ever called, so any of these tests reaching it would fail.
     */
    private val repo by lazy { PersistanceRepo(database) { error("not used") } }
    private val now = ZonedDateTime.now()

    @Before
    fun defaultConfig() = RemoteConfig.CurrentValues.updateValues(DefaultRemoteConfig)

    @After
    fun destroyDatabaseInstance() = AppDatabase.destroyInstance()

    @Test
    fun storesReservationWithTicketsExtrasAndComplementsAndReadsItBack() = runBlocking {
        val reservation = serverReservation(7, now.plusDays(3), ticketIds = listOf(71, 72))

        dao.insertReservations(reservation)

        // Comparing the whole list checks that every ticket, extra and complement came back equal
        // to what was inserted.
        assertEquals(listOf(reservation), repo.getReservations().first())
        assertEquals(MapVersion.V3, reservation.mapVersion)
        // The venueCapacity name from the server JSON is what surfaces as guidedVisitLanguage.
        assertEquals("Basilica", reservation.ticketList.first().guidedVisitLanguage)
    }

    @Test
    fun deletingTheLastTicketRemovesItsReservation() = runBlocking {
        dao.insertReservations(serverReservation(7, now.plusDays(3), ticketIds = listOf(71, 72)))

        // With ticket 71 gone the reservation stays, holding only 72.
        dao.deleteTickets(71)
        assertEquals(listOf(72), repo.getReservations().first().single().ticketList.map { it.ticketId })

        // Deleting the last ticket must also remove the reservation, so the repo then returns an
        // empty list.
        dao.deleteTickets(72)
        assertEquals(emptyList<Any>(), repo.getReservations().first())
        // Sums the rows of both child tables; 0 means no extra or complement outlived its ticket.
        val left = database.openHelper.readableDatabase.query("SELECT (SELECT COUNT(*) FROM TicketExtraEntity) + (SELECT COUNT(*) FROM TicketComplementEntity)")
        assertEquals(0, left.use { it.moveToFirst(); it.getInt(0) })
    }

    @Test
    fun hidesReservationsMoreThan15DaysPast() = runBlocking {
        // Sixteen and fourteen days ago fall on either side of the fifteen-day cutoff, so only
        // reservation 2 is returned.
        dao.insertReservations(serverReservation(1, now.minusDays(16)))
        dao.insertReservations(serverReservation(2, now.minusDays(14)))

        assertEquals(listOf(2), repo.getReservations().first().map { it.reservationId })
    }

    @Test
    fun passphraseIsTheSameAfterARestart() {
        // Two Passphrase objects over the same preferences stand for two app starts; both must
        // return the same 128 bytes.
        val preferences = PersistenceModule.providesSharedPreferences(context)
        val first = Passphrase(preferences).getPassphrase()

        assertArrayEquals(first, Passphrase(preferences).getPassphrase())
        assertEquals(128, first.size)
    }

    @Test
    fun migratesAVersion1DatabaseToTheCurrentSchemaKeepingItsRows() = runBlocking {
        // Three days ahead keeps the migrated reservation clear of the fifteen-day cutoff.
        val start = now.plusDays(3).toInstant().toEpochMilli()
        // The same path AppDatabase opens; mkdirs because the directory may not exist yet on a
        // fresh host.
        val file = context.getDatabasePath(AppDatabase.DATABASE_NAME).apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            version1Schema.forEach(v1::execSQL)
            // Values are positional in version1Schema's column order: 42 is reservationId and 4443
            // productId.
            v1.execSQL("INSERT INTO ReservationEntity VALUES (?, ?, ?, ?, ?, ?, ?)", arrayOf(1, "a@example.com", start, 4443, "Towers", 42, "CONFIRMED"))
            // Ticket 7 of reservation 42, valid from start to start + 7,200,000 ms, two hours
            // later.
            v1.execSQL("INSERT INTO TicketEntity VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf("SF1", 1, "a@example.com", null, null, 42, "VALID", 7, start + 7_200_000, start))
            v1.execSQL("INSERT INTO TicketExtraEntity VALUES (?, ?, ?, ?, ?, ?)", arrayOf(start + 7_200_000, 101, start, "VALID", 70, 7))
            // Marking the file version 1 makes Room run its migrations from 1 when the repo first
            // opens it.
            v1.version = 1
        }

        val migrated = repo.getReservations().first().single()

        assertEquals(42, migrated.reservationId)
        // A row migrated from version 1 reads back as MapVersion.V1, while a newly decoded one
        // above is V3.
        assertEquals(MapVersion.V1, migrated.mapVersion)
        assertEquals(listOf(70), migrated.ticketList.single().ticketExtra.map { it.ticketExtraId })
    }

    /**
     * The tables as a version-1 database had them; the positional inserts above depend on this
     * column order.
     */
    private val version1Schema = listOf(
        "CREATE TABLE `ReservationEntity` (`currentTicketNumber` INTEGER NOT NULL, `email` TEXT NOT NULL, `eventStartDatetime` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `reservationId` INTEGER NOT NULL, `status` TEXT, PRIMARY KEY(`reservationId`))",
        "CREATE TABLE `TicketEntity` (`barcode` TEXT NOT NULL, `buyerTypeId` INTEGER NOT NULL, `email` TEXT NOT NULL, `googleWalletToken` TEXT, `passbookUrl` TEXT, `reservationId` INTEGER NOT NULL, `status` TEXT NOT NULL, `ticketId` INTEGER NOT NULL, `validEndDatetime` INTEGER NOT NULL, `validStartDatetime` INTEGER NOT NULL, PRIMARY KEY(`ticketId`))",
        "CREATE TABLE `TicketExtraEntity` (`validEndDatetime` INTEGER NOT NULL, `extraId` INTEGER NOT NULL, `validStartDatetime` INTEGER NOT NULL, `status` TEXT, `ticketExtraId` INTEGER NOT NULL, `ticketId` INTEGER NOT NULL, PRIMARY KEY(`ticketExtraId`), FOREIGN KEY(`ticketId`) REFERENCES `TicketEntity`(`ticketId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE TABLE `AudioGuideLocalInfo` (`id` INTEGER NOT NULL, `seenStops` TEXT NOT NULL, PRIMARY KEY(`id`))",
    )
}
