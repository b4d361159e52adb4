package com.inqbarna.sagradafamilia.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.inqbarna.sagradafamilia.data.models.local.ReservationWithTickets
import com.inqbarna.sagradafamilia.data.models.local.TicketsWithExtras
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.domain.models.Ticket
import com.inqbarna.sagradafamilia.domain.models.TicketComplement
import com.inqbarna.sagradafamilia.domain.models.TicketExtra
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

@Dao
abstract class ReservationDAO {

    @Query("SELECT * from reservations")
    abstract fun getReservations(): Flow<List<ReservationWithTickets>>

    @Transaction
    @Query("SELECT * FROM reservations")
    abstract fun getTicketsFlow(): Flow<List<TicketsWithExtras>>



    /**
     * Method to obtain data from the data base for a specific reservation ID.
     *
     * @param refId ID of reservation to obtain data for.
     * @return Reservations with all necessary relations filled for given ID, empty if not found
     */
    @Transaction
    @Query("SELECT * from reservations WHERE id = :refId")
    abstract fun getTicketsForReservationID(refId: Int): Flow<List<ReservationWithTickets>>

    /**
     * REPLACE overwrites any existing row with the same primary key, so reinserting a reservation
     * refreshes its data.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertReservations(reservations: List<Reservation>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertTicketList(tickets: List<Ticket>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertTicketExtraList(ticketExtras: List<TicketExtra>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertTicketComplementList(ticketExtras: List<TicketComplement>)

    open suspend fun insertReservations(reservation: Reservation) {
        Timber.d("Inserting $reservation")
        val ticketList = reservation.ticketList
        // A reservation with no tickets is not stored at all, not even its own row.
        if (ticketList.isEmpty()) {
            return
        }

        // Every ticket's extras and complements are gathered so each kind is written in a single
        // batch insert.
        val ticketExtras = mutableListOf<TicketExtra>()
        ticketList.map { ticket -> ticketExtras.addAll(ticket.ticketExtra) }

        val ticketComplements = mutableListOf<TicketComplement>()
        ticketList.map { ticket -> ticketComplements.addAll(ticket.ticketComplementSet) }

        // Rows are written owner first: the reservation, then tickets that point to it through
        // idref, then the tickets' extras and complements.
        _insertReservations(listOf(reservation))
        _insertTicketList(ticketList)
        _insertTicketExtraList(ticketExtras)
        _insertTicketComplementList(ticketComplements)

    }

    /**
     * Null when no ticket has this id.
     */
    @Query("SELECT idref FROM tickets where id = :idTicket")
    abstract suspend fun findReservationByTicketId(idTicket: Int): Int?

    @Query("DELETE FROM reservations WHERE id = :id")
    abstract suspend fun deleteReservationById(id: Int)

    @Query("DELETE FROM tickets WHERE id = :id")
    abstract suspend fun deleteTicketById(id: Int)

    @Query("SELECT COUNT(*) FROM tickets WHERE idRef = :reservationId")
    abstract suspend fun numberOfTicketsReservationHas(reservationId: Int): Int

    /**
     * Removing a reservation's last ticket deletes the whole reservation instead of leaving it
     * with no tickets.
     */
    open suspend fun deleteTickets(id: Int) {
        Timber.d("Deleting ticket id: $id")
        val reservationId = findReservationByTicketId(id)
        // An unknown ticket id is ignored.
        if (reservationId == null) {
            return
        }
        Timber.d(reservationId.toString())
        val numberOfTickets = numberOfTicketsReservationHas(reservationId!!)
        // The count includes the ticket being deleted, so a count of 1 means it is the last one.
        if (numberOfTickets > 1) {
            deleteTicketById(id)
        } else {
            deleteReservationById(reservationId!!)
        }
    }

    @Query("UPDATE reservations SET shared = :shared WHERE id = :id")
    abstract suspend fun updateSharedStatus(id: Int, shared: Boolean, linked: Boolean)
}
