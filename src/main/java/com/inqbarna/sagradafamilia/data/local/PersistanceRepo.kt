package com.inqbarna.sagradafamilia.data.local

import com.inqbarna.sagradafamilia.data.ModelMappers.toDomain
import com.inqbarna.sagradafamilia.domain.TimeStateManager
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.domain.models.Ticket
import com.inqbarna.sagradafamilia.utils.isTodayPrecise
import com.inqbarna.sagradafamilia.utils.moreThan15DaysBefore

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PersistanceRepo @Inject constructor(
    appDatabase: AppDatabase,
    private val timeStateManager: Lazy<TimeStateManager>
) {

    private val ticketsDao = appDatabase.reservationDAO()
    private val audioDao = appDatabase.audioguideDAO()
    private val alarmDAO = appDatabase.alarmDAO()

    fun getReservations(): Flow<List<Reservation>> {
        return ticketsDao.getReservations().map { reservations ->
            reservations.map { it.toDomain() }.filter {
                // Drops each reservation for which moreThan15DaysBefore() is true on its start
                // time.
                it.eventStartDatetime.moreThan15DaysBefore().not()
            }
        }
    }

    fun getTicketsForReservationId(ref: Int): Flow<List<Ticket>> {
        return ticketsDao.getTicketsForReservationID(ref).map {
            // Only the first returned row is used; tickets take that reservation's productId, and
            // an empty result yields an empty list.
            val reservation = it.firstOrNull()
            reservation?.tickets?.map { t -> t.toDomain(reservation.reservation.productId) } ?: emptyList()
        }
    }

    suspend fun isAudioguideUsed(): Boolean {
        val seenStops = audioDao.getAllSeenStops()
        return if (seenStops.isEmpty()) {
            // no audios or no seen info
            false
        } else {
            // Each seen entry pairs a stop id with a time; only times passing isTodayPrecise count
            // as use.
            seenStops.any { it.seenStops.any { it.second.isTodayPrecise() } }
        }
    }

    fun getSeenStops(id: Int): Flow<List<Int>> {
        // Keeps stop ids whose recorded time passes isTodayPrecise; a null row gives an empty
        // list.
        return audioDao.getSeenStops(id).map { it?.seenStops?.filter { it.second.isTodayPrecise() }?.map { it.first } ?: emptyList() }
    }

    suspend fun addSeen(audioGuide: AudioGuide?, index: Int) {
        audioGuide?.let {
            // A null guide, null stops or an out-of-range index records nothing.
            val stop = it.stops?.getOrNull(index)
            stop?.let { seenStop ->
                addSeen(seenStop.id, seenStop.audioGuideID)
            }
        }
    }

    suspend fun addSeen(stopId: Int, audioguideId: Int) {
        val timeStateManager = timeStateManager.get()
        // first() takes the state currently emitted, so a write happens only during VisitDay or
        // VisitNow.
        when (timeStateManager.getVisitState().first()) {
            is TimeStateManager.VisitDay,
            is TimeStateManager.VisitNow -> {
                audioDao.addSeenStop(stopId, audioguideId)
            }
            else -> {
                // seen stops are not recorded in other visit states
            }
        }
    }

    /**
     * Returns the stored alarm ids and removes them in one DAO call.
     */
    suspend fun getOldAlarmsAndDelete(): List<Int> = alarmDAO.getAndDelete()

    suspend fun insertNewAlarmIds(ids: List<Int>) {
        alarmDAO.insertNewAlarmIds(ids)
    }

}
